/*
 * Holds the app's server addresses as string constants. HOST is the root, and every other field is
 * HOST followed by a path, grouped by first segment into root-level calls such as login and
 * version, index, news, apply, my, bbs and rclound. Each value is a compile-time constant
 * expression, so the Java compiler copies it into every class that reads it. A change to HOST or
 * to a path therefore reaches callers only after they are recompiled. Nothing here sends a
 * request: callers pass these strings to their HTTP client and add any query parameters
 * themselves.
 */
package com.dalmerex.example.liaodongxueyuan.model;

/**
 * The class has no instance members and serves only as a namespace for static constants. Paths are
 * appended to HOST with no separator of their own, so HOST + "login" forms a separate path segment
 * only because HOST ends with a slash; HOST must keep that trailing slash. The fragment that lists
 * forum posts builds the same path as FINDBBSPOSTSLIST by hand from HOST, so a change to that path
 * has to be made in both places.
 */
public class AppNetConfig{

    /**
     * 接口根地址
     */
    public static final String HOST = "https://campus.example/mobile/";
    /**
     * 登录
     */
    public static final String LOGIN = HOST + "login";
    /**
     * 找回密码
     */
    public static final String RESETPASS = HOST + "resetPass";
    /**
     * 绑定手机号
     */
    public static final String BINDMOBILE = HOST + "bindMobile";
    /**
     * 判断是否手机号上传过信息
     */
    public static final String ISMOBILEUSER = HOST + "isMobileUser";
    /**
     * 获取轮播图
     */
    public static final String FINDBANNER = HOST + "index/findBanner";
    /**
     * 获取新闻
     */
    public static final String FINDNEWS = HOST + "news/findNews";
    /**
     * 获取高校简介
     */
    public static final String GETBRIEF = HOST + "apply/getBrief";
    /**
     * 获取高校学校荣誉
     */
    public static final String GETSCHOOLHONOR = HOST + "apply/getSchoolHonor";
    /**
     * 获取校训
     */
    public static final String GETSCHOOLMOTTO = HOST + "apply/getSchoolMotto";
    /**
     * 获取公告列表
     */
    public static final String FINDNOTICE = HOST + "news/findNotice";

    /**
     * 获取学校领导列表
     */
    public static final String FINDSCHOOLLEAD = HOST + "apply/findSchoolLead";
    /**
     * 获取校园风景列表
     */
    public static final String FINDSCHOOLSCENERY = HOST + "apply/findSchoolScenery";

    /**
     * 获取视频列表
     */
    public static final String FINDVIDEOLIST = HOST + "apply/findVideoList";

    /**
     * 获取我的帖子列表
     */
    public static final String FINDMYMESSAGE = HOST + "my/findMyPosts";
    /**
     * 获取我的收藏列表
     */
    public static final String FINDMYCOLLECT = HOST + "my/findMyCollect";

    /**
     * 获取我的商品列表
     */
    public static final String FINDMYGOODSLIST = HOST + "my/findMyGoodsList";
    /**
     * 获取待编辑的商品信息
     */
    public static final String GETEDITGOODS = HOST + "my/getEditGoods";
    /**
     * 获取我的服务条款
     */
    public static final String GETCLAUSE = HOST + "my/getClause";
    /**
     * 编辑商品
     */
    public static final String EDITGOODS = HOST + "my/editGoodsA";
    /**
     * 刷新商品
     */
    public static final String REFGOODS = HOST + "my/refGoods";
    /**
     * 是否上传商品
     */
    public static final String ISGOODS = HOST + "my/isGoods";
    /**
     * 删除商品
     */
    public static final String DELGOODS = HOST + "my/delGoods";

    /**
     * 获取成绩列表
     */
    public static final String FINDCJLIST = HOST + "apply/findCjList";
    /**
     * 获取课表
     */
    public static final String FINDKB = HOST + "apply/findKb";
    /**
     * FINDGZ has no descriptive comment. Its value is HOST followed by apply/findGz. Like every
     * other constant here it carries no query string, so parameters come from the caller.
     */
    public static final String FINDGZ = HOST + "apply/findGz";
    /**
     * 提交意见反馈
     */
    public static final String ADDGUESTBOOK = HOST + "apply/addGuestBook";
    /**
     * FINDBILIST is HOST followed by apply/findBiList. Because it is a compile-time constant, a
     * read of AppNetConfig.FINDBILIST in another class is replaced by the string itself and does
     * not even load this class.
     */
    public static final String FINDBILIST = HOST + "apply/findBiList";
    /**
     * 考场查询
     */
    public static final String FINDKAOCHANG = HOST + "apply/findKaoChang";
    /**
     * 添加商品
     */
    public static final String ADDGOODS = HOST + "apply/addGoods";
    /**
     * 搜索
     */
    public static final String SEARCH = HOST + "bbs/search";
    /**
     * 获取一级目录
     */
    public static final String FINDBOOKS = HOST + "apply/findBooks";

    /**
     * 获取二级目录
     */
    public static final String FINDDEPTBOOKS = HOST + "apply/findDeptBooks";
    /**
     * 获取商品列表
     */
    public static final String FINDGOODSLIST = HOST + "apply/findGoodsList";
    /**
     * 修改密码
     */
    public static final String EDITPASS = HOST + "my/editPass";
    /**
     * 修改头像
     */
    public static final String EDITIMG = HOST + "my/editImg";
    /**
     * 商品详情
     */
    public static final String FINDGOODSDETAIL = HOST + "apply/findGoodsDetail";
    /**
     * 版本更新
     */
    public static final String CHECKVERSON = HOST + "version";

    /**
     * 获取论坛列表
     */
    public static final String FINDBBSPOSTSLIST = HOST + "bbs/findBbsPostsList";
    /**
     * 获取论坛话题
     */
    public static final String FINDBBSTOPIC = HOST + "bbs/findBbsTopic";
    /**
     * 获取帖子详情
     */
    public static final String FINDPOSTSDETAIL = HOST + "bbs/findPostsDetail";
    /**
     * 获取帖子回复详情
     */
    public static final String FINDPOSTSREVERTDETAIL = HOST + "bbs/findPostsRevertDetail";
    /**
     * 回复帖子
     */
    public static final String ADDPOSTSREVERT = HOST + "bbs/addPostsRevert";
    /**
     * 发帖
     */
    public static final String ADDPOSTS = HOST + "bbs/addPosts";
    /**
     * 是否已收藏
     */
    public static final String ISCOLLECT = HOST + "news/isCollect";
    /**
     * 编辑收藏
     */
    public static final String EDITCOLLECT = HOST + "news/editCollect";
    /**
     * 回复帖子的回复
     */
    public static final String ADDPOSTSREVERTREVERT = HOST + "bbs/addPostsRevertRevert";
    /**
     * 获取群组详情
     */
    public static final String FINDGROUPDETAIL = HOST + "rclound/findGroupDetail";
    /**
     * 获取好友详情
     */
    public static final String FINDFRIENDDETAIL = HOST + "rclound/findFriendDetail";

    /**
     * 加好友
     */
    public static final String ADDFRIEND = HOST + "rclound/addFriend";
    /**
     * 删除好友
     */
    public static final String DELFRIEND = HOST + "rclound/delFriend";
    /**
     * 编辑好友信息
     */
    public static final String EDITFRIENDINFO = HOST + "rclound/editFriendInfo";
    /**
     * 是否为好友
     */
    public static final String ISFRIEND = HOST + "rclound/isFriend";
    /**
     * 加群组
     */
    public static final String ADDGROUP = HOST + "rclound/addGroup";
    /**
     * 删除群组
     */
    public static final String DELGROUP = HOST + "rclound/delGroup";
    /**
     * 编辑群
     */
    public static final String EDITGROUP = HOST + "rclound/editGroup";
    /**
     * 获取群组ID
     */
    public static final String GETGROUPID = HOST + "rclound/getGroupId";
    /**
     * 查找群列表
     */
    public static final String FINDGROUPLIST = HOST + "rclound/findGroupList";
    /**
     * 查找朋友列表
     */
    public static final String FINDFRIENDLIST = HOST + "rclound/findFriendList";
    /**
     * 加群聊
     */
    public static final String JOINGROUP = HOST + "rclound/joinGroup";
    /**
     * 查找用户列表
     */
    public static final String FINDUSERLIST = HOST + "rclound/findUserList";
    /**
     * 查找已加入群组的用户
     */
    public static final String FINDJOINGROUPUSER = HOST + "rclound/findJoinGroupUser";
    /**
     * 查找消息列表
     */
    public static final String FINDMESSAGELIST = HOST + "rclound/findMessageList";
    /**
     * 退群
     */
    public static final String QUITGROUP = HOST + "rclound/quitGroup";
}
