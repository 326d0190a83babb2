/*
 * Carries image URLs and a current entry. urls is an ArrayList, so ImagePagerActivity can put it
 * straight into an intent extra.
 */
package com.quatavio.weipai.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ImgEntity implements Serializable {
    public ArrayList<String> urls;
    public String current;

    public ArrayList<String> getUrls() {
        return urls;
    }

    public String getCurrent() {
        return current;
    }
}
