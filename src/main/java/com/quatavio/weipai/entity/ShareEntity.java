package com.quatavio.weipai.entity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A link the page shares: the JSON stored under "pyq" or "py", and where it goes.
 */
public class ShareEntity {
    public String title;
    public String desc;
    public String link;
    public String imgUrl;
    public SHARE_MEDIA share_media;
}
