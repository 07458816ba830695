/*
 * Models one page of replies. DataBean holds pageCount and a list of ListBean replies, and each
 * reply holds a list of ChildrenBean sub-replies one level deep. Data is read from the outer bean
 * to data, then to list, then to each reply's children. Every level starts empty, with null
 * references and 0 for pageCount, until its setter runs.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 帖子回复的一页, 每条回复带着它的子回复
 */
public class DetailPingLunBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Plain int, so it reads 0 if never set. Nothing here compares it with a page number, so
         * whether page 3 of a pageCount of 3 is the last page is decided by the caller.
         */
        private int pageCount;
        private List<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Kept as a String, not a number, so two ids must be compared with equals rather than
             * ==, and no numeric ordering is implied.
             */
            private String id;
            private String content;
            private String createById;
            private String createByName;
            private String createByImg;
            private String createDate;
            /**
             * Sub-replies nest only one level, because ChildrenBean has no children list of its
             * own. A deeper thread cannot be represented by this shape.
             */
            private List<ChildrenBean> children;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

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

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Carries the same id, content, creator id, creator name and date fields as ListBean,
             * but it has no createByImg. An image for a sub-reply therefore cannot be read from
             * this type.
             */
            public static class ChildrenBean {
                private String id;
                private String content;
                private String createById;
                private String createByName;
                /**
                 * The date is text here too, so any sorting of sub-replies by time needs the
                 * caller to parse it first.
                 */
                private String createDate;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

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

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }
            }
        }
    }
}
