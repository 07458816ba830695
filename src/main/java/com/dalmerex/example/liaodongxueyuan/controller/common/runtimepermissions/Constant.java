/*
 * Shared string keys and a few int codes, all static. Most are final compile-time constants.
 * USERID's value "userid" and USERTYPE's value "userType" match the cache keys read literally in
 * TieziDetailAdapter. Changing either value without changing those literals would split reads and
 * writes across different keys.
 */
package com.dalmerex.example.liaodongxueyuan.controller.common.runtimepermissions;

/**
 *
 * 常量池
 */

public class Constant {

    public static final String LUNTANSHAIXUAN = "luntanshaixuan";
    public static final String YICHUFRIEND = "yichufriend";
    public static final String ISIF = "isif";
    public static final String REMEMBERACCOUNTS = "rememberaccounts";
    public static final String REMEMBERPASSWORD = "rememberpassword";
    public static final String USERNAME = "username";
    public static final String PHOTO = "photo";
    /**
     * The key is "password", not "userpassword".
     */
    public static final String USERPASSWORD = "password";
    public static final String USERTYPE = "userType";
    public static final String USERNO = "userNo";
    public static final String NICKNAME = "nickname";
    public static final String ISGOODS = "isGoods";
    public static final String ISBI = "isBi";
    public static final String USERPHONE = "userphone";
    public static final String TOKENRY = "tokenRy";
    public static final String ZYM = "zym";
    public static final String XSM = "xsm";
    public static final String BM = "bm";
    public static final String LOGINSUCCESS = "login_success";
    public static final String HIT = "hit";
    public static final String USERID = "userid";
    public static final String OFFICEID = "officeid";
    public static final String CODE = "code";
    public static final int TIKU = 1;
    public static final String JPUSHID = "jpushId";
    public static final int REFRESHME = 0;
    public static final String POSTSID = "postsId";
    public static final String ISCOLLECT = "isCollect";
    public static final String TOKEN = "token";
    /**
     * Not final, unlike its neighbours. It is read at run time, and any code can reassign it.
     */
    public static String POSITION = "position";
    public static final String ARTICLID = "articlid";
    public static final String TITLE = "title";
    public static final String URLS = "urls";
    public static final String IMG = "img";
    public static final String PHONE = "phone";
    /**
     * A String holding "4", not an int, so compare it with equals.
     */
    public static final String TAGFOUR = "4";
    public static final int REQUESTCODES = 120;
    public static final String TAGS = "tags";
    public static final String DATES = "dates";
    public static final String NJMC = "njmc";
    public static final String PHOTOS = "photos";
    public static final String GOODID = "goodid";
}
