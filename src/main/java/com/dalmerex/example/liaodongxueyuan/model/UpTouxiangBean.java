/*
 * Wraps a DataBean holding one string, the new portrait image address.
 */
package com.dalmerex.example.liaodongxueyuan.model;

/**
 * 修改头像后的新头像地址
 */
public class UpTouxiangBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; nothing checks that it is a well-formed address.
         */
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
