/*
 * Holds one DataBean that groups three parts. Each part has a String total (gjValue, xnValue,
 * rsValue) and a list of name and value rows (gjList, xnList, rsList). XnListBean and RsListBean
 * add nothing to GjListBean, so all three row types expose the same getName and getValue.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 一个月的工资单
 */
public class GongziBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The totals are Strings, so summing or comparing amounts requires parsing. Nothing here
         * checks that a total matches the sum of its list's values.
         */
        private String gjValue;
        private String xnValue;
        private String rsValue;
        private List<GjListBean> gjList;
        /**
         * Each XnListBean or RsListBean is a GjListBean, but a List<XnListBean> is not a
         * List<GjListBean>. A method meant to take any of the three lists whole needs a parameter
         * such as List<? extends GjListBean>.
         */
        private List<XnListBean> xnList;
        private List<RsListBean> rsList;

        public String getGjValue() {
            return gjValue;
        }

        public void setGjValue(String gjValue) {
            this.gjValue = gjValue;
        }

        public String getXnValue() {
            return xnValue;
        }

        public void setXnValue(String xnValue) {
            this.xnValue = xnValue;
        }

        public String getRsValue() {
            return rsValue;
        }

        public void setRsValue(String rsValue) {
            this.rsValue = rsValue;
        }

        public List<GjListBean> getGjList() {
            return gjList;
        }

        public void setGjList(List<GjListBean> gjList) {
            this.gjList = gjList;
        }

        public List<XnListBean> getXnList() {
            return xnList;
        }

        public void setXnList(List<XnListBean> xnList) {
            this.xnList = xnList;
        }

        public List<RsListBean> getRsList() {
            return rsList;
        }

        public void setRsList(List<RsListBean> rsList) {
            this.rsList = rsList;
        }

        /**
         * 工资单的一项 (国家实发工资), 另两部分的项也是它
         */
        public static class GjListBean {
            private String name;
            /**
             * The value is text as well. For example, a row value of "1200.50" must be parsed
             * before it can be added to another row's value.
             */
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * 校内工资的一项: 与 GjListBean 相同的 name 和 value
         */
        public static class XnListBean extends GjListBean {
        }

        /**
         * 人事代理工资的一项: 与 GjListBean 相同的 name 和 value
         */
        public static class RsListBean extends GjListBean {
        }
    }
}
