package com.quatavio.weipai.entity;

import java.util.List;

/**
 * Pictures the page shares: the JSON stored under "h5Pyq".
 */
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
