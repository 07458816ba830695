/*
 * Holds a list of entries, each carrying three strings: a title, an image address and a url. It
 * has plain getters and setters, with no checks or defaults.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 校园风光
 */
public class SchoolcampusBean {
    /**
     * Null until set; nothing here creates an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each entry's three fields start as null.
     */
    public static class DataBean {
        private String title;
        private String img;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
