// Stand-in for UMeng share (com.umeng.socialize): no WeChat here, so every share reports an error.
package com.umeng.socialize;

import android.app.Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {}
    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }
    public ShareAction withMedia(UMWeb web) { this.web = web; return this; }
    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    /**
     * Fires onStart then onError only; with no callback, nothing happens.
     */
    public void share() {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onError(platform, new Throwable("未安装微信，无法分享到 " + platform + "：" + web));
    }
}
