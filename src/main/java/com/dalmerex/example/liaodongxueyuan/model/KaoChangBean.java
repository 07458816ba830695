/*
 * Holds a list of DataBean entries, each with five String fields: kch, kcmc, ksdd, kskssj and
 * ksjssj. getData returns null until setData is called, and entries keep the order of the list
 * that was supplied.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 考场
 */
public class KaoChangBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String kch;
        private String kcmc;
        private String ksdd;
        /**
         * kskssj and ksjssj are plain Strings with no link enforced between them. Sorting by
         * either compares text character by character, so "9" sorts after "10".
         */
        private String kskssj;
        private String ksjssj;

        public String getKch() {
            return kch;
        }

        public void setKch(String kch) {
            this.kch = kch;
        }

        public String getKcmc() {
            return kcmc;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public String getKsdd() {
            return ksdd;
        }

        public void setKsdd(String ksdd) {
            this.ksdd = ksdd;
        }

        public String getKskssj() {
            return kskssj;
        }

        public void setKskssj(String kskssj) {
            this.kskssj = kskssj;
        }

        public String getKsjssj() {
            return ksjssj;
        }

        public void setKsjssj(String ksjssj) {
            this.ksjssj = ksjssj;
        }
    }
}
