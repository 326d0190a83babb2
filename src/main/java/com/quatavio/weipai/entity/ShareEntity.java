/*
 * Web share content that ShareManager reads: link, title, desc, the imgUrl thumbnail and the
 * target platform.
 */
package com.quatavio.weipai.entity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareEntity {
    public String title;
    public String desc;
    public String link;
    public String imgUrl;
    public SHARE_MEDIA share_media;
}
