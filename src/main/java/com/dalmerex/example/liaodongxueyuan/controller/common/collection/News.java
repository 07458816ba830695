package com.dalmerex.example.liaodongxueyuan.controller.common.collection;

/**
 * One news item of a list: its title, its time stamp and its icon address ("" or null for none).
 */
public class News {
    private String title;
    private String stamp;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
