/*
 * Holds one DataBean that describes an item. It has the same title, price, bargain, img list and
 * content as the edit bean, plus a hits count and the creator's name, image and mobile number.
 * Every value is a String or a List of Strings, and each stays null until its setter runs.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String price;
        private String bargain;
        private List<String> img;
        /**
         * hits is a String, not an int, so incrementing or comparing counts needs parsing, for
         * example "41" to 41. A null or non-numeric value would throw at that parse step rather
         * than here.
         */
        private String hits;
        private String content;
        private String createByName;
        private String createByImg;
        /**
         * The mobile number is kept as text, which preserves a leading zero or a plus sign that a
         * numeric type would drop.
         */
        private String createByMobile;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateByName() {
            return createByName;
        }

        public void setCreateByName(String createByName) {
            this.createByName = createByName;
        }

        public String getCreateByImg() {
            return createByImg;
        }

        public void setCreateByImg(String createByImg) {
            this.createByImg = createByImg;
        }

        public String getCreateByMobile() {
            return createByMobile;
        }

        public void setCreateByMobile(String createByMobile) {
            this.createByMobile = createByMobile;
        }
    }
}
