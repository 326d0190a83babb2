/*
 * Adapter over a list of strings that inflates adapter_comments for each row; convert leaves every
 * row as inflated, so the item text is never shown.
 */
package com.quatavio.weipai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatavio.weipai.R;

import java.util.List;

public class RVCommentsAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    public RVCommentsAdapter(List<String> entityList) {
        super(R.layout.adapter_comments, entityList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
