package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Actions of the user centre (App/User profile, follows, collections, notifications, fans, author
 * pages and albums, bindings, push switches; App/Set feedback, help and pages;
 * App/Login/bindingSocialite; the reward rankings of App/AuthorReward). Seed content from
 * server-data/user.json. State tables: "follow" (by user_id|author_id), "album" (by album_id:
 * user_id, content, images [urls], add_time), "album_like" (by user_id|album_id), "album_msg" (by
 * id: album_id, user_id, content), "message" (by msg_id; user_id "" = every user), "message_del"
 * (by user_id|msg_id), "binding" (by user_id|type), "push" (by user_id), "feedback".
 * Collections and purchases are read from the content areas' tables "diy", "video", "article"
 * (items by id, user_id = author) and their "KIND_collect" / "KIND_buy" rows ({user_id, KIND_id
 * or id}); rewards from "reward" ({user_id, author_id, money, status "1" = paid}).
 */
public class UserArea {
    private static final String[] KINDS = {null, null, "diy", "video", "article"};

    static void register(AppServer s) {
        State st = s.state;
        JSONObject data = s.data("user.json");
        for (Object o : data.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            st.addUser(u.getString("user_id"), u.getString("phone"), null, u.getString("nickname"), u.getString("headimg"));
        }
        for (Object o : data.getJSONArray("follows")) {
            JSONObject f = (JSONObject) o;
            st.table("follow").put(f.getString("user_id") + "|" + f.getString("author_id"), f);
        }
        for (Object o : data.getJSONArray("albums")) {
            addRow(st, "album", "album_id", (JSONObject) o);
        }
        for (Object o : data.getJSONArray("messages")) {
            JSONObject m = (JSONObject) o;
            m.put("user_id", "");
            addRow(st, "message", "msg_id", m);
        }
        JSONObject help = data.getJSONObject("help");

        s.register("App/User/userIndex", r -> {
            JSONObject u = r.needUser().clone();
            String id = u.getString("user_id");
            u.put("follow_num", String.valueOf(fans(st, id).size()));
            int collect = rows(st, "follow", id).size(), buy = 0;
            for (int t = 2; t <= 4; t++) {
                collect += rows(st, KINDS[t] + "_collect", id).size();
                buy += rows(st, KINDS[t] + "_buy", id).size();
            }
            u.put("collect_num", collect);
            u.put("buy", buy);
            return u;
        });
        s.register("App/User/userSet", r -> {
            JSONObject u = r.needUser();
            if (!r.str("nickname", "").trim().isEmpty()) {
                u.put("nickname", r.str("nickname").trim());
            }
            if (r.str("sign") != null) {
                u.put("sign", r.str("sign"));
            }
            r.msg = "修改成功";
            return null;
        });
        s.register("App/User/userHeadimgSet", r -> {
            r.needUser().put("headimg", r.need("headimg", "请上传头像"));
            r.msg = "头像已更换";
            return null;
        });
        s.register("App/User/userHomeimgSet", r -> {
            r.needUser().put("homeimg", r.need("homeimg", "请上传图片"));
            r.msg = "背景已更换";
            return null;
        });

        s.register("App/User/authorHome", r -> {
            JSONObject a = author(st, r);
            JSONObject me = r.user();
            JSONObject out = new JSONObject();
            for (String k : new String[]{"user_id", "headimg", "homeimg", "nickname", "level", "sign"}) {
                out.put(k, a.getString(k));
            }
            out.put("follow_num", String.valueOf(fans(st, a.getString("user_id")).size()));
            String meId = me == null ? "" : me.getString("user_id");
            out.put("is_follow", meId.equals(a.getString("user_id")) ? 2
                    : st.table("follow").containsKey(meId + "|" + a.getString("user_id")) ? 1 : 0);
            return out;
        });
        s.register("App/User/followAdd", r -> {
            JSONObject u = r.needUser();
            String id = author(st, r).getString("user_id");
            if (id.equals(u.getString("user_id"))) {
                throw new Fail("本人不能关注自己");
            }
            String key = u.getString("user_id") + "|" + id;
            if (st.table("follow").containsKey(key)) {
                throw new Fail("已经关注过了");
            }
            JSONObject f = new JSONObject();
            f.put("user_id", u.getString("user_id"));
            f.put("author_id", id);
            st.table("follow").put(key, f);
            r.msg = "关注成功";
            return null;
        });
        s.register("App/User/followDel", r -> {
            JSONObject u = r.needUser();
            removeMine(st, "follow", u, r.need("author_id", "请选择作者"), "还没有关注");
            r.msg = "已取消关注";
            return null;
        });
        s.register("App/User/fans", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject f : fans(st, author(st, r).getString("user_id"))) {
                JSONObject fan = st.user(f.getString("user_id"));
                JSONObject o = new JSONObject();
                o.put("user_id", fan.getString("user_id"));
                o.put("nickname", fan.getString("nickname"));
                o.put("headimg", fan.getString("headimg"));
                out.add(o);
            }
            return page(out, r, 10);
        });
        s.register("App/User/collectList", r -> {
            JSONObject u = r.needUser();
            int type = r.num("type", 1);
            JSONArray out = new JSONArray();
            if (type == 1) {
                for (JSONObject f : rows(st, "follow", u.getString("user_id"))) {
                    JSONObject a = st.user(f.getString("author_id"));
                    JSONObject o = new JSONObject();
                    o.put("author_id", a.getString("user_id"));
                    o.put("nickname", a.getString("nickname"));
                    o.put("headimg", a.getString("headimg"));
                    o.put("works_num", works(st, "diy", a) + works(st, "video", a) + works(st, "article", a));
                    out.add(0, o);
                }
            } else if (type <= 4) {
                String kind = KINDS[type];
                for (JSONObject c : rows(st, kind + "_collect", u.getString("user_id"))) {
                    String itemId = c.getString(c.containsKey(kind + "_id") ? kind + "_id" : "id");
                    JSONObject item = st.table(kind).get(itemId);
                    if (item != null) {
                        JSONObject o = new JSONObject();
                        o.put(kind + "_id", itemId);
                        o.put("title", item.getString("title"));
                        o.put(type == 4 ? "pic_one" : "cover", item.getString(type == 4 ? "pic_one" : "cover"));
                        o.put("make_num", item.getString("make_num"));
                        out.add(0, o);
                    }
                }
            }
            return page(out, r, 10);
        });

        s.register("App/User/messageList", r -> {
            JSONObject u = r.needUser();
            String me = u.getString("user_id");
            String type = r.str("type", "1");
            JSONArray out = new JSONArray();
            for (JSONObject m : st.table("message").values()) {
                if (type.equals(m.getString("type")) && (m.getString("user_id").isEmpty() || m.getString("user_id").equals(me))
                        && !st.table("message_del").containsKey(me + "|" + m.getString("msg_id"))) {
                    out.add(0, messageView(st, m));
                }
            }
            return page(out, r, 10);
        });
        s.register("App/User/messageDel", r -> {
            JSONObject u = r.needUser();
            for (String id : r.need("msg_id", "请选择消息").split(",")) {
                JSONObject m = st.table("message").get(id.trim());
                if (m != null && (m.getString("user_id").isEmpty() || m.getString("user_id").equals(u.getString("user_id")))) {
                    st.table("message_del").put(u.getString("user_id") + "|" + id.trim(), m);
                }
            }
            r.msg = "删除成功";
            return null;
        });

        s.register("App/User/authorHomeDiy", r -> works(st, r, "diy", "diy_id", "cover", "price", "title", "make_num"));
        s.register("App/User/authorHomeVideo", r -> {
            String id = author(st, r).getString("user_id");
            JSONArray out = new JSONArray();
            for (JSONObject v : st.table("video").values()) {
                if (id.equals(v.getString("user_id"))) {
                    out.add(0, VideoArea.view(st, v, r.user()));
                }
            }
            return page(out, r, 10);
        });
        s.register("App/User/authorHomeAlbum", r -> {
            String id = author(st, r).getString("user_id");
            JSONArray list = new JSONArray();
            for (JSONObject al : st.table("album").values()) {
                if (id.equals(al.getString("user_id"))) {
                    list.add(0, al);
                }
            }
            list = page(list, r, 10);
            if (r.num("album_type", 1) == 2) {
                JSONArray urls = new JSONArray();
                for (Object al : list) {
                    urls.addAll(((JSONObject) al).getJSONArray("images"));
                }
                JSONObject out = new JSONObject();
                out.put("url", urls);
                return out;
            }
            JSONArray out = new JSONArray();
            for (Object al : list) {
                JSONObject a = (JSONObject) al, o = albumView(st, a), owner = st.user(a.getString("user_id"));
                o.put("album_id", a.getString("album_id"));
                o.put("nickname", owner.getString("nickname"));
                o.put("headimg", owner.getString("headimg"));
                o.put("content", a.getString("content"));
                o.put("add_time", a.getString("add_time"));
                o.put("image", a.getJSONArray("images"));
                out.add(o);
            }
            return out;
        });
        s.register("App/User/albumDel", r -> {
            JSONObject a = album(st, r);
            if (!a.getString("user_id").equals(r.needUser().getString("user_id"))) {
                throw new Fail("只能删除自己的相册");
            }
            st.table("album").remove(a.getString("album_id"));
            r.msg = "删除成功";
            return null;
        });
        s.register("App/User/albumLikeAdd", r -> {
            JSONObject u = r.needUser();
            JSONObject a = album(st, r);
            String key = u.getString("user_id") + "|" + a.getString("album_id");
            if (st.table("album_like").containsKey(key)) {
                throw new Fail("已经点过赞了");
            }
            JSONObject like = new JSONObject();
            like.put("user_id", u.getString("user_id"));
            like.put("album_id", a.getString("album_id"));
            st.table("album_like").put(key, like);
            r.msg = "点赞成功";
            return albumView(st, a);
        });
        s.register("App/User/albumMsgAdd", r -> {
            JSONObject u = r.needUser();
            JSONObject a = album(st, r);
            JSONObject m = new JSONObject();
            m.put("album_id", a.getString("album_id"));
            m.put("user_id", u.getString("user_id"));
            m.put("content", r.need("content", "评论内容不能为空"));
            addRow(st, "album_msg", "id", m);
            if (!a.getString("user_id").equals(u.getString("user_id"))) {
                JSONObject note = new JSONObject();
                note.put("user_id", a.getString("user_id"));
                note.put("type", "3");
                note.put("title", u.getString("nickname") + " 评论了你的相册");
                note.put("content", m.getString("content"));
                addRow(st, "message", "msg_id", note);
            }
            r.msg = "评论成功";
            return albumView(st, a);
        });

        s.register("App/User/bindingStatus", r -> {
            String me = r.needUser().getString("user_id");
            JSONObject out = new JSONObject();
            out.put("is_qq", st.table("binding").containsKey(me + "|qq") ? 1 : 0);
            out.put("is_weixin", st.table("binding").containsKey(me + "|wechat") ? 1 : 0);
            out.put("is_weibo", st.table("binding").containsKey(me + "|weibo") ? 1 : 0);
            return out;
        });
        s.register("App/Login/bindingSocialite", r -> {
            String me = r.needUser().getString("user_id");
            String type = r.str("type", "");
            if (!type.matches("qq|wechat|weibo")) {
                throw new Fail("不支持的绑定方式");
            }
            String openid = r.str("uid", r.str("access_token", r.str("code", "")));
            if (openid.isEmpty()) {
                throw new Fail("授权失败");
            }
            JSONObject b = new JSONObject();
            b.put("uid", openid);
            st.table("binding").put(me + "|" + type, b);
            r.msg = "绑定成功";
            return null;
        });
        s.register("App/User/pushStatus", r -> push(st, r.needUser()));
        s.register("App/User/setPush", r -> {
            JSONObject p = push(st, r.needUser());
            p.put("is_push_diy", "0".equals(r.str("diy")) ? "0" : "1");
            p.put("is_push_video", "0".equals(r.str("video")) ? "0" : "1");
            p.put("is_push_article", "0".equals(r.str("article")) ? "0" : "1");
            r.msg = "设置成功";
            return null;
        });

        s.register("App/AuthorReward/totalRewardAuthorList", r -> ranking(st, "user_id"));
        s.register("App/AuthorReward/totalAuthorRewardList", r -> ranking(st, "author_id"));

        s.register("App/Set/feedbackAdd", r -> {
            JSONObject f = new JSONObject();
            JSONObject u = r.user();
            f.put("user_id", u == null ? "" : u.getString("user_id"));
            f.put("content", r.need("content", "反馈内容不能为空"));
            f.put("contact_way", r.need("contact_way", "联系方式不能为空"));
            addRow(st, "feedback", "id", f);
            r.msg = "感谢您的反馈";
            return null;
        });
        s.register("App/Set/helpCenterList", r -> {
            JSONObject out = new JSONObject();
            out.put("last_update_time", help.getString("last_update_time"));
            JSONArray problem = new JSONArray();
            for (Object c : help.getJSONArray("problem")) {
                JSONObject cat = new JSONObject(), cate = (JSONObject) c;
                cat.put("cate_name", cate.getString("cate_name"));
                JSONArray list = new JSONArray();
                for (Object i : cate.getJSONArray("list")) {
                    JSONObject item = new JSONObject();
                    item.put("id", ((JSONObject) i).getString("id"));
                    item.put("title", ((JSONObject) i).getString("title"));
                    list.add(item);
                }
                cat.put("list", list);
                problem.add(cat);
            }
            out.put("problem", problem);
            return out;
        });
        s.register("App/Set/helpCenterDetail", r -> {
            for (Object c : help.getJSONArray("problem")) {
                for (Object i : ((JSONObject) c).getJSONArray("list")) {
                    JSONObject item = (JSONObject) i;
                    if (item.getString("id").equals(r.str("id"))) {
                        JSONObject out = new JSONObject();
                        out.put("title", item.getString("title"));
                        out.put("content", item.getString("content"));
                        out.put("update_time", help.getString("last_update_time"));
                        return out;
                    }
                }
            }
            throw new Fail("帮助内容不存在");
        });
        s.register("App/Set/agreement", r -> {
            String url = data.getJSONObject("pages").getString(r.str("name", ""));
            if (url == null) {
                throw new Fail("页面不存在");
            }
            JSONObject out = new JSONObject();
            out.put("url", url);
            return out;
        });
    }

    private static void addRow(State st, String table, String idKey, JSONObject row) {
        String id = String.valueOf(st.nextId(table));
        row.put(idKey, id);
        if (!row.containsKey("add_time")) {
            row.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        }
        st.table(table).put(id, row);
    }

    /** A user's rows of a table (rows with user_id; purchases marked del left out). */
    private static List<JSONObject> rows(State st, String table, String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : st.table(table).values()) {
            if (userId.equals(row.getString("user_id")) && !row.getBooleanValue("del")) {
                out.add(row);
            }
        }
        return out;
    }

    private static void removeMine(State st, String table, JSONObject u, String ids, String none) throws Fail {
        boolean any = false;
        for (String id : ids.split(",")) {
            any |= st.table(table).remove(u.getString("user_id") + "|" + id.trim()) != null;
        }
        if (!any) {
            throw new Fail(none);
        }
    }

    private static List<JSONObject> fans(State st, String authorId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : st.table("follow").values()) {
            if (authorId.equals(f.getString("author_id")) && st.user(f.getString("user_id")) != null) {
                out.add(f);
            }
        }
        return out;
    }

    private static JSONObject author(State st, Req r) throws Fail {
        JSONObject a = st.user(r.str("author_id"));
        if (a == null) {
            throw new Fail("作者不存在");
        }
        return a;
    }

    private static int works(State st, String kind, JSONObject author) {
        int n = 0;
        for (JSONObject w : st.table(kind).values()) {
            n += author.getString("user_id").equals(w.getString("user_id")) ? 1 : 0;
        }
        return n;
    }

    /** An author's items of a content table, newest first, with the named fields. */
    private static JSONArray works(State st, Req r, String kind, String... fields) throws Fail {
        String id = author(st, r).getString("user_id");
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONObject> e : st.table(kind).entrySet()) {
            if (id.equals(e.getValue().getString("user_id"))) {
                JSONObject o = new JSONObject();
                for (String f : fields) {
                    o.put(f, e.getValue().getString(f));
                }
                o.put(fields[0], e.getKey());
                out.add(0, o);
            }
        }
        return page(out, r, 10);
    }

    private static JSONArray page(JSONArray all, Req r, int defSize) {
        int size = Math.max(1, r.num("pageSize", defSize));
        int from = Math.max(0, r.num("page", 1) - 1) * size;
        return new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static JSONObject album(State st, Req r) throws Fail {
        JSONObject a = st.table("album").get(r.str("album_id", ""));
        if (a == null) {
            throw new Fail("相册不存在");
        }
        return a;
    }

    /** An album's likes and comments, as the list and the like / comment answers send them. */
    private static JSONObject albumView(State st, JSONObject a) {
        JSONArray likes = new JSONArray(), msgs = new JSONArray();
        for (JSONObject l : st.table("album_like").values()) {
            if (a.getString("album_id").equals(l.getString("album_id"))) {
                JSONObject o = new JSONObject();
                o.put("nickname", st.user(l.getString("user_id")).getString("nickname"));
                likes.add(o);
            }
        }
        for (JSONObject m : st.table("album_msg").values()) {
            if (a.getString("album_id").equals(m.getString("album_id"))) {
                JSONObject o = new JSONObject();
                o.put("user_id", m.getString("user_id"));
                o.put("nickname", st.user(m.getString("user_id")).getString("nickname"));
                o.put("content", m.getString("content"));
                msgs.add(o);
            }
        }
        JSONObject out = new JSONObject();
        out.put("like_nickname", likes);
        out.put("msg", msgs);
        return out;
    }

    /** A notification as the list sends it; a material notice (type 1) names its DIY / video / article. */
    private static JSONObject messageView(State st, JSONObject m) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"msg_id", "type", "matter_type", "title", "content", "cover"}) {
            o.put(k, m.getString(k));
        }
        if ("1".equals(m.getString("type"))) {
            String kind = KINDS[Integer.parseInt(m.getString("matter_type")) + 1];
            JSONObject item = st.table(kind).get(m.getString("matter_id"));
            JSONObject info = new JSONObject();
            info.put("id", m.getString("matter_id"));
            info.put("add_time", m.getString("add_time"));
            if (item != null) {
                JSONObject a = st.user(item.getString("user_id"));
                info.put("title", item.getString("title"));
                info.put("cover", item.getString("3".equals(m.getString("matter_type")) ? "pic_one" : "cover"));
                info.put("nickname", a == null ? "" : a.getString("nickname"));
            }
            o.put("info", info);
        }
        return o;
    }

    /** Paid rewards (DiyArea's table "reward", status "1") summed by giver or by author, largest first. */
    private static JSONArray ranking(State st, String by) {
        Map<String, Integer> sums = new java.util.HashMap<>();
        for (JSONObject o : st.table("reward").values()) {
            if ("1".equals(o.getString("status"))) {
                sums.merge(o.getString(by), o.getIntValue("money"), Integer::sum);
            }
        }
        JSONArray out = new JSONArray();
        sums.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            JSONObject u = st.user(e.getKey());
            JSONObject o = new JSONObject();
            o.put("user_name", u == null ? "" : u.getString("nickname"));
            o.put("headimg", u == null ? "" : u.getString("headimg"));
            o.put("money", String.valueOf(e.getValue()));
            out.add(o);
        });
        return out;
    }

    private static JSONObject push(State st, JSONObject u) {
        return st.table("push").computeIfAbsent(u.getString("user_id"), k -> {
            JSONObject p = new JSONObject();
            p.put("is_push_diy", "1");
            p.put("is_push_video", "1");
            p.put("is_push_article", "1");
            return p;
        });
    }
}
