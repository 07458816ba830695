/*
 * Holds a list of DataBean entries, each carrying one img string. getData returns null until
 * setData supplies the list, and entries keep the order in which they were passed in.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 首页轮播图
 */
public class FirstBannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
