package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * DIY templates (App/Diy/*), the DIY tab's banners (App/Ad/getAds), buying a template with coins
 * (App/Make/buyDiy) and rewarding a work's author (App/AuthorReward/rewardAuthor, rewardAuthorList).
 * Content from server-data/diy.json; a template takes "defaults" for the fields it leaves out, and
 * diyTplDetail hands on its key, data (the package zip, relative to files/) and tracks.
 * Tables: diy (templates by diy_id; id == diy_id), diy_comment (by diy_comment_id), diy_like,
 * diy_collect, diy_buy (by user_id_diy_id: {user_id, diy_id, price, add_time}), diy_comment_like,
 * reward (by order_id: {order_id, user_id, author_id, money, works_type, works_id, charge_type,
 * status "0" unpaid | "1" paid, add_time}). Coins are the user's "money". Nothing marks a reward paid.
 */
public class DiyArea {

    static final String[] ROW = {"diy_id", "id", "cover", "title", "price", "gold_price", "diamond_price", "make_num", "tag"};
    static final String[] DETAIL = {"tpl_id", "user_id", "add_time", "like_num", "duration", "frame_width",
            "frame_height", "video_url", "watermark_video_url"};

    static void register(AppServer s) {
        State st = s.state;
        JSONObject data = s.data("diy.json");
        Map<String, JSONObject> diys = st.table("diy");
        Map<String, JSONObject> comments = st.table("diy_comment");
        for (Object o : data.getJSONArray("templates")) {
            JSONObject t = new JSONObject(true);
            t.putAll(data.getJSONObject("defaults"));
            t.putAll((JSONObject) o);
            t.put("id", t.getString("diy_id"));
            diys.put(t.getString("diy_id"), t);
        }
        for (Object o : data.getJSONArray("comments")) {
            JSONObject c = (JSONObject) o;
            c.put("diy_comment_id", String.valueOf(st.nextId("diy_comment")));
            comments.put(c.getString("diy_comment_id"), c);
        }
        s.register("App/Diy/categoryList", r -> data.getJSONArray("categories"));
        s.register("App/Diy/fontList", r -> data.getJSONArray("fonts"));
        s.register("App/Diy/diyList", r -> {
            String cate = r.str("cate_id", "");
            List<Object> list = new ArrayList<>();
            for (Object ad : data.getJSONArray("ads")) {
                if (cate.equals(((JSONObject) ad).getString("cate_id"))) {
                    list.add(ad);
                }
            }
            for (JSONObject t : diys.values()) {
                if (cate.equals(t.getString("cate_id"))) {
                    list.add(pick(t, ROW));
                }
            }
            return page(list, r);
        });
        s.register("App/Diy/search", r -> {
            String key = r.str("search_key", "").trim().toLowerCase();
            List<Object> list = new ArrayList<>();
            for (JSONObject t : diys.values()) {
                if (t.getString("title").toLowerCase().contains(key)) {
                    list.add(pick(t, ROW));
                }
            }
            return page(list, r);
        });
        s.register("App/Diy/diyDetail", r -> {
            JSONObject t = diy(st, r.str("diy_id"));
            JSONObject u = r.user();
            JSONObject out = pick(t, ROW);
            out.putAll(pick(t, DETAIL));
            JSONObject author = st.user(t.getString("user_id"));
            out.put("nickname", author == null ? "" : author.getString("nickname"));
            out.put("headimg", author == null ? "" : author.getString("headimg"));
            out.put("is_like", has(st, "diy_like", u, t) ? 1 : 0);
            out.put("is_collect", has(st, "diy_collect", u, t) ? 1 : 0);
            out.put("is_buy", has(st, "diy_buy", u, t) ? 1 : 0);
            int rewards = 0;
            for (JSONObject o : st.table("reward").values()) {
                if ("1".equals(o.getString("status")) && "2".equals(o.getString("works_type"))
                        && t.getString("diy_id").equals(o.getString("works_id"))) {
                    rewards++;
                }
            }
            out.put("authorrewardvalue", String.valueOf(rewards));
            List<JSONObject> hot = new ArrayList<>();
            for (JSONObject c : comments.values()) {
                if (c.getString("diy_id").equals(t.getString("diy_id")) && c.getIntValue("like_num") > 0) {
                    hot.add(comment(st, c, u));
                }
            }
            hot.sort((a, b) -> b.getIntValue("like_num") - a.getIntValue("like_num"));
            out.put("hot_comment", hot.subList(0, Math.min(3, hot.size())));
            return out;
        });
        s.register("App/Diy/diyNewComment", r -> {
            JSONObject t = diy(st, r.str("diy_id"));
            JSONObject u = r.user();
            List<Object> list = new ArrayList<>();
            for (JSONObject c : comments.values()) {
                if (c.getString("diy_id").equals(t.getString("diy_id"))) {
                    list.add(0, comment(st, c, u));
                }
            }
            return page(list, r);
        });
        s.register("App/Diy/diyCommentAdd", r -> {
            JSONObject u = r.needUser();
            JSONObject t = diy(st, r.str("diy_id"));
            JSONObject c = new JSONObject(true);
            c.put("diy_comment_id", String.valueOf(st.nextId("diy_comment")));
            c.put("diy_id", t.getString("diy_id"));
            c.put("user_id", u.getString("user_id"));
            c.put("content", r.need("content", "评论内容不能为空"));
            c.put("like_num", "0");
            c.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            comments.put(c.getString("diy_comment_id"), c);
            r.msg = "评论成功";
            return null;
        });
        s.register("App/Diy/diyCommentLikeAdd", r -> commentLike(st, r, true));
        s.register("App/Diy/diyCommentLikeDel", r -> commentLike(st, r, false));
        s.register("App/Diy/diyLikeAdd", r -> mark(st, r, "diy_like", true, "点赞成功"));
        s.register("App/Diy/diyLikeDel", r -> mark(st, r, "diy_like", false, "取消点赞"));
        s.register("App/Diy/diyCollectAdd", r -> mark(st, r, "diy_collect", true, "收藏成功"));
        s.register("App/Diy/diyCollectDel", r -> mark(st, r, "diy_collect", false, "取消收藏"));
        s.register("App/Make/buyDiy", r -> {
            JSONObject u = r.needUser();
            JSONObject t = diy(st, r.str("diy_id"));
            if (has(st, "diy_buy", u, t)) {
                r.msg = "已购买";
                return null;
            }
            String tier = "1".equals(u.getString("level")) ? "gold_price" : "2".equals(u.getString("level")) ? "diamond_price" : "price";
            double price = t.getDoubleValue(tier);
            double money = u.getDoubleValue("money");
            if (price > money) {
                throw new Fail("余额不足");
            }
            u.put("money", String.format("%.2f", money - price));
            JSONObject b = new JSONObject(true);
            b.put("user_id", u.getString("user_id"));
            b.put("diy_id", t.getString("diy_id"));
            b.put("price", String.format("%.2f", price));
            b.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            st.table("diy_buy").put(key(u, t), b);
            r.msg = "购买成功";
            return null;
        });
        s.register("App/Diy/diyTplDetail", r -> {
            JSONObject u = r.needUser();
            String id = r.str("id", "");
            for (JSONObject t : diys.values()) {
                if (id.equals(t.getString("tpl_id"))) {
                    if (!has(st, "diy_buy", u, t)) {
                        throw new Fail("请先购买模板");
                    }
                    JSONObject out = pick(t, new String[]{"key", "data", "tracks"});
                    out.put("path", "");
                    return out;
                }
            }
            throw new Fail("模板不存在");
        });
        s.register("App/Ad/getAds", r -> {
            JSONArray out = new JSONArray();
            for (Object b : data.getJSONArray("banners")) {
                if (((JSONObject) b).getString("position").equals(r.str("position"))) {
                    out.add(b);
                }
            }
            return out;
        });
        s.register("App/AuthorReward/rewardAuthor", r -> {
            JSONObject u = r.needUser();
            int money = r.num("money", 0);
            String charge = r.str("charge_type", "");
            if (money <= 0) {
                throw new Fail("打赏金额必须大于0");
            }
            if (!charge.equals("1") && !charge.equals("2")) {
                throw new Fail("请选择支付方式");
            }
            if (st.user(r.str("authorId")) == null) {
                throw new Fail("作者不存在");
            }
            JSONObject o = new JSONObject(true);
            o.put("order_id", "R" + st.nextId("reward"));
            o.put("user_id", u.getString("user_id"));
            o.put("author_id", r.str("authorId"));
            o.put("money", String.valueOf(money));
            o.put("works_type", r.str("worksType"));
            o.put("works_id", r.str("worksId"));
            o.put("charge_type", charge);
            o.put("status", "0");
            o.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            st.table("reward").put(o.getString("order_id"), o);
            JSONObject pay = new JSONObject(true);
            pay.put("order_id", o.getString("order_id"));
            pay.put("charge_type", charge);
            if (charge.equals("1")) {
                JSONObject wx = new JSONObject(true);
                wx.put("appid", "wx_local");
                wx.put("partnerid", "local");
                wx.put("prepayid", "wx" + o.getString("order_id"));
                wx.put("package", "Sign=WXPay");
                wx.put("noncestr", st.randomCode(16, "0123456789abcdef"));
                wx.put("timestamp", (int) (System.currentTimeMillis() / 1000));
                wx.put("order_id", o.getString("order_id"));
                wx.put("sign", State.sha256(wx.toJSONString()));
                pay.put("pay_info", JSON.toJSONString(wx));
            } else {
                pay.put("pay_info", "app_id=local&out_trade_no=" + o.getString("order_id") + "&total_amount=" + money);
            }
            r.msg = "订单已创建";
            return pay;
        });
        s.register("App/AuthorReward/rewardAuthorList", r -> {
            List<Object> list = new ArrayList<>();
            for (JSONObject o : st.table("reward").values()) {
                JSONObject from = st.user(o.getString("user_id"));
                if ("1".equals(o.getString("status")) && o.getString("works_type").equals(r.str("type4support"))
                        && o.getString("works_id").equals(r.str("video_id")) && from != null) {
                    JSONObject row = new JSONObject(true);
                    row.put("user_name", from.getString("nickname"));
                    row.put("headimg", from.getString("headimg"));
                    row.put("money", o.getString("money"));
                    list.add(0, row);
                }
            }
            return list;
        });
    }

    static JSONObject diy(State st, String diyId) throws Fail {
        JSONObject t = diyId == null ? null : st.table("diy").get(diyId);
        if (t == null) {
            throw new Fail("模板不存在");
        }
        return t;
    }

    static String key(JSONObject u, JSONObject t) {
        return u.getString("user_id") + "_" + t.getString("diy_id");
    }

    static boolean has(State st, String table, JSONObject u, JSONObject t) {
        return u != null && st.table(table).containsKey(key(u, t));
    }

    static JSONObject pick(JSONObject src, String[] keys) {
        JSONObject out = new JSONObject(true);
        for (String k : keys) {
            out.put(k, src.get(k));
        }
        return out;
    }

    static List<Object> page(List<Object> list, Req r) {
        int size = Math.max(1, r.num("pageSize", 9));
        int from = Math.min(list.size(), (Math.max(1, r.num("page", 1)) - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static JSONObject comment(State st, JSONObject c, JSONObject u) {
        JSONObject by = st.user(c.getString("user_id"));
        JSONObject out = pick(c, new String[]{"diy_comment_id", "content", "add_time", "like_num"});
        out.put("nickname", by == null ? "" : by.getString("nickname"));
        out.put("headimg", by == null ? "" : by.getString("headimg"));
        out.put("is_like", u != null && st.table("diy_comment_like").containsKey(u.getString("user_id") + "_"
                + c.getString("diy_comment_id")) ? 1 : 0);
        return out;
    }

    /** Likes or collects (on) templates (diy_id: one id, or several joined by commas), or takes that back. */
    static Object mark(State st, Req r, String table, boolean on, String msg) throws Fail {
        JSONObject u = r.needUser();
        Map<String, JSONObject> rows = st.table(table);
        for (String id : r.str("diy_id", "").split(",")) {
            JSONObject t = diy(st, id);
            boolean changed;
            if (on) {
                JSONObject row = new JSONObject(true);
                row.put("user_id", u.getString("user_id"));
                row.put("diy_id", t.getString("diy_id"));
                row.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
                changed = rows.putIfAbsent(key(u, t), row) == null;
            } else {
                changed = rows.remove(key(u, t)) != null;
            }
            if (changed && table.equals("diy_like")) {
                t.put("like_num", String.valueOf(Math.max(0, t.getIntValue("like_num") + (on ? 1 : -1))));
            }
        }
        r.msg = msg;
        return null;
    }

    static Object commentLike(State st, Req r, boolean on) throws Fail {
        JSONObject u = r.needUser();
        JSONObject c = st.table("diy_comment").get(r.str("diy_comment_id", ""));
        if (c == null) {
            throw new Fail("评论不存在");
        }
        Map<String, JSONObject> rows = st.table("diy_comment_like");
        String k = u.getString("user_id") + "_" + c.getString("diy_comment_id");
        boolean changed = on ? rows.putIfAbsent(k, new JSONObject()) == null : rows.remove(k) != null;
        if (changed) {
            c.put("like_num", String.valueOf(Math.max(0, c.getIntValue("like_num") + (on ? 1 : -1))));
        }
        r.msg = on ? "点赞成功" : "取消点赞";
        return null;
    }
}
