/*
 * Holds one page of saved items. DataBean pairs an int pageCount with a list of ListBean entries,
 * each having id, title, img, date, createDate and url Strings. Callers go from data to list, and
 * pageCount reads 0 if it was never set.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 我的收藏列表的一页
 */
public class MyCollectionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Being an int, it cannot be null. A 0 from an unset field looks the same as a page count
         * of 0 that was set.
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
            private String id;
            private String title;
            private String img;
            /**
             * date and createDate are two distinct fields with no rule tying them together.
             * Setting one does not fill the other, and either may be null while the other has a
             * value.
             */
            private String date;
            private String createDate;
            private String url;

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

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
