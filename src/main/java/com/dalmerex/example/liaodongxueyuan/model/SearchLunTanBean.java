/*
 * Wraps one DataBean that carries every field of QunewsBean.DataBean plus an isEmpty flag.
 */
package com.dalmerex.example.liaodongxueyuan.model;

/**
 * 论坛搜索结果: 与帖子列表一页同样的帖子 (DataBean.ListBean 即 QunewsBean.DataBean.ListBean), 另有 isEmpty
 */
public class SearchLunTanBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends QunewsBean.DataBean {
        /**
         * Defaults to false; getIsEmpty and setIsEmpty pair up as the bean property isEmpty.
         */
        private boolean isEmpty;

        public boolean getIsEmpty() {
            return isEmpty;
        }

        public void setIsEmpty(boolean isEmpty) {
            this.isEmpty = isEmpty;
        }
    }
}
