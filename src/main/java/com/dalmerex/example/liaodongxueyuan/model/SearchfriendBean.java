/*
 * Wraps a DataBean whose list holds the matching users, each with an id, a name and an image
 * address, all as strings.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 查找用户的结果
 */
public class SearchfriendBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, so a caller reading it must handle a missing list as well as an empty
         * one.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * The user's id as text; no numeric parsing is done here.
             */
            private String id;
            private String name;
            private String img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
