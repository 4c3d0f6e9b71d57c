package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Base64;

/**
 * Actions of publishing: image posts (App/Upload/imageMultiUpLoad, App/User/albumAdd into UserArea's
 * "album" table), video uploads (App/Qiniu/appUptokenUrl, the Qiniu stand-in's qiniu/upload, then
 * App/User/VideoAdd into VideoArea's "video" table) and author applications (App/User/authorApply).
 * State tables: "uptoken" (by token: user_id), "qiniu" (by key: user_id, url), "author_apply" (by
 * user_id: the form's fields and the two photo URLs).
 */
public class PublishArea {
    static void register(AppServer s) {
        State st = s.state;

        s.register("App/Upload/imageMultiUpLoad", r -> {
            r.needUser();
            JSONArray out = new JSONArray();
            for (String b64 : r.list("upload")) {
                try {
                    String url = s.saveUpload("image.jpg", Base64.getMimeDecoder().decode(b64));
                    JSONObject o = new JSONObject();
                    o.put("key", url.substring(url.lastIndexOf('/') + 1));
                    o.put("url", url);
                    out.add(o);
                } catch (IllegalArgumentException | IOException e) {
                    throw new Fail("图片上传失败");
                }
            }
            if (out.isEmpty()) {
                throw new Fail("请选择图片");
            }
            return out;
        });
        s.register("App/User/albumAdd", r -> {
            JSONObject u = r.needUser();
            JSONObject a = new JSONObject();
            a.put("user_id", u.getString("user_id"));
            a.put("content", r.need("content", "请输入内容"));
            JSONArray images = new JSONArray();
            for (String url : r.need("images", "请上传图片").split(",")) {
                images.add(url.trim());
            }
            a.put("images", images);
            a.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            String id = String.valueOf(st.nextId("album"));
            a.put("album_id", id);
            st.table("album").put(id, a);
            r.msg = "发布成功";
            return null;
        });

        s.register("App/Qiniu/appUptokenUrl", r -> {
            JSONObject u = r.needUser();
            String token = st.randomCode(32, "0123456789abcdef");
            JSONObject t = new JSONObject();
            t.put("user_id", u.getString("user_id"));
            st.table("uptoken").put(token, t);
            JSONObject out = new JSONObject();
            out.put("uptoken", token);
            return out;
        });
        s.register("qiniu/upload", r -> {
            r.raw = true;
            JSONObject out = new JSONObject();
            // The token here is only looked up in the "uptoken" table, unlike Qiniu, which checks
            // a signed upload token that carries the access key and an upload policy.
            JSONObject t = st.table("uptoken").get(r.str("token", ""));
            String key = r.str("key", "");
            Req.Part file = r.file("file");
            // A missing key is refused here, unlike Qiniu's form upload, where the key field is
            // optional and the service names the file itself.
            if (t == null || key.isEmpty() || file == null) {
                out.put("error", t == null ? "invalid token" : "no key or file");
                return out;
            }
            try {
                JSONObject q = new JSONObject();
                q.put("user_id", t.getString("user_id"));
                q.put("url", s.saveUpload(key, file.bytes));
                st.table("qiniu").put(key, q);
            } catch (IOException e) {
                out.put("error", e.toString());
                return out;
            }
            out.put("key", key);
            out.put("hash", State.sha256(new String(file.bytes, java.nio.charset.StandardCharsets.ISO_8859_1)));
            return out;
        });
        s.register("App/User/VideoAdd", r -> {
            JSONObject u = r.needUser();
            JSONObject q = st.table("qiniu").get(r.need("video_url", "请添加视频"));
            if (q == null || !q.getString("user_id").equals(u.getString("user_id"))) {
                throw new Fail("视频不存在");
            }
            String path = q.getString("url").substring(s.url("files/").length());
            String id = String.valueOf(st.nextId("video"));
            JSONObject v = new JSONObject(true);
            v.put("video_id", id);
            v.put("cover", "");
            v.put("video_url", path);
            v.put("watermark_video_url", path);
            v.put("cate_id", "");
            v.put("user_id", u.getString("user_id"));
            v.put("title", r.str("title", ""));
            for (String k : new String[]{"duration", "frame_width", "frame_height", "play_num", "like_num", "make_num",
                    "authorrewardvalue", "comment_num"}) {
                v.put(k, "0");
            }
            v.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            st.table("video").put(id, v);
            st.table("qiniu").remove(r.str("video_url"));
            r.msg = "上传成功";
            return null;
        });

        s.register("App/User/authorApply", r -> {
            JSONObject u = r.needUser();
            if ("1".equals(u.getString("author_auth"))) {
                throw new Fail("您已经是作者了");
            }
            if ("2".equals(u.getString("author_auth"))) {
                throw new Fail("申请审核中，请耐心等待");
            }
            JSONObject a = new JSONObject(true);
            a.put("user_id", u.getString("user_id"));
            a.put("id_card_front", r.need("id_card_front", "身份证正面不能为空"));
            a.put("id_card_back", r.need("id_card_back", "身份证背面不能为空"));
            a.put("full_name", r.need("full_name", "名字不能为空"));
            a.put("gender", r.need("gender", "性别不能为空"));
            a.put("qq", r.need("qq", "qq不能为空"));
            a.put("tel", r.need("tel", "电话不能为空"));
            a.put("id_number", r.need("id_number", "身份证号码不能为空"));
            a.put("brief_info", r.need("brief_info", "个人简介不能为空"));
            a.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            st.table("author_apply").put(u.getString("user_id"), a);
            u.put("author_auth", "2");
            r.msg = "申请已提交，请等待审核";
            return null;
        });
    }
}
