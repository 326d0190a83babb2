package com.quatavio.weipai.entity;

/**
 * The page's chooseImage request: how many images may be picked.
 */
public class ChooseImageEntity {
    public int count;

    public int getCount() {
        return count;
    }
}
