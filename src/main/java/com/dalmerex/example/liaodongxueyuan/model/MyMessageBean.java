/*
 * Holds one page of replies. DataBean pairs an int pageCount with a list of ListBean rows. Each
 * row joins the reply's own rever-prefixed fields (id, content, creator id, name, image and date)
 * with postsTitle and postsContent strings, so a single flat row holds both sets of values.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 我的论坛消息: 别人对我的帖子的回复
 */
public class MyMessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reads 0 if never set. For example, a loop over pages from 1 to pageCount runs no times
         * when it is 0.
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
             * Six fields share the rever prefix and the two post fields share the posts prefix. A
             * row has no separate id for the post, so only postsTitle and postsContent describe
             * it.
             */
            private String reverId;
            private String reverContent;
            private String reverCreateById;
            private String reverCreateByName;
            private String reverCreateByImg;
            /**
             * Kept as text, so ordering rows by this date compares strings unless the value is
             * parsed first.
             */
            private String reverCreateDate;
            private String postsTitle;
            /**
             * Held as the full String passed in, and nothing here shortens it for display.
             */
            private String postsContent;

            public String getReverId() {
                return reverId;
            }

            public void setReverId(String reverId) {
                this.reverId = reverId;
            }

            public String getReverContent() {
                return reverContent;
            }

            public void setReverContent(String reverContent) {
                this.reverContent = reverContent;
            }

            public String getReverCreateById() {
                return reverCreateById;
            }

            public void setReverCreateById(String reverCreateById) {
                this.reverCreateById = reverCreateById;
            }

            public String getReverCreateByName() {
                return reverCreateByName;
            }

            public void setReverCreateByName(String reverCreateByName) {
                this.reverCreateByName = reverCreateByName;
            }

            public String getReverCreateByImg() {
                return reverCreateByImg;
            }

            public void setReverCreateByImg(String reverCreateByImg) {
                this.reverCreateByImg = reverCreateByImg;
            }

            public String getReverCreateDate() {
                return reverCreateDate;
            }

            public void setReverCreateDate(String reverCreateDate) {
                this.reverCreateDate = reverCreateDate;
            }

            public String getPostsTitle() {
                return postsTitle;
            }

            public void setPostsTitle(String postsTitle) {
                this.postsTitle = postsTitle;
            }

            public String getPostsContent() {
                return postsContent;
            }

            public void setPostsContent(String postsContent) {
                this.postsContent = postsContent;
            }
        }
    }
}
