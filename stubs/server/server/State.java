package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The server's memory. Users are JSONObjects holding exactly the fields the app reads; an area
 * adds fields to them (money, follow_num...) as its requests change them. Anything else an area
 * keeps goes into a named table (rows by id) with ids from nextId.
 */
public class State {

    public final SecureRandom random = new SecureRandom();
    /** user_id -> user JSON (as sent to the app). */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    public final Map<String, String> userByPhone = new HashMap<>();
    public final Map<String, String> userByToken = new HashMap<>();
    public final Map<String, String> userByInvite = new HashMap<>();
    /** user_id -> SHA-256 of the password (hex). */
    public final Map<String, String> pwd = new HashMap<>();
    /** user_id -> user_id of the inviter (register with an invite code). */
    public final Map<String, String> inviter = new HashMap<>();
    /** phone + "|" + type -> the last phone code sent. */
    public final Map<String, String> codes = new HashMap<>();
    /** phones that passed a code check and may now reset their password. */
    public final Set<String> verified = new HashSet<>();
    private final Map<String, Map<String, JSONObject>> tables = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();

    public Map<String, JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** The next id of a sequence, starting at 1001. */
    public int nextId(String name) {
        int id = seq.getOrDefault(name, 1000) + 1;
        seq.put(name, id);
        return id;
    }

    public JSONObject user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public JSONObject userByPhone(String phone) {
        return user(userByPhone.get(phone));
    }

    public JSONObject userByToken(String token) {
        return user(userByToken.get(token));
    }

    /** Adds a user with the app's defaults; password may be null (cannot sign in). */
    public JSONObject addUser(String userId, String phone, String password, String nickname, String headimg) {
        if (userId == null) {
            userId = String.valueOf(nextId("user"));
        } else {
            seq.put("user", Math.max(seq.getOrDefault("user", 1000), Integer.parseInt(userId)));
        }
        JSONObject u = new JSONObject(true);
        u.put("id", userId);
        u.put("user_id", userId);
        u.put("phone", phone);
        u.put("nickname", nickname);
        u.put("headimg", headimg);
        u.put("homeimg", "");
        u.put("sign", "");
        u.put("level", "0");
        u.put("is_group", "0");
        u.put("group_balance", "0.00");
        u.put("money", "0.00");
        u.put("author_money", "0.00");
        u.put("author_auth", "0");
        u.put("follow_num", "0");
        u.put("status", "1");
        u.put("type", "");
        u.put("openid", "");
        u.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        String invite;
        do {
            invite = randomCode(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        } while (userByInvite.containsKey(invite));
        u.put("invite", invite);
        users.put(userId, u);
        userByPhone.put(phone, userId);
        userByInvite.put(invite, userId);
        if (password != null) {
            pwd.put(userId, sha256(password));
        }
        newToken(u);
        return u;
    }

    /** Gives the user a fresh token; the old one stops working. */
    public void newToken(JSONObject u) {
        userByToken.remove(u.getString("token"));
        String token = randomCode(32, "0123456789abcdef");
        u.put("token", token);
        userByToken.put(token, u.getString("user_id"));
    }

    public String randomCode(int len, String chars) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) {
            b.append(chars.charAt(random.nextInt(chars.length())));
        }
        return b.toString();
    }

    public static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
