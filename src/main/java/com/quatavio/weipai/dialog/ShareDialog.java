/*
 * Shows a cancelable share sheet from dialog_share whose buttons read a JSON share description
 * from SPUtil, parse it with fastjson and pass it to a share manager. The constructor inflates the
 * layout and wires the views at once, so the layout must contain every id that initView looks up.
 * Each click ends in dismiss, except when the stored string is empty: then the handler returns
 * early and the sheet stays open. Share results come back through shareListener as toasts, and the
 * refresh button only posts a RefreshEvent on the default EventBus.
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
import com.quatavio.weipai.entity.SharePictureEntity;
import com.quatavio.weipai.event.RefreshEvent;
import com.quatavio.weipai.utils.PictureShareManager;
import com.quatavio.weipai.utils.SPUtil;
import com.quatavio.weipai.utils.ShareManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-width share sheet. isPicture picks picture sharing from "h5Pyq" or link sharing from "pyq"
 * and "py" in SPUtil.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private boolean isPicture;
    TextView mKj;
    TextView mRefresh;
    TextView mWechat;
    TextView mQQ;
    TextView mPYQ;
    RelativeLayout rl_all;
    public ShareDialog(Context context,boolean isPicture) {
        super(context, R.style.cartdialog_style);
        this.isPicture=isPicture;
        init(context);
    }

    private void init(Context context) {
        // With a null context nothing is inflated and the view fields stay null, so setListener is
        // skipped as well.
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
        // rl_all matches no case in onClick, so tapping it only runs dismiss.
        rl_all.setOnClickListener(this);
        mRefresh.setOnClickListener(this);
    }


    /**
     * Call after construction. lp.width becomes the display width in pixels, for example 1080 on a
     * screen 1080 pixels wide, and gravity takes the caller's Gravity flags, such as BOTTOM.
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

    /**
     * findViewById on the dialog only finds these views after setContentView has run in init.
     */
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
                if(isPicture){
                    // The picture path reads h5Pyq for both share buttons. An empty or missing
                    // value returns before dismiss, so the sheet stays open.
                    String sharePYQ = (String) SPUtil.get(mContext, "h5Pyq", "");
                    if (StringUtils.isEmpty(sharePYQ)) {
                        return;
                    }
                    // The string is parsed to a JSONObject and serialized again before it is bound
                    // to the entity class; a malformed string makes parseObject throw.
                    JSONObject jsonObjectq = JSONObject.parseObject(sharePYQ);
                    SharePictureEntity mShareEntityq = JSONObject.parseObject(jsonObjectq.toJSONString(), SharePictureEntity.class);
                    PictureShareManager shareManager = new PictureShareManager(mContext);
                    // The first argument tells the buttons apart: 1 for tv_pyq here, and 0 for
                    // tv_weixin below.
                    shareManager.setShareImage(1, mShareEntityq.getImages(), mShareEntityq.getTitle(),"wchat");
                }else {
                    String sharePYQ = (String) SPUtil.get(mContext, "pyq", "");
                    if (StringUtils.isEmpty(sharePYQ)) {
                        return;
                    }
                    JSONObject jsonObjectq = JSONObject.parseObject(sharePYQ);
                    ShareEntity mShareEntityq = JSONObject.parseObject(jsonObjectq.toJSONString(), ShareEntity.class);
                    // share_media is set after parsing, so the stored JSON supplies the content
                    // but not the platform: WEIXIN_CIRCLE here and WEIXIN for tv_weixin.
                    mShareEntityq.share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    // The cast requires the dialog to be built with an Activity context; any other
                    // Context type throws ClassCastException.
                    ShareManager.getInstance().share((Activity) mContext, mShareEntityq, shareListener);
                }
                break;
            case R.id.tv_refresh:
                // Whatever subscribes to RefreshEvent does the refresh; the dialog still dismisses
                // afterwards.
                EventBus.getDefault().post(new RefreshEvent());
                break;
            case R.id.tv_weixin:
                if(isPicture){
                    String sharePYQ = (String) SPUtil.get(mContext, "h5Pyq", "");
                    if (StringUtils.isEmpty(sharePYQ)) {
                        return;
                    }
                    JSONObject jsonObjectq = JSONObject.parseObject(sharePYQ);
                    SharePictureEntity mShareEntityq = JSONObject.parseObject(jsonObjectq.toJSONString(), SharePictureEntity.class);
                    PictureShareManager shareManager = new PictureShareManager(mContext);
                    shareManager.setShareImage(0, mShareEntityq.getImages(), mShareEntityq.getTitle(),"wchat");
                }else {
                    // Link sharing for tv_weixin reads the key py, while the tv_pyq button reads
                    // pyq.
                    String sharePY = (String) SPUtil.get(mContext, "py", "");
                    if (StringUtils.isEmpty(sharePY)
                            ) {
                        return;
                    }
                    JSONObject jsonObject = JSONObject.parseObject(sharePY);
                    ShareEntity mShareEntity = JSONObject.parseObject(jsonObject.toJSONString(), ShareEntity.class);
                    mShareEntity.share_media = SHARE_MEDIA.WEIXIN;
                    ShareManager.getInstance().share((Activity) mContext, mShareEntity, shareListener);
                }

                break;

        }
        // Reached for every id, rl_all included, unless an early return above skipped it.
        dismiss();
    }



    /**
     * Each callback shows a long toast on mContext, except onStart, which does nothing; onError
     * appends the throwable's message to the failure text.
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
