package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 (JDK
 * HttpServer + fastjson) with its state in memory and its content read from server-data/content.json.
 * <ul>
 * <li>Address: the system property wds.server (base URL, default http://127.0.0.1:8080/). Port 0
 * picks a free port; start() then sets wds.server to the real URL.</li>
 * <li>POST /App/Ctrl/action (urlencoded or multipart form) runs the action registered under
 * "App/Ctrl/action" and answers {"code":1,"msg":..,"data":..}; a Fail answers code 0 with its
 * message; an unknown action answers code 0 "unknown action PATH".</li>
 * <li>GET /files/PATH serves uploads (see saveUpload), then server-data/files/PATH.</li>
 * <li>Content strings starting with "files/" become absolute URLs under this server.</li>
 * <li>Phone codes are written to this log instead of an SMS.</li>
 * </ul>
 * Areas register their actions in registerAreas(), one line each.
 */
public class AppServer {

    public final State state = new State();
    public JSONObject content = new JSONObject();
    public String base;
    private final Map<String, Action> actions = new HashMap<>();
    private HttpServer http;
    private String prefix;
    private File uploadDir;

    private void registerAreas() {
        LoginArea.register(this);
        DiyArea.register(this);
        VideoArea.register(this);
        ArticleArea.register(this);
        UserArea.register(this);
        MoneyArea.register(this);
        PublishArea.register(this);
        PinShiArea.register(this);
        OldScreensArea.register(this);
    }

    public void register(String path, Action action) {
        actions.put(path, action);
    }

    public static void log(String line) {
        System.out.println("[server] " + line);
    }

    /** An absolute URL for a path under the base, e.g. url("files/head/default_head.png"). */
    public String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    /** Keeps uploaded bytes for this run; returns the absolute URL they are served at. */
    public String saveUpload(String name, byte[] bytes) throws IOException {
        String rel = "up/" + state.nextId("upload") + "_" + new File(name).getName().replaceAll("[^\\w.-]", "_");
        Files.write(new File(uploadDir, rel.substring(3)).toPath(), bytes);
        return url("files/" + rel);
    }

    public void start() throws IOException {
        URL u = new URL(System.getProperty("wds.server", "http://127.0.0.1:8080/"));
        prefix = u.getPath().endsWith("/") ? u.getPath() : u.getPath() + "/";
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", u.getPort() < 0 ? 80 : u.getPort()), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + prefix;
        System.setProperty("wds.server", base);
        uploadDir = Files.createTempDirectory("server-uploads").toFile();
        content = data("content.json");
        JSONArray users = content.getJSONArray("users");
        for (int i = 0; users != null && i < users.size(); i++) {
            JSONObject src = users.getJSONObject(i);
            JSONObject user = state.addUser(src.getString("user_id"), src.getString("phone"), src.getString("password"),
                    src.getString("nickname"), src.getString("headimg"));
            for (String k : src.keySet()) {
                if (!k.equals("password")) {
                    user.put(k, src.get(k));
                }
            }
        }
        registerAreas();
        http.createContext("/", this::handle);
        http.start();
        log("listening on " + base);
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public static void main(String[] args) throws IOException {
        new AppServer().start();
    }

    private Object absolute(Object v) {
        if (v instanceof String && ((String) v).startsWith("files/")) {
            return url((String) v);
        }
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (Map.Entry<String, Object> e : o.entrySet()) {
                e.setValue(absolute(e.getValue()));
            }
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        }
        return v;
    }

    /** An area's own content file, server-data/NAME, with "files/..." strings made absolute. */
    public JSONObject data(String name) {
        try {
            byte[] json = readData(name);
            return json == null ? new JSONObject()
                    : (JSONObject) absolute(JSON.parseObject(new String(json, StandardCharsets.UTF_8), Feature.OrderedField));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A data file from the class path (server-data/NAME) or from stubs/server-data/NAME; null if neither. */
    private byte[] readData(String name) throws IOException {
        InputStream in = AppServer.class.getClassLoader().getResourceAsStream("server-data/" + name);
        File f = new File("stubs/server-data/" + name);
        if (in == null && f.isFile()) {
            in = new FileInputStream(f);
        }
        return in == null ? null : readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        path = path.startsWith(prefix) ? path.substring(prefix.length()) : path.substring(1);
        try {
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
                return;
            }
            Req r = new Req(this, path, ex.getRequestHeaders(), ex.getRequestURI().getRawQuery(), readAll(ex.getRequestBody()));
            Action a = actions.get(path);
            String body;
            if (a == null) {
                log("unknown action " + path + " " + r.params.keySet());
                body = envelope(0, "unknown action " + path, null);
            } else {
                try {
                    Object data = a.handle(r);
                    body = r.raw ? JSON.toJSONString(data) : envelope(1, r.msg, data);
                } catch (Fail f) {
                    body = envelope(0, f.getMessage(), null);
                } catch (RuntimeException e) {
                    log("error in " + path + ": " + e);
                    e.printStackTrace();
                    body = envelope(0, "server error: " + e, null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String envelope(int code, String msg, Object data) {
        return "{\"code\":" + code + ",\"msg\":" + JSON.toJSONString(msg) + ",\"data\":" + JSON.toJSONString(data) + "}";
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] bytes = null;
        if (!rel.contains("..")) {
            File up = new File(uploadDir, rel.substring(rel.indexOf('/') + 1));
            bytes = rel.startsWith("up/") && up.isFile() ? Files.readAllBytes(up.toPath()) : readData("files/" + rel);
        }
        if (bytes == null) {
            log("no file " + rel);
            send(ex, 404, "text/plain", ("no file " + rel).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(rel);
        send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
