/*
 * A picker item that keeps only its name; the constructor discards id, description and others.
 */
package com.quatavio.weipai.entity;

public class ProvinceBean {
    private String name;

    public ProvinceBean(long id, String name, String description, String others) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }
}
