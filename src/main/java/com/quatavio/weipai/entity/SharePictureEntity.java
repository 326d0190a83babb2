/*
 * Picture URLs and a title, the same inputs that PictureShareManager.setShareImage takes.
 */
package com.quatavio.weipai.entity;

import java.util.List;

public class SharePictureEntity {
    public List<String> images;
    public String title;

    public List<String> getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }
}
