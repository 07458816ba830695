/*
 * Wraps a single DataBean that describes one post: the creator's id, name and image string, the
 * creation date, title, topic name, text content and a list of image strings. Unlike the paged
 * beans, data here is one object rather than a list, and it stays null until setData is called.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 帖子详情
 */
public class DetailListHeadBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String createById;
        private String createByName;
        private String createByImg;
        /**
         * createDate is held as text, so ordering or formatting by date needs parsing outside this
         * class.
         */
        private String createDate;
        private String title;
        private String topicName;
        private String content;
        /**
         * Image entries are plain strings kept in the order of the list passed to setImgList. An
         * empty list and a null list stay distinct, since nothing here replaces null with an empty
         * list.
         */
        private List<String> imgList;

        public String getCreateById() {
            return createById;
        }

        public void setCreateById(String createById) {
            this.createById = createById;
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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }
    }
}
