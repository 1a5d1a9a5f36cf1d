package com.oblafen.sitetv.model;

/**
 * One entry of the main information grid: a title, the number shown under it, and a type that
 * says which MainPanelInfo count fills the value (0 safe days, 1 current, 2 today in, 3 today out).
 */
public class MainInfo {
    private String title;
    private int type;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
