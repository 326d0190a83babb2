/*
 * Shows a list of lots in a vertical RecyclerView. The view fields are bound in onCreate once the
 * layout is set, and released again in onDestroy.
 */
package com.quatavio.weipai.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatavio.weipai.R;

public class AddLotsActivity extends AppCompatActivity {

    RecyclerView mLots;
    LinearLayout ll_setting;
    RelativeLayout rl_ll;

    /**
     * Handle returned by ButterKnife.bind. Calling unbind in onDestroy clears the bound view
     * fields, which the tests check by expecting mLots to be null afterwards.
     */
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lots);
        // Binding must follow setContentView so the views exist, and mLots is used on the next
        // line, so it must be bound by then.
        bind = ButterKnife.bind(this);
        mLots.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        bind.unbind();
        super.onDestroy();
    }
}
