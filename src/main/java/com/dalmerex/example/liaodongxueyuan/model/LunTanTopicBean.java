/*
 * Holds a list of DataBean topics, each with only an id and a title String. getData returns null
 * until setData runs, and entries keep the order supplied.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 论坛话题
 */
public class LunTanTopicBean {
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
    }
}
