package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Actions of the short videos (App/Video): categories, lists, search, detail, plays, likes,
 * collections (a delete takes ids joined by commas), comments and comment likes; also
 * App/Set/verification (a signed-in user) and App/Make/buyVideo (a watermarked video is recorded as
 * made). Videos, categories and seed comments come from server-data/video.json; cover, video_url and
 * watermark_video_url are paths under files/, as the app prefixes RES_URL. State tables: "video" (by
 * video_id), "video_like", "video_collect", "video_buy" (by user_id|video_id), "video_comment" (by
 * video_comment_id), "video_comment_like" (by user_id|video_comment_id). authorrewardvalue sums the
 * paid rows of "reward" (works_type 1) for the video.
 */
public class VideoArea {

    static void register(AppServer s) {
        State st = s.state;
        JSONObject data = s.data("video.json");
        Map<String, JSONObject> videos = st.table("video");
        Map<String, JSONObject> comments = st.table("video_comment");
        for (Object o : data.getJSONArray("videos")) {
            JSONObject v = (JSONObject) o;
            v.put("comment_num", "0");
            videos.put(v.getString("video_id"), v);
        }
        for (Object o : data.getJSONArray("comments")) {
            addComment(st, (JSONObject) o);
        }

        s.register("App/Video/categoryList", r -> data.getJSONArray("categories"));
        s.register("App/Video/videoList", r -> {
            String cate = r.str("cate_id", "");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject v : videos.values()) {
                if (cate.equals(v.getString("cate_id"))) {
                    found.add(v);
                }
            }
            return page(st, r, found, 10);
        });
        s.register("App/Video/search", r -> {
            String key = r.str("search_key", "").trim();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject v : videos.values()) {
                if (v.getString("title").contains(key)) {
                    found.add(v);
                }
            }
            return page(st, r, found, 9);
        });
        s.register("App/Video/videoDetail", r -> {
            JSONObject v = video(videos, r);
            JSONObject out = view(st, v, r.user());
            out.put("add_time", v.getString("add_time"));
            out.put("make_num", v.getString("make_num"));
            List<JSONObject> hot = new ArrayList<>();
            for (JSONObject c : comments.values()) {
                if (c.getString("video_id").equals(v.getString("video_id")) && c.getIntValue("like_num") > 0) {
                    hot.add(c);
                }
            }
            hot.sort((a, b) -> b.getIntValue("like_num") - a.getIntValue("like_num"));
            out.put("hot_comment", comments(st, hot.subList(0, Math.min(3, hot.size())), r.user()));
            return out;
        });
        s.register("App/Video/videoPlayNumAdd", r -> {
            JSONObject v = video(videos, r);
            add(v, "play_num", 1);
            return null;
        });
        s.register("App/Video/videoLikeAdd", r -> mark(st, r, video(videos, r), "video_like", "like_num", true, "点赞成功", "已经点过赞了"));
        s.register("App/Video/videoLikeDel", r -> mark(st, r, video(videos, r), "video_like", "like_num", false, "取消点赞", "还没有点赞"));
        s.register("App/Video/videoCollectAdd", r -> mark(st, r, video(videos, r), "video_collect", null, true, "收藏成功", "已经收藏过了"));
        s.register("App/Video/videoCollectDel", r -> {
            JSONObject u = r.needUser();
            for (String id : r.need("video_id", "视频不存在").split(",")) {
                st.table("video_collect").remove(u.getString("user_id") + "|" + id.trim());
            }
            r.msg = "取消收藏";
            return null;
        });
        s.register("App/Video/videoNewComment", r -> {
            String id = video(videos, r).getString("video_id");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject c : comments.values()) {
                if (c.getString("video_id").equals(id)) {
                    found.add(0, c);
                }
            }
            int size = Math.max(1, r.num("pageSize", 10));
            int from = Math.max(0, r.num("page", 1) - 1) * size;
            return comments(st, found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())), r.user());
        });
        s.register("App/Video/videoCommentAdd", r -> {
            JSONObject u = r.needUser();
            JSONObject v = video(videos, r);
            JSONObject c = new JSONObject();
            c.put("video_id", v.getString("video_id"));
            c.put("user_id", u.getString("user_id"));
            c.put("content", r.need("content", "评论内容不能为空"));
            c.put("like_num", "0");
            c.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            addComment(st, c);
            r.msg = "评论成功";
            return null;
        });
        s.register("App/Video/videoCommentLikeAdd", r -> mark(st, r, comment(comments, r), "video_comment_like", "like_num", true, "点赞成功", "已经点过赞了"));
        s.register("App/Video/videoCommentLikeDel", r -> mark(st, r, comment(comments, r), "video_comment_like", "like_num", false, "取消点赞", "还没有点赞"));
        s.register("App/Set/verification", r -> {
            r.needUser();
            r.msg = "验证通过";
            return null;
        });
        s.register("App/Make/buyVideo", r -> {
            JSONObject u = r.needUser();
            JSONObject v = video(videos, r);
            String key = u.getString("user_id") + "|" + v.getString("video_id");
            if (!st.table("video_buy").containsKey(key)) {
                JSONObject row = new JSONObject();
                row.put("user_id", u.getString("user_id"));
                row.put("video_id", v.getString("video_id"));
                row.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
                st.table("video_buy").put(key, row);
            }
            add(v, "make_num", 1);
            return null;
        });
    }

    /** A video as the lists and the detail send it, with the user's like and collect flags. */
    public static JSONObject view(State st, JSONObject v, JSONObject user) {
        JSONObject out = new JSONObject(true);
        for (String k : new String[]{"video_id", "title", "cover", "video_url", "watermark_video_url", "duration",
                "frame_width", "frame_height", "play_num", "like_num", "comment_num", "user_id"}) {
            out.put(k, v.getString(k));
        }
        int rewards = 0;
        for (JSONObject o : st.table("reward").values()) {
            if ("1".equals(o.getString("status")) && "1".equals(o.getString("works_type")) && v.getString("video_id").equals(o.getString("works_id"))) {
                rewards += o.getIntValue("money");
            }
        }
        out.put("authorrewardvalue", String.valueOf(rewards));
        out.put("id", v.getString("video_id"));
        JSONObject author = st.user(v.getString("user_id"));
        out.put("nickname", author == null ? "" : author.getString("nickname"));
        out.put("headimg", author == null ? "" : author.getString("headimg"));
        String key = (user == null ? "" : user.getString("user_id")) + "|" + v.getString("video_id");
        out.put("is_like", st.table("video_like").containsKey(key) ? 1 : 0);
        out.put("is_collect", st.table("video_collect").containsKey(key) ? 1 : 0);
        return out;
    }

    private static JSONArray page(State st, Req r, List<JSONObject> found, int defSize) {
        int size = Math.max(1, r.num("pageSize", defSize));
        int from = Math.max(0, r.num("page", 1) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(from + size, found.size()); i++) {
            out.add(view(st, found.get(i), r.user()));
        }
        return out;
    }

    private static JSONArray comments(State st, List<JSONObject> list, JSONObject user) {
        JSONArray out = new JSONArray();
        for (JSONObject c : list) {
            JSONObject o = new JSONObject(true);
            JSONObject author = st.user(c.getString("user_id"));
            o.put("video_comment_id", c.getString("video_comment_id"));
            o.put("nickname", author == null ? "" : author.getString("nickname"));
            o.put("headimg", author == null ? "" : author.getString("headimg"));
            o.put("content", c.getString("content"));
            o.put("add_time", c.getString("add_time"));
            o.put("like_num", c.getString("like_num"));
            String key = (user == null ? "" : user.getString("user_id")) + "|" + c.getString("video_comment_id");
            o.put("is_like", st.table("video_comment_like").containsKey(key) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private static void addComment(State st, JSONObject c) {
        String id = String.valueOf(st.nextId("video_comment"));
        c.put("video_comment_id", id);
        st.table("video_comment").put(id, c);
        JSONObject v = st.table("video").get(c.getString("video_id"));
        add(v, "comment_num", 1);
    }

    private static JSONObject video(Map<String, JSONObject> videos, Req r) throws Fail {
        JSONObject v = videos.get(r.str("video_id", ""));
        if (v == null) {
            throw new Fail("视频不存在");
        }
        return v;
    }

    private static JSONObject comment(Map<String, JSONObject> comments, Req r) throws Fail {
        JSONObject c = comments.get(r.str("video_comment_id", ""));
        if (c == null) {
            throw new Fail("评论不存在");
        }
        return c;
    }

    /** Adds or removes the user's mark (like, collect) on a row; counter, if named, follows it. */
    private static Object mark(State st, Req r, JSONObject row, String table, String counter, boolean on,
                               String msg, String already) throws Fail {
        JSONObject u = r.needUser();
        String id = row.containsKey("video_comment_id") ? row.getString("video_comment_id") : row.getString("video_id");
        String key = u.getString("user_id") + "|" + id;
        Map<String, JSONObject> marks = st.table(table);
        if (marks.containsKey(key) == on) {
            throw new Fail(already);
        }
        if (on) {
            JSONObject m = new JSONObject();
            m.put("user_id", u.getString("user_id"));
            m.put("id", id);
            m.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            marks.put(key, m);
        } else {
            marks.remove(key);
        }
        if (counter != null) {
            add(row, counter, on ? 1 : -1);
        }
        r.msg = msg;
        return null;
    }

    private static void add(JSONObject row, String field, int by) {
        row.put(field, String.valueOf(Math.max(0, row.getIntValue(field) + by)));
    }
}
