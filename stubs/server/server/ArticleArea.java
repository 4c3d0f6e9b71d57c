package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Actions of the articles: browse, read, collect, customise (App/Article, the article ones of
 * App/Make), and the image upload of the customise screen (App/Upload/imageUpLoad; App/Set/verification
 * is VideoArea's). The articles of server-data/article.json go to table article (by id); collections,
 * purchases and made articles to the tables article_collect (key user_id:article_id), article_buy
 * and article_make.
 */
public class ArticleArea {
    static final String[] ROW = {"id", "type", "title", "add_time", "make_num", "pic_one", "pic_two", "pic_three"};

    static void register(AppServer s) {
        State st = s.state;
        JSONObject data = s.data("article.json");
        Map<String, JSONObject> articles = st.table("article");
        for (Object o : data.getJSONArray("articles")) {
            articles.put(((JSONObject) o).getString("id"), (JSONObject) o);
        }
        s.register("App/Article/categoryList", r -> data.getJSONArray("categories"));
        s.register("App/Article/articleList", r -> {
            String cate = r.need("cate_id", "分类不能为空");
            List<JSONObject> all = new ArrayList<>();
            JSONArray top = new JSONArray();
            for (JSONObject a : articles.values()) {
                if (cate.equals(a.getString("cate_id"))) {
                    all.add(a);
                    if (a.getBooleanValue("top")) {
                        top.add(row(a));
                    }
                }
            }
            JSONObject out = page(all, r.num("page", 1), 10);
            out.put("top", top);
            return out;
        });
        s.register("App/Article/search", r -> {
            String key = r.str("search_key", "").trim().toLowerCase();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject a : articles.values()) {
                if (a.getString("title").toLowerCase().contains(key)) {
                    found.add(a);
                }
            }
            return page(found, r.num("page", 1), r.num("pageSize", 9));
        });
        s.register("App/Article/articleDetails", r -> {
            JSONObject a = article(articles, r.str("id"));
            JSONObject u = r.user();
            JSONObject out = new JSONObject(true);
            for (String k : new String[]{"id", "title", "details_url", "make_details_url"}) {
                out.put(k, a.get(k));
            }
            out.put("is_collect", u != null && st.table("article_collect").containsKey(u.getString("user_id") + ":" + a.getString("id")) ? 1 : 0);
            return out;
        });
        s.register("App/Article/articleCollectAdd", r -> {
            JSONObject u = r.needUser();
            JSONObject a = article(articles, r.str("article_id"));
            JSONObject c = new JSONObject(true);
            c.put("user_id", u.getString("user_id"));
            c.put("article_id", a.getString("id"));
            c.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            st.table("article_collect").put(u.getString("user_id") + ":" + a.getString("id"), c);
            r.msg = "收藏成功";
            return null;
        });
        s.register("App/Article/articleCollectDel", r -> {
            JSONObject u = r.needUser();
            for (String id : r.need("article_id", "请选择文章").split(",")) {
                st.table("article_collect").remove(u.getString("user_id") + ":" + id.trim());
            }
            r.msg = "取消收藏成功";
            return null;
        });
        s.register("App/Make/ordinaryForward", r -> {
            JSONObject out = new JSONObject();
            out.put("url", article(articles, r.str("article_id")).getString("details_url"));
            return out;
        });
        s.register("App/Make/makeArticle", r -> {
            JSONObject u = r.needUser();
            JSONObject a = article(articles, r.str("article_id"));
            JSONObject m = new JSONObject(true);
            m.put("id", String.valueOf(st.nextId("article_make")));
            m.put("user_id", u.getString("user_id"));
            m.put("article_id", a.getString("id"));
            for (String k : new String[]{"title", "name", "sign_one", "sign_two", "pic_one", "pic_two", "pic_three", "pic_four"}) {
                m.put(k, r.str(k, ""));
            }
            String pic1 = m.getString("pic_one").isEmpty() ? a.getString("pic_one") : m.getString("pic_one");
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h1>")
                    .append(esc(m.getString("title").isEmpty() ? a.getString("title") : m.getString("title")))
                    .append("</h1><p>").append(esc(m.getString("name"))).append("</p><img src=\"").append(esc(pic1)).append("\">");
            for (String k : new String[]{"pic_two", "pic_three", "pic_four"}) {
                if (!m.getString(k).isEmpty()) {
                    html.append("<img src=\"").append(esc(m.getString(k))).append("\">");
                }
            }
            html.append("<p>").append(esc(m.getString("sign_one"))).append("</p><p>").append(esc(m.getString("sign_two")))
                    .append("</p><p><a href=\"").append(esc(a.getString("details_url"))).append("\">原文</a></p></body></html>");
            try {
                m.put("url", s.saveUpload("article_" + m.getString("id") + ".html", html.toString().getBytes(StandardCharsets.UTF_8)));
            } catch (IOException e) {
                throw new Fail("制作失败");
            }
            st.table("article_make").put(m.getString("id"), m);
            r.msg = "制作成功";
            JSONObject out = new JSONObject();
            out.put("url", m.getString("url"));
            return out;
        });
        s.register("App/Make/buyArticle", r -> {
            JSONObject u = r.needUser();
            JSONObject a = article(articles, r.str("article_id"));
            JSONObject b = new JSONObject(true);
            b.put("user_id", u.getString("user_id"));
            b.put("article_id", a.getString("id"));
            b.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            st.table("article_buy").put(String.valueOf(st.nextId("article_buy")), b);
            a.put("make_num", String.valueOf(a.getIntValue("make_num") + 1));
            return null;
        });
        s.register("App/Upload/imageUpLoad", r -> {
            r.needUser();
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(r.need("upload", "请选择图片"));
            } catch (IllegalArgumentException e) {
                throw new Fail("图片格式错误");
            }
            try {
                String url = s.saveUpload("image.jpg", bytes);
                JSONObject out = new JSONObject();
                out.put("key", url.substring(url.lastIndexOf('/') + 1));
                out.put("url", url);
                return out;
            } catch (IOException e) {
                throw new Fail("上传失败");
            }
        });
    }

    static JSONObject article(Map<String, JSONObject> articles, String id) throws Fail {
        JSONObject a = id == null ? null : articles.get(id);
        if (a == null) {
            throw new Fail("文章不存在");
        }
        return a;
    }

    static JSONObject row(JSONObject a) {
        JSONObject o = new JSONObject(true);
        for (String k : ROW) {
            o.put(k, a.getString(k));
        }
        return o;
    }

    /** {list: rows of page (from 1) of size}. */
    static JSONObject page(List<JSONObject> all, int page, int size) {
        JSONArray list = new JSONArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
            list.add(row(all.get(i)));
        }
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        return out;
    }

    static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
