/*
 * Holds a list of DataBean entries, each pairing an xnxq string with its own list of ListBean rows
 * that carry kcm, cj and xf strings. Nothing is set at construction, so getData returns null until
 * setData runs. Callers walk from data to each entry, then to that entry's list.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 成绩: 每个学期和它的课程
 */
public class ChaKanChengJiDetailBean {
    /**
     * Stored as given, and getData hands back this same list object, so a change made through
     * either reference is seen through both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String xnxq;
        private List<ListBean> list;

        public String getXnxq() {
            return xnxq;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String kcm;
            private String cj;
            private String xf;

            public String getKcm() {
                return kcm;
            }

            public void setKcm(String kcm) {
                this.kcm = kcm;
            }

            public String getCj() {
                return cj;
            }

            public void setCj(String cj) {
                this.cj = cj;
            }

            public String getXf() {
                return xf;
            }

            public void setXf(String xf) {
                this.xf = xf;
            }
        }
    }
}
