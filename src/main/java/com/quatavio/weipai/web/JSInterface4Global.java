/*
 * Exposes methods that JavaScript in the WebView page can call. Some methods store a share payload
 * in SPUtil, and some open the image picker, the image pager or a share dialog. The rest post
 * EventBus events that other components handle. JSON arguments are mapped with fastjson onto
 * entity classes. Nothing is returned to JavaScript here, so any result travels back through
 * activity results or event subscribers.
 */
package com.quatavio.weipai.web;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.smtt.sdk.WebView;
import com.quatavio.weipai.AppConst;
import com.quatavio.weipai.R;
import com.quatavio.weipai.activity.ImagePagerActivity;
import com.quatavio.weipai.dialog.ShareDialog;
import com.quatavio.weipai.entity.ChooseImageEntity;
import com.quatavio.weipai.entity.ImgEntity;
import com.quatavio.weipai.entity.UploadImageEntity;
import com.quatavio.weipai.event.AddressEvent;
import com.quatavio.weipai.event.NetworkTypeEvent;
import com.quatavio.weipai.event.ShowOptionMenuEvent;
import com.quatavio.weipai.event.UploadImageEvent;
import com.quatavio.weipai.event.WCPayRequestEvent;
import com.quatavio.weipai.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 供H5页面调用的JS接口 <br>
 */
public class JSInterface4Global {

    private Activity mActivity;
    private WebView mWebview;


    public JSInterface4Global(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebview = webView;
    }

    @JavascriptInterface
    public void onMenuShareTimeline(String str) {
        // The raw string is stored unparsed under key "pyq" and replaces any earlier value.
        SPUtil.put(mActivity, "pyq", str);
    }

    @JavascriptInterface
    public void onH5ShareWX(String str) {
        SPUtil.put(mActivity, "h5Pyq", str);
        // The payload is saved before the dialog is shown, and the dialog work is posted to the UI
        // thread.
        mActivity.runOnUiThread(() -> {
            ShareDialog shareDialog = new ShareDialog(mActivity, true);
            shareDialog.setDialogAttribute(mActivity, Gravity.BOTTOM);
            shareDialog.show();
        });
    }

    @JavascriptInterface
    public void onMenuShareAppMessage(String str) {
        SPUtil.put(mActivity, "py", str);
    }

    @JavascriptInterface
    public void chooseImage(String obj) {
        // The string is parsed, re-serialized and mapped onto ChooseImageEntity. Malformed JSON
        // makes fastjson throw before the picker opens.
        JSONObject json = JSONObject.parseObject(obj);
        ChooseImageEntity mChooseImageEntity = JSONObject.parseObject(json.toJSONString(), ChooseImageEntity.class);
        // count为0时使用默认的最大图片数量
        ImagePicker.getInstance().setSelectLimit(mChooseImageEntity == null ? AppConst.MAX_IMG_NUMBER : mChooseImageEntity.getCount() == 0 ? AppConst.MAX_IMG_NUMBER : mChooseImageEntity.getCount());
        Intent intent = new Intent(mActivity, ImageGridActivity.class);
        // Selected images come back through the activity's onActivityResult under
        // REQUEST_CODE_SELECT.
        mActivity.startActivityForResult(intent, AppConst.REQUEST_CODE_SELECT);
    }

    @JavascriptInterface
    public void uploadImage(String obj) {
        JSONObject json = JSONObject.parseObject(obj);
        UploadImageEntity mUploadImageEntity = JSONObject.parseObject(json.toJSONString(), UploadImageEntity.class);
        if (!StringUtils.isEmpty(mUploadImageEntity.getLocalId())) {
            EventBus.getDefault().post(new UploadImageEvent(mUploadImageEntity.getLocalId().replace("yxLocalFile://", "").replace("yxlocalfile://", ""), mUploadImageEntity.getBucketName()));
        }
    }

    @JavascriptInterface
    public void previewImage(String obj) {
        JSONObject json = JSONObject.parseObject(obj);
        ImgEntity mImgEntity = JSONObject.parseObject(json.toJSONString(), ImgEntity.class);
        // A missing or empty URL list opens no pager.
        if (mImgEntity.getUrls() == null ||mImgEntity.getUrls().size() == 0) return;
        int  index = 0;
        // The start index is the first URL equal to current, e.g. [a, b, c] with b gives 1. With
        // no match it stays 0.
        for (int i = 0; i < mImgEntity.getUrls().size(); i++) {
            if (mImgEntity.getUrls().get(i).equals(mImgEntity.getCurrent())) {
                index = i;
                break;
            }
        }
        mActivity.overridePendingTransition(R.anim.fade,R.anim.hold);
        ImagePagerActivity.startImagePagerActivity(mActivity, mImgEntity, index);
        mActivity.overridePendingTransition(R.anim.fade,R.anim.hold);
    }

    @JavascriptInterface
    public void showOptionMenu() {
        // Subscribers receive true here and false from hideOptionMenu.
        EventBus.getDefault().post(new ShowOptionMenuEvent(true));
    }

    @JavascriptInterface
    public void hideOptionMenu() {
        EventBus.getDefault().post(new ShowOptionMenuEvent(false));
    }

    @JavascriptInterface
    public void hideMenuItems(String obj) {
        // This only logs, and the argument is ignored.
        Log.e("hideMenuItems", "------");
    }

    @JavascriptInterface
    public void showMenuItems(String obj) {
        Log.e("showMenuItems", "------");
    }

    @JavascriptInterface
    public void getNetworkType() {
        EventBus.getDefault().post(new NetworkTypeEvent());
    }

    @JavascriptInterface
    public void getBrandWCPayRequest(String obj) {
        // The JSON string is forwarded unparsed.
        EventBus.getDefault().post(new WCPayRequestEvent(obj));

    }

    @JavascriptInterface
    public void openAddress() {
        EventBus.getDefault().post(new AddressEvent());
    }

}
