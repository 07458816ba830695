/*
 * Holds one DataBean with an int week and a list of WeekDataBean days. Each day has weekDay and
 * weekDate strings and a list of KjDataBean entries with skjc, kcm, jsm and bjm strings. Data is
 * reached from data to weekData to each day's kjData, and any level may be null if its setter was
 * never called.
 */
package com.dalmerex.example.liaodongxueyuan.model;

import java.util.List;

/**
 * 一周的课表
 */
public class KchengBiaoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * week is an int, so it reads 0 when unset. A caller cannot tell that apart from a week
         * value of 0 that was set on purpose.
         */
        private int week;
        private List<WeekDataBean> weekData;

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public List<WeekDataBean> getWeekData() {
            return weekData;
        }

        public void setWeekData(List<WeekDataBean> weekData) {
            this.weekData = weekData;
        }

        public static class WeekDataBean {
            private String weekDay;
            private String weekDate;
            /**
             * A day with no entries can hold either an empty list or null. The class does not turn
             * one into the other, so readers must check for both.
             */
            private List<KjDataBean> kjData;

            public String getWeekDay() {
                return weekDay;
            }

            public void setWeekDay(String weekDay) {
                this.weekDay = weekDay;
            }

            public String getWeekDate() {
                return weekDate;
            }

            public void setWeekDate(String weekDate) {
                this.weekDate = weekDate;
            }

            public List<KjDataBean> getKjData() {
                return kjData;
            }

            public void setKjData(List<KjDataBean> kjData) {
                this.kjData = kjData;
            }

            public static class KjDataBean {
                private String skjc;
                private String kcm;
                private String jsm;
                private String bjm;

                public String getSkjc() {
                    return skjc;
                }

                public void setSkjc(String skjc) {
                    this.skjc = skjc;
                }

                public String getKcm() {
                    return kcm;
                }

                public void setKcm(String kcm) {
                    this.kcm = kcm;
                }

                public String getJsm() {
                    return jsm;
                }

                public void setJsm(String jsm) {
                    this.jsm = jsm;
                }

                public String getBjm() {
                    return bjm;
                }

                public void setBjm(String bjm) {
                    this.bjm = bjm;
                }
            }
        }
    }
}
