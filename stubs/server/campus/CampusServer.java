// Stand-in for the campus server: an in-memory NanoHTTPD server seeded from campus/seed.json.
package campus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

/**
 * Stands in for the campus server the app talks to (its mobile API, the pages its WebViews show
 * and the images it loads). State lives in memory, seeded from campus/seed.json; every path after
 * "mobile/" is one case of {@link #route}. Answers are {"code":..,"msg":..,"data":..} with the keys
 * the app's beans read; images are solid placeholder PNGs, uploads are kept and served back.
 */
public class CampusServer extends NanoHTTPD {
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "weekday"};
    private JSONObject db;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> answerNext = new HashMap<>();
    private int seq;
    private String base;

    public CampusServer(int port) {
        super("127.0.0.1", port);
        reset();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/mobile/";
    }

    /** Throws the state away and loads the seed again. */
    public synchronized void reset() {
        try (InputStream in = CampusServer.class.getClassLoader().getResourceAsStream("campus/seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            db = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        uploads.clear();
        answerNext.clear();
        seq = 1000;
    }

    /** The next request for the path (e.g. "news/findNews") is answered with this code alone. */
    public synchronized void answerNext(String path, int code) {
        answerNext.put(path, code);
    }

    /** One list of the current state, e.g. "guestBook", for a test to look at what arrived. */
    public synchronized JSONArray list(String name) {
        return db.getJSONArray(name);
    }

    public static void main(String[] args) throws Exception {
        CampusServer server = new CampusServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start(SOCKET_READ_TIMEOUT, false);
        System.out.println("campus server at " + server.baseUrl());
    }

    @Override
    public synchronized Response serve(IHTTPSession s) {
        Map<String, String> files = new HashMap<>();
        Map<String, String> p = new HashMap<>();
        try {
            // multipart text parts are read in the request's charset, and okhttp sends UTF-8
            String type = s.getHeaders().get("content-type");
            if (type != null && !type.contains("charset")) {
                s.getHeaders().put("content-type", type + "; charset=UTF-8");
            }
            if (s.getMethod() == Method.POST) {
                s.parseBody(files);
            }
            for (Map.Entry<String, List<String>> e : s.getParameters().entrySet()) {
                p.put(e.getKey(), e.getValue().get(0));
            }
            String host = s.getHeaders().get("host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + getListeningPort()) + "/mobile/";
            String path = s.getUri().replaceFirst("^/+(mobile/+)?", "");
            Integer code = answerNext.remove(path);
            return code != null ? json(code, "code " + code, null) : route(path, p, files);
        } catch (Exception e) {
            return json(500, "服务器错误: " + e, null);
        }
    }

    private Response route(String path, Map<String, String> p, Map<String, String> files) throws IOException {
        if (path.startsWith("img/")) {
            return image(path);
        }
        if (path.startsWith("page/")) {
            String[] part = path.split("/");
            JSONObject item = find(part[1], part[2]);
            if (item == null) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
            }
            String img = item.getString("img");
            return html(item.getString("title"), "<p>" + item.getOrDefault("content", "") + "</p>"
                    + (isEmpty(img) ? "" : "<img src=\"" + abs(img) + "\">"));
        }
        // the requesting user; a userId the server does not know is refused everywhere
        String userId = p.containsKey("sourceUserId") ? p.get("sourceUserId") : p.get("userId");
        JSONObject u = user(userId);
        if (!isEmpty(userId) && u == null) {
            return json(90002, "用户身份无效", null);
        }
        switch (path) {
            case "login": {
                JSONObject who = user(p.get("username"));
                if (who == null) {
                    return json(30001, "用户不存在", null);
                }
                if (!who.getString("password").equals(p.get("password"))) {
                    return json(30002, "密码错误", null);
                }
                JSONObject d = new JSONObject();
                for (String k : new String[]{"userType", "xm", "bm", "xsm", "zym", "njmc", "dh", "tokenRy", "isBi", "isGoods"}) {
                    d.put(k, who.getString(k));
                }
                d.put("userId", who.getString("id"));
                d.put("img", abs(who.getString("img")));
                d.put("token", "tk-" + who.getString("id"));
                return ok(d);
            }
            case "isMobileUser": {
                JSONObject who = user(p.get("username"));
                if (who == null) {
                    return json(30001, "用户不存在", null);
                }
                return who.getString("dh").equals(p.get("mobile")) ? ok(null) : json(30004, "手机号与账号不匹配", null);
            }
            case "resetPass": {
                JSONObject who = user(p.get("username"));
                if (who == null) {
                    return json(30001, "用户不存在", null);
                }
                who.put("password", p.get("password"));
                return ok(null);
            }
            case "index/findBanner": {
                JSONArray d = new JSONArray();
                for (Object img : db.getJSONArray("banners")) {
                    d.add(obj("img", abs((String) img)));
                }
                return ok(d);
            }
            case "news/findNews":
            case "news/findNotice": {
                List<Object> rows = new ArrayList<>();
                for (Object o : db.getJSONArray(path.endsWith("News") ? "news" : "notices")) {
                    rows.add(article((JSONObject) o, path.endsWith("News") ? "news" : "notices"));
                }
                return page(rows, p, true);
            }
            case "apply/getBrief":
                return html("学校简介", db.getJSONObject("pages").getString("brief"));
            case "apply/getSchoolMotto":
                return html("校训", db.getJSONObject("pages").getString("motto"));
            case "apply/getSchoolHonor":
                return html("学校荣誉", db.getJSONObject("pages").getString("honor"));
            case "my/getClause":
                return html("服务条款", db.getJSONObject("pages").getString("clause"));
            case "apply/findSchoolScenery": {
                JSONArray d = new JSONArray();
                for (Object o : db.getJSONArray("scenery")) {
                    JSONObject x = (JSONObject) o;
                    d.add(obj("title", x.getString("title"), "img", abs(x.getString("img")), "url", abs("page/scenery/" + x.getString("id"))));
                }
                return ok(d);
            }
            case "apply/findSchoolLead": {
                JSONArray d = new JSONArray();
                for (Object o : db.getJSONArray("leaders")) {
                    JSONObject x = (JSONObject) ((JSONObject) o).clone();
                    x.put("img", abs(x.getString("img")));
                    d.add(x);
                }
                return ok(d);
            }
            case "apply/findVideoList": {
                List<Object> rows = new ArrayList<>();
                for (Object o : db.getJSONArray("videos")) {
                    JSONObject x = (JSONObject) o;
                    rows.add(obj("id", x.getString("id"), "title", x.getString("title"), "img", abs(x.getString("img")),
                            "url", abs("page/videos/" + x.getString("id")), "date", x.getString("date")));
                }
                return page(rows, p, false);
            }
            case "bbs/findBbsTopic":
                return ok(db.getJSONArray("topics"));
            case "bbs/findBbsPostsList":
            case "bbs/search": {
                List<Object> rows = new ArrayList<>();
                for (Object o : db.getJSONArray("posts")) {
                    JSONObject x = (JSONObject) o;
                    if ((isEmpty(p.get("topicId")) || p.get("topicId").equals(x.getString("topicId")))
                            && (isEmpty(p.get("title")) || x.getString("title").contains(p.get("title")))) {
                        rows.add(post(x, false));
                    }
                }
                return page(rows, p, false);
            }
            case "bbs/findPostsDetail": {
                JSONObject x = find("posts", p.get("postsId"));
                return x == null ? json(500, "帖子不存在", null) : ok(post(x, true));
            }
            case "bbs/findPostsRevertDetail": {
                List<Object> rows = new ArrayList<>();
                for (Object o : db.getJSONArray("replies")) {
                    JSONObject x = (JSONObject) o;
                    if (x.getString("postsId").equals(p.get("postsId"))) {
                        JSONObject r = by(obj("id", x.getString("id"), "content", x.getString("content"), "createDate", x.getString("createDate")), x.getString("createById"));
                        JSONArray children = new JSONArray();
                        for (Object c : x.getJSONArray("children")) {
                            JSONObject y = (JSONObject) c;
                            children.add(by(obj("id", y.getString("id"), "content", y.getString("content"), "createDate", y.getString("createDate")), y.getString("createById")));
                        }
                        r.put("children", children);
                        rows.add(r);
                    }
                }
                return page(rows, p, false);
            }
            case "apply/findGoodsList": {
                List<Object> rows = new ArrayList<>();
                for (Object o : db.getJSONArray("goods")) {
                    JSONObject x = (JSONObject) o;
                    if (x.getString("state").equals("1") && (isEmpty(p.get("title")) || x.getString("title").contains(p.get("title")))) {
                        rows.add(by(obj("id", x.getString("id"), "title", x.getString("title"), "price", x.getString("price"), "img", first(x),
                                "createDate", x.getString("createDate")), x.getString("createById")));
                    }
                }
                return page(rows, p, false);
            }
            case "apply/findGoodsDetail":
            case "my/getEditGoods": {
                JSONObject x = find("goods", p.get("goodsId"));
                if (x == null) {
                    return json(500, "商品不存在", null);
                }
                JSONArray imgs = new JSONArray();
                for (Object img : x.getJSONArray("imgs")) {
                    imgs.add(abs((String) img));
                }
                JSONObject d = obj("title", x.getString("title"), "content", x.getString("content"), "price", x.getString("price"),
                        "bargain", x.getString("bargain"), "img", imgs);
                if (path.equals("apply/findGoodsDetail")) {
                    d.put("bargain", x.getString("bargain").equals("1") ? "可小刀" : "一口价");
                    x.put("hits", String.valueOf(x.getIntValue("hits") + 1));
                    d.put("hits", x.getString("hits"));
                    JSONObject w = user(x.getString("createById"));
                    by(d, w.getString("id")).put("createByMobile", w.getString("dh"));
                }
                return ok(d);
            }
            case "my/editGoodsA": {
                JSONObject x = find("goods", p.get("id"));
                if (x == null) {
                    return json(500, "商品不存在", null);
                }
                for (String k : new String[]{"title", "content", "price", "bargain"}) {
                    x.put(k, p.get(k));
                }
                JSONArray imgs = new JSONArray();
                for (Object kept : isEmpty(p.get("savePath")) ? new JSONArray() : JSON.parseArray(p.get("savePath"))) {
                    imgs.add(((String) kept).replaceFirst("^.*?/mobile/", ""));
                }
                imgs.addAll(save(files, "imgs"));
                x.put("imgs", imgs);
                return ok(null);
            }
            case "my/refGoods":
            case "my/delGoods": {
                JSONObject x = find("goods", p.get("goodsId"));
                if (x == null) {
                    return json(500, "商品不存在", null);
                }
                JSONArray goods = db.getJSONArray("goods");
                goods.remove(x);
                if (path.equals("my/refGoods")) {
                    x.put("state", "1");
                    x.put("createDate", now());
                    goods.add(0, x);
                } else if (x.getString("state").equals("1")) {
                    x.put("state", "0");
                    goods.add(0, x);
                }
                return ok(null);
            }
            case "apply/findBooks": {
                JSONArray d = new JSONArray();
                for (Object o : db.getJSONArray("departments")) {
                    JSONObject x = (JSONObject) o;
                    d.add(obj("id", x.getString("id"), "name", x.getString("name"), "count", x.getJSONArray("people").size()));
                }
                return ok(d);
            }
            case "apply/findDeptBooks": {
                JSONObject dept = find("departments", p.get("deptId"));
                JSONArray d = new JSONArray();
                for (Object o : dept == null ? new JSONArray() : dept.getJSONArray("people")) {
                    JSONObject x = (JSONObject) ((JSONObject) o).clone();
                    x.put("img", abs(x.getString("img")));
                    d.add(x);
                }
                return ok(d);
            }
            case "apply/findKaoChang": {
                if (isEmpty(p.get("userId")) && isEmpty(p.get("userNo"))) {
                    return json(600, "参数错误", null);
                }
                JSONObject who = u != null ? u : user(p.get("userNo"));
                if (who == null) {
                    return json(90002, "用户身份无效", null);
                }
                JSONArray d = db.getJSONObject("examRooms").getJSONArray(who.getString("id"));
                return ok(d == null ? new JSONArray() : d);
            }
        }
        if (u == null) {
            return json(90002, "用户身份无效", null);
        }
        String uid = u.getString("id");
        switch (path) {
            case "bindMobile":
                u.put("dh", p.get("mobile"));
                return ok(null);
            case "rclound/findFriendList": {
                JSONArray d = new JSONArray();
                for (Object o : db.getJSONArray("friends")) {
                    JSONObject f = (JSONObject) o;
                    JSONObject who = user(f.getString("friendId"));
                    if (f.getString("userId").equals(uid) && who != null) {
                        d.add(obj("userId", who.getString("id"), "name", who.getString("xm"), "portraitUri", abs(who.getString("img")),
                                "displayName", f.getString("remark"), "phoneNumber", who.getString("dh"), "message", f.getString("message")));
                    }
                }
                return ok(d);
            }
            case "rclound/findUserList": {
                JSONArray list = new JSONArray();
                String name = p.get("name");
                for (Object o : db.getJSONArray("users")) {
                    JSONObject x = (JSONObject) o;
                    if (!isEmpty(name) && (x.getString("id").equals(name) || x.getString("xm").contains(name))) {
                        list.add(obj("id", x.getString("id"), "name", x.getString("xm"), "img", abs(x.getString("img"))));
                    }
                }
                return ok(obj("list", list));
            }
            case "rclound/addFriend":
            case "rclound/delFriend": {
                String other = p.containsKey("targetUserId") ? p.get("targetUserId") : p.get("friendId");
                JSONObject who = user(other);
                if (who == null) {
                    return json(30001, "用户不存在", null);
                }
                JSONArray friends = db.getJSONArray("friends");
                friends.removeIf(o -> pair((JSONObject) o, uid, other) || pair((JSONObject) o, other, uid));
                if (path.endsWith("addFriend")) {
                    friends.add(obj("userId", uid, "friendId", other, "remark", who.getString("xm")));
                    friends.add(obj("userId", other, "friendId", uid, "remark", u.getString("xm"), "message", p.get("message")));
                }
                return ok(null);
            }
            case "news/isCollect":
                return ok(collected(uid).contains(p.get("newsId")) ? "1" : "0");
            case "news/editCollect": {
                JSONArray c = collected(uid);
                c.remove(p.get("newsId"));
                if ("0".equals(p.get("delFlag"))) {
                    c.add(0, p.get("newsId"));
                }
                return ok(null);
            }
            case "my/findMyCollect": {
                List<Object> rows = new ArrayList<>();
                for (Object id : collected(uid)) {
                    String list = find("news", (String) id) != null ? "news" : "notices";
                    JSONObject x = find(list, (String) id);
                    if (x != null) {
                        JSONObject r = article(x, list);
                        r.put("createDate", x.getString("date"));
                        rows.add(r);
                    }
                }
                return page(rows, p, false);
            }
            case "bbs/addPosts": {
                JSONObject x = obj("id", next(), "title", p.get("title"), "content", p.get("content"), "topicId", p.get("topicId"),
                        "createById", uid, "createDate", now());
                x.put("imgs", save(files, "imgs"));
                db.getJSONArray("posts").add(0, x);
                return ok(null);
            }
            case "bbs/addPostsRevert": {
                if (find("posts", p.get("postsId")) == null) {
                    return json(500, "帖子不存在", null);
                }
                JSONObject x = obj("id", next(), "postsId", p.get("postsId"), "content", p.get("content"), "createById", uid, "createDate", now());
                x.put("children", new JSONArray());
                db.getJSONArray("replies").add(x);
                return ok(null);
            }
            case "bbs/addPostsRevertRevert": {
                JSONObject r = find("replies", p.get("revertId"));
                if (r == null) {
                    return json(500, "回复不存在", null);
                }
                r.getJSONArray("children").add(obj("id", next(), "content", p.get("content"), "createById", uid, "createDate", now()));
                return ok(null);
            }
            case "my/findMyPosts": {
                List<Object> rows = new ArrayList<>();
                JSONArray replies = db.getJSONArray("replies");
                for (int i = replies.size() - 1; i >= 0; i--) {
                    JSONObject r = replies.getJSONObject(i);
                    JSONObject x = find("posts", r.getString("postsId"));
                    if (x != null && x.getString("createById").equals(uid) && !r.getString("createById").equals(uid)) {
                        JSONObject w = user(r.getString("createById"));
                        rows.add(obj("reverId", r.getString("id"), "reverContent", r.getString("content"), "reverCreateById", w.getString("id"),
                                "reverCreateByName", w.getString("xm"), "reverCreateByImg", abs(w.getString("img")), "reverCreateDate", r.getString("createDate"),
                                "postsTitle", x.getString("title"), "postsContent", x.getString("content")));
                    }
                }
                return page(rows, p, false);
            }
            case "apply/addGoods": {
                JSONObject x = obj("id", next(), "title", p.get("title"), "content", p.get("content"), "price", p.get("price"),
                        "bargain", p.get("bargain"), "hits", "0", "state", "1", "createById", uid, "createDate", now());
                x.put("imgs", save(files, "imgs"));
                db.getJSONArray("goods").add(0, x);
                return ok(null);
            }
            case "my/findMyGoodsList": {
                String state = isEmpty(p.get("state")) ? "1" : p.get("state");
                List<Object> rows = new ArrayList<>();
                for (Object o : db.getJSONArray("goods")) {
                    JSONObject x = (JSONObject) o;
                    if (x.getString("createById").equals(uid) && x.getString("state").equals(state)) {
                        rows.add(obj("id", x.getString("id"), "title", x.getString("title"), "price", x.getString("price"), "img", first(x),
                                "hits", x.getString("hits"), "state", state, "createDate", x.getString("createDate")));
                    }
                }
                return page(rows, p, false);
            }
            case "my/editImg": {
                JSONArray saved = save(files, "img");
                if (saved.isEmpty()) {
                    return json(30003, "参数错误", null);
                }
                u.put("img", saved.getString(0));
                return ok(obj("img", abs(saved.getString(0))));
            }
            case "my/editPass":
                if (!u.getString("password").equals(p.get("oldPass"))) {
                    return json(30002, "密码错误", null);
                }
                u.put("password", p.get("newPass"));
                return ok(null);
            case "apply/findKb": {
                int week = isEmpty(p.get("week")) ? db.getIntValue("currentWeek") : Integer.parseInt(p.get("week"));
                Calendar day = Calendar.getInstance();
                day.setTime(parse("yyyy-MM-dd", db.getString("termStart")));
                day.add(Calendar.DAY_OF_MONTH, (week - 1) * 7);
                JSONArray weekData = new JSONArray();
                for (String name : DAYS) {
                    JSONArray kj = new JSONArray();
                    for (Object o : db.getJSONArray("lessons")) {
                        JSONObject l = (JSONObject) o;
                        if (l.getString("userId").equals(uid) && l.getIntValue("week") == week && l.getString("day").equals(name)) {
                            kj.add(obj("skjc", l.getString("skjc"), "kcm", l.getString("kcm"), "jsm", l.getString("jsm"), "bjm", l.getString("bjm")));
                        }
                    }
                    weekData.add(obj("weekDay", name, "weekDate", new SimpleDateFormat("MM-dd").format(day.getTime()), "kjData", kj));
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                return ok(obj("week", week, "weekData", weekData));
            }
            case "apply/findCjList": {
                JSONArray d = db.getJSONObject("grades").getJSONArray(uid);
                return ok(d == null ? new JSONArray() : d);
            }
            case "apply/findGz": {
                Calendar now = Calendar.getInstance();
                Calendar at = Calendar.getInstance();
                at.setTime(parse("yyyy-MM", p.get("date")));
                int back = (now.get(Calendar.YEAR) - at.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - at.get(Calendar.MONTH);
                JSONObject mine = db.getJSONObject("payslips").getJSONObject(uid);
                JSONObject d = mine == null ? null : mine.getJSONObject(String.valueOf(back));
                return ok(d != null ? d : obj("gjValue", "", "xnValue", "", "rsValue", "", "gjList", new JSONArray(), "xnList", new JSONArray(), "rsList", new JSONArray()));
            }
            case "apply/findBiList": {
                JSONArray list = new JSONArray();
                for (Object o : db.getJSONArray("reports")) {
                    JSONObject x = (JSONObject) o;
                    list.add(obj("id", x.getString("id"), "title", x.getString("title"), "url", abs("page/reports/" + x.getString("id")), "date", x.getString("date")));
                }
                return ok(obj("list", list));
            }
            case "apply/addGuestBook": {
                JSONObject x = obj("id", next(), "content", p.get("content"), "createById", uid, "createDate", now());
                x.put("imgs", save(files, "imgs"));
                db.getJSONArray("guestBook").add(x);
                return ok(null);
            }
        }
        return json(404, "接口不存在: " + path, null);
    }

    /** The user with this id (student or staff number), or null. */
    private JSONObject user(String id) {
        return find("users", id);
    }

    /** The item with this id in one of the seed's lists, or null. */
    private JSONObject find(String list, String id) {
        JSONArray items = db.getJSONArray(list);
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.getJSONObject(i).getString("id").equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /** One page of rows: {pageCount, list}; 20001 once pageNo is past the last page. */
    private Response page(List<Object> rows, Map<String, String> p, boolean listOnly) {
        int size = isEmpty(p.get("pageSize")) ? 10 : Integer.parseInt(p.get("pageSize"));
        int no = isEmpty(p.get("pageNo")) ? 1 : Integer.parseInt(p.get("pageNo"));
        int count = (rows.size() + size - 1) / size;
        if (no > 1 && no > count) {
            return json(20001, "没有更多数据了", null);
        }
        List<Object> list = rows.subList(Math.min((no - 1) * size, rows.size()), Math.min(no * size, rows.size()));
        JSONArray page = new JSONArray(new ArrayList<>(list));
        return ok(listOnly ? page : obj("pageCount", count, "pageNo", no, "isEmpty", rows.isEmpty(), "list", page));
    }

    /** A news or notice row as the lists show it; its url is the article page. */
    private JSONObject article(JSONObject x, String list) {
        return obj("id", x.getString("id"), "title", x.getString("title"), "img", abs(x.getString("img")), "date", x.getString("date"),
                "url", abs("page/" + list + "/" + x.getString("id")), "hits", x.getString("hits"));
    }

    /** A post as a list row, or with all its images as the detail header. */
    private JSONObject post(JSONObject x, boolean detail) {
        JSONObject topic = find("topics", x.getString("topicId"));
        JSONObject r = by(obj("id", x.getString("id"), "title", x.getString("title"), "content", x.getString("content"),
                "createDate", x.getString("createDate"), "topicName", topic == null ? "" : topic.getString("title")), x.getString("createById"));
        if (detail) {
            JSONArray imgs = new JSONArray();
            for (Object img : x.getJSONArray("imgs")) {
                imgs.add(abs((String) img));
            }
            r.put("imgList", imgs);
        } else {
            r.put("img", first(x));
        }
        return r;
    }

    /** Adds the author's id, name and avatar to a row. */
    private JSONObject by(JSONObject row, String userId) {
        JSONObject w = user(userId);
        row.put("createById", userId);
        row.put("createByName", w == null ? "" : w.getString("xm"));
        row.put("createByImg", w == null ? "" : abs(w.getString("img")));
        return row;
    }

    /** The address of an item's first image, or "". */
    private String first(JSONObject x) {
        JSONArray imgs = x.getJSONArray("imgs");
        return imgs.isEmpty() ? "" : abs(imgs.getString(0));
    }

    /** The user's collected article ids, newest first. */
    private JSONArray collected(String userId) {
        JSONObject all = db.getJSONObject("collections");
        if (!all.containsKey(userId)) {
            all.put(userId, new JSONArray());
        }
        return all.getJSONArray(userId);
    }

    private static boolean pair(JSONObject f, String a, String b) {
        return f.getString("userId").equals(a) && f.getString("friendId").equals(b);
    }

    /** Keeps the uploaded files of a multipart field (NanoHTTPD names repeats imgs, imgs1, imgs2, ...). */
    private JSONArray save(Map<String, String> files, String field) throws IOException {
        JSONArray names = new JSONArray();
        for (int i = 0; files.containsKey(i == 0 ? field : field + i); i++) {
            String name = "img/up" + next() + ".png";
            uploads.put(name, Files.readAllBytes(Paths.get(files.get(i == 0 ? field : field + i))));
            names.add(name);
        }
        return names;
    }

    /** An upload, or a small solid PNG whose colour follows the name. */
    private Response image(String path) throws IOException {
        byte[] bytes = uploads.get(path);
        if (bytes == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.4f, 0.9f);
            for (int i = 0; i < 64 * 64; i++) {
                img.setRGB(i % 64, i / 64, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
        }
        return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(bytes), bytes.length);
    }

    private Response html(String title, String body) {
        return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body.replace("src=\"img/", "src=\"" + base + "img/") + "</body></html>");
    }

    private Response ok(Object data) {
        return json(200, "成功", data);
    }

    private Response json(int code, String msg, Object data) {
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", JSON.toJSONString(obj("code", code, "msg", msg, "data", data)));
    }

    /** An absolute address at this server for a stored relative one; "" stays "". */
    private String abs(String rel) {
        return isEmpty(rel) || rel.startsWith("http") ? rel : base + rel;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static Date parse(String format, String text) {
        try {
            return new SimpleDateFormat(format).parse(text);
        } catch (Exception e) {
            return new Date();
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
