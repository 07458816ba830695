/*
 * Holds one DataBean with an item's title, content, price, bargain and img list. Price and bargain
 * are kept as Strings, and the img list is whatever reference setImg last received.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 待编辑的商品
 */
public class GoodsBianjiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String price;
        private String bargain;
        /**
         * Same shape as the img list in the detail bean, but this type lacks the hits and creator
         * fields. Only these five values can be read or set here.
         */
        private List<String> img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBargain() {
            return bargain;
        }

        public void setBargain(String bargain) {
            this.bargain = bargain;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }
    }
}
