/*
 * Models one page of a listing reply. data carries the page count and a list of item rows. Each
 * row holds id, title, price, image, creator name and creation date as strings. The class only
 * stores these values and does no checks.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 旧物市场商品列表的一页
 */
public class CYJSBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int field, so it reads 0 until set, while the string fields read null until set.
         */
        private int pageCount;
        /**
         * Null until set, so readers must handle null as well as an empty list.
         */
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
            /**
             * Kept as text, so no rounding or number format applies here; getPrice returns exactly
             * the string that was set.
             */
            private String price;
            private String img;
            private String createByName;
            private String createDate;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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
