/*
 * Holds how many images to choose, in a public field with a getter.
 */
package com.quatavio.weipai.entity;

public class ChooseImageEntity {
    public int count;

    public int getCount() {
        return count;
    }
}
