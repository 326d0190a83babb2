/*
 * Shares a web link through the social share library. share builds a card from the entity's link,
 * title, description and thumbnail, sends it to the entity's platform and reports to the listener.
 * There is one shared instance, created when the class loads.
 */
package com.quatavio.weipai.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.quatavio.weipai.entity.ShareEntity;

public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, ShareEntity entity, UMShareListener listener) {
        UMWeb web = new UMWeb(entity.link);
        web.setTitle(entity.title);
        web.setDescription(entity.desc);
        web.setThumb(new UMImage(activity, entity.imgUrl));
        new ShareAction(activity).setPlatform(entity.share_media).withMedia(web).setCallback(listener).share();
    }
}
