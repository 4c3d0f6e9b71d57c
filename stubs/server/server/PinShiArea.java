package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Actions of the PinShi editor's templates, fonts, music and quotations (App/PinShi/*), from
 * server-data/pinshi.json. Paths in the answers (url, new_img, cover, zip, thumb_url, video_url) are
 * relative to files/, as the editor joins them to base + "files/".
 */
public class PinShiArea {
    static final String[] TEMPLATE = {"key", "title", "cover", "img_width", "img_height", "zip"};
    static final String[] MUSIC = {"music_id", "title", "author", "duration", "thumb_url", "video_url"};

    static void register(AppServer s) {
        JSONObject data = s.data("pinshi.json");
        s.register("App/PinShi/fontList", r -> data.getJSONArray("fonts"));
        s.register("App/PinShi/musicTypeList", r -> data.getJSONArray("musicTypes"));
        s.register("App/PinShi/templateList", r -> {
            String type = r.need("type", "缺少模板类型");
            return select(data.getJSONArray("templates"), TEMPLATE, t -> type.equals(t.getString("type")));
        });
        s.register("App/PinShi/musicList", r -> {
            String cate = r.str("cate_id");
            String key = r.str("keyword", "").toLowerCase();
            return select(data.getJSONArray("music"), MUSIC, m -> (cate == null || cate.equals(m.getString("cate_id")))
                    && (m.getString("title") + m.getString("author")).toLowerCase().contains(key));
        });
        s.register("App/PinShi/quotationList", r -> {
            Matcher m = Pattern.compile("page=(\\d+)").matcher(r.str("param", ""));
            int page = m.find() ? Math.max(1, Integer.parseInt(m.group(1))) : 1;
            JSONArray all = data.getJSONArray("quotations");
            int from = Math.min(all.size(), (page - 1) * 10);
            return all.subList(from, Math.min(all.size(), from + 10));
        });
    }

    interface Test {
        boolean ok(JSONObject o);
    }

    static List<JSONObject> select(JSONArray rows, String[] keys, Test test) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : rows) {
            if (test.ok((JSONObject) o)) {
                out.add(DiyArea.pick((JSONObject) o, keys));
            }
        }
        return out;
    }
}
