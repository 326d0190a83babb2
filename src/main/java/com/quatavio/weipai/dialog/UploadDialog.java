/*
 * Presents the dialog_share sheet for link sharing only. The tv_pyq and tv_weixin buttons read
 * JSON from the SPUtil keys pyq and py, bind it to ShareEntity, set the platform and share through
 * the ShareManager singleton. Construction inflates and wires the views, and setDialogAttribute
 * can then stretch the window to the screen width. Every click dismisses the dialog unless the
 * stored string is empty, and share outcomes arrive as toasts through shareListener.
 */
package com.quatavio.weipai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quatavio.weipai.R;
import com.quatavio.weipai.entity.ShareEntity;
import com.quatavio.weipai.event.RefreshEvent;
import com.quatavio.weipai.utils.SPUtil;
import com.quatavio.weipai.utils.ShareManager;

import org.greenrobot.eventbus.EventBus;

public class UploadDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    TextView mKj;
    TextView mRefresh;
    TextView mWechat;
    TextView mQQ;
    TextView mPYQ;
    RelativeLayout rl_all;
    public UploadDialog(Context context) {
        super(context, R.style.cartdialog_style);
        init(context);
    }

    private void init(Context context) {
        // A null context leaves every view field null and attaches no listeners.
        if(context!=null){
            this.mContext = context;
            setContentView(R.layout.dialog_share);
            setCancelable(true);
            initView();
            setListener();
        }
    }


    private void setListener() {
        mPYQ.setOnClickListener(this);
        mWechat.setOnClickListener(this);
        mRefresh.setOnClickListener(this);
        // rl_all has no case in onClick, so tapping it only dismisses.
        rl_all.setOnClickListener(this);
    }


    /**
     * lp.width is set to the display width in pixels, and gravity takes the caller's Gravity
     * flags, such as Gravity.BOTTOM.
     */
    public void setDialogAttribute(Activity activity, int dialogGravity) {
        if (activity != null) {
            Display d = activity.getWindowManager().getDefaultDisplay(); //获取屏幕
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.width = d.getWidth(); //宽度为屏幕的宽度
            lp.gravity = dialogGravity;
            this.getWindow().setAttributes(lp);
        }
    }

    public void initView() {
        mWechat = findViewById(R.id.tv_weixin);
        mPYQ = findViewById(R.id.tv_pyq);
        mRefresh = findViewById(R.id.tv_refresh);
        rl_all = findViewById(R.id.rl_all);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pyq:
                //分享

                String sharePYQ = (String) SPUtil.get(mContext, "pyq", "");
                // An empty or absent string returns early and skips dismiss, so the dialog stays
                // visible.
                if (StringUtils.isEmpty(sharePYQ)) {
                    return;
                }
                JSONObject jsonObjectq = JSONObject.parseObject(sharePYQ);
                // The platform is overwritten after parsing, so the stored JSON supplies only the
                // content.
                ShareEntity mShareEntityq = JSONObject.parseObject(jsonObjectq.toJSONString(), ShareEntity.class);
                mShareEntityq.share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                // Casting mContext needs an Activity context; any other Context would throw
                // ClassCastException.
                ShareManager.getInstance().share((Activity) mContext, mShareEntityq, shareListener);
                break;
            case R.id.tv_refresh:
                // Only notifies EventBus subscribers; the dialog still dismisses below.
                EventBus.getDefault().post(new RefreshEvent());
                break;
            case R.id.tv_weixin:
                String sharePY = (String) SPUtil.get(mContext, "py", "");
                if (StringUtils.isEmpty(sharePY)
                        ) {
                    return;
                }
                JSONObject jsonObject = JSONObject.parseObject(sharePY);
                ShareEntity mShareEntity = JSONObject.parseObject(jsonObject.toJSONString(), ShareEntity.class);
                mShareEntity.share_media = SHARE_MEDIA.WEIXIN;
                ShareManager.getInstance().share((Activity) mContext, mShareEntity, shareListener);
                break;

        }
        // Runs for rl_all and any other unmatched id as well.
        dismiss();
    }



    /**
     * Results appear as long toasts on mContext; onError includes the throwable's message, and
     * onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };
}
