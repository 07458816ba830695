/*
 * Holds a list of DataBean items, each with id, title, img, date, url and hits Strings. Unlike the
 * paged beans here, it carries no pageCount, so whether another page exists cannot be read from
 * this object.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 新闻和公告列表的一页
 */
public class LiaoDongNewsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The id is text and must be compared with equals.
         */
        private String id;
        private String title;
        private String img;
        private String date;
        private String url;
        /**
         * hits is text, so a count such as "1024" must be parsed before it can be compared with
         * another item's hits.
         */
        private String hits;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }
    }
}
