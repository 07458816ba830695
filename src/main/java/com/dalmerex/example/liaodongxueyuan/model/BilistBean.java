/*
 * Holds one BI report list reply. data wraps a list of rows, each with id, title, url and date
 * strings, which ReporDisplayAdapter reads to draw its rows and handle taps.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * BI报表列表
 */
public class BilistBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when never set; an adapter given a null list shows no rows.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String title;
            /**
             * Passed as the "urls" extra to DetailActivity when a row is tapped.
             */
            private String url;
            /**
             * Shown as text just as stored; nothing here parses it.
             */
            private String date;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
