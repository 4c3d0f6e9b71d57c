package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request: the form fields (urlencoded body, query string, or the text parts of a multipart
 * body), the uploaded file parts, and the headers. Actions may set msg (the success message) and
 * raw (send the returned value as the whole body, without the envelope).
 */
public class Req {

    /** An uploaded file part of a multipart body. */
    public static class Part {
        public String filename;
        public String contentType;
        public byte[] bytes;
    }

    public final AppServer s;
    public final String path;
    public final Headers headers;
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();
    public String msg = "操作成功";
    public boolean raw;

    Req(AppServer s, String path, Headers headers, String query, byte[] body) {
        this.s = s;
        this.path = path;
        this.headers = headers;
        parseForm(query);
        String type = headers.getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The first value of a field, or null when absent. */
    public String str(String key) {
        List<String> l = params.get(key);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    /** The first value, or def when absent or empty. */
    public String str(String key, String def) {
        String v = str(key);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The first value; absent or empty fails with failMsg. */
    public String need(String key, String failMsg) throws Fail {
        String v = str(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(failMsg);
        }
        return v.trim();
    }

    public int num(String key, int def) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The values sent as repeated key[] fields (or as repeated key fields). */
    public List<String> list(String key) {
        List<String> l = new ArrayList<>();
        if (params.containsKey(key + "[]")) {
            l.addAll(params.get(key + "[]"));
        }
        if (params.containsKey(key)) {
            l.addAll(params.get(key));
        }
        return l;
    }

    /** The signed-in user, found by the token field or header; null for a guest. */
    public JSONObject user() {
        String token = str("token", headers.getFirst("token"));
        return token == null ? null : s.state.userByToken(token);
    }

    public JSONObject needUser() throws Fail {
        JSONObject u = user();
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    public Part file(String key) {
        return files.get(key);
    }

    private void add(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        try {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                if (!k.isEmpty()) {
                    add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (filename == null) {
                add(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Part p = new Part();
                p.filename = filename;
                p.bytes = content;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        p.contentType = line.substring(13).trim();
                    }
                }
                files.put(name, p);
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
