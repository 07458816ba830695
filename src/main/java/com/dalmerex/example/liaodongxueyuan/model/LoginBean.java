/*
 * Holds one DataBean of values for the logged-in user: userId, userType, xm, bm, xsm, zym, njmc,
 * img, dh, tokenRy, isBi, isGoods and token, all as Strings. The outer bean has only data, so a
 * caller reads every value through getData(), which returns null until setData is called.
 */
package com.dalmerex.example.liaodongxueyuan.model;

/**
 * 登录返回的用户信息
 */
public class LoginBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean reference. Fields are not merged from the previous object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String userId;
        /**
         * userType is text, so branching on it means comparing strings with equals, not ==.
         */
        private String userType;
        private String xm;
        private String bm;
        private String xsm;
        private String zym;
        private String njmc;
        private String img;
        private String dh;
        private String tokenRy;
        /**
         * isBi and isGoods are Strings rather than booleans. A check needs an explicit comparison,
         * and a null value must be handled before any method is called on it.
         */
        private String isBi;
        private String isGoods;
        /**
         * token and tokenRy are two separate fields, and setting one leaves the other unchanged.
         */
        private String token;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getBm() {
            return bm;
        }

        public void setBm(String bm) {
            this.bm = bm;
        }

        public String getXsm() {
            return xsm;
        }

        public void setXsm(String xsm) {
            this.xsm = xsm;
        }

        public String getZym() {
            return zym;
        }

        public void setZym(String zym) {
            this.zym = zym;
        }

        public String getNjmc() {
            return njmc;
        }

        public void setNjmc(String njmc) {
            this.njmc = njmc;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDh() {
            return dh;
        }

        public void setDh(String dh) {
            this.dh = dh;
        }

        public String getTokenRy() {
            return tokenRy;
        }

        public void setTokenRy(String tokenRy) {
            this.tokenRy = tokenRy;
        }

        public String getIsBi() {
            return isBi;
        }

        public void setIsBi(String isBi) {
            this.isBi = isBi;
        }

        public String getIsGoods() {
            return isGoods;
        }

        public void setIsGoods(String isGoods) {
            this.isGoods = isGoods;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
