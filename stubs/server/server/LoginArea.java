package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Sign-in (password, phone code, social), registration, phone codes and password reset
 * (App/Login), the update check (App/AppConfig) and the login background (App/Backgroundmat).
 */
public class LoginArea {

    static void register(AppServer s) {
        State st = s.state;
        s.register("App/Login/phoneCode", r -> {
            String phone = r.need("phone", "电话不能为空");
            String type = r.str("type", "0");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail("手机号格式不正确");
            }
            if (!type.matches("[0-3]")) {
                throw new Fail("验证码类型错误");
            }
            boolean known = st.userByPhone(phone) != null;
            if ("0".equals(type) && known) {
                throw new Fail("该手机号已注册");
            }
            if (("1".equals(type) || "2".equals(type)) && !known) {
                throw new Fail("该手机号未注册");
            }
            String code = st.randomCode(6, "0123456789");
            st.codes.put(phone + "|" + type, code);
            AppServer.log("phone code for " + phone + " (type " + type + "): " + code);
            r.msg = "验证码已发送";
            return null;
        });
        s.register("App/Login/register", r -> {
            String phone = r.need("phone", "电话不能为空");
            String code = r.need("code", "验证码不能为空");
            String password = r.need("password", "密码不能为空");
            if (st.userByPhone(phone) != null) {
                throw new Fail("该手机号已注册");
            }
            String invite = r.str("invite", "").trim().toUpperCase();
            String inviterId = st.userByInvite.get(invite);
            if (!invite.isEmpty() && inviterId == null) {
                throw new Fail("邀请码不存在");
            }
            useCode(st, phone, "0", code);
            JSONObject newUser = s.content.getJSONObject("new_user");
            JSONObject u = st.addUser(null, phone, password,
                    newUser.getString("nickname") + phone.substring(phone.length() - 4), newUser.getString("headimg"));
            if (inviterId != null) {
                st.inviter.put(u.getString("user_id"), inviterId);
            }
            r.msg = "注册成功";
            return u;
        });
        s.register("App/Login/login", r -> {
            String phone = r.need("phone", "电话不能为空");
            String password = r.need("password", "密码不能为空");
            JSONObject u = known(st, phone);
            if (!State.sha256(password).equals(st.pwd.get(u.getString("user_id")))) {
                throw new Fail("密码错误");
            }
            if (u.getString("token") == null) {
                st.newToken(u);
            }
            r.msg = "登录成功";
            return u;
        });
        s.register("App/Login/verifyLogin", r -> {
            String phone = r.need("phone", "电话不能为空");
            JSONObject u = known(st, phone);
            useCode(st, phone, "1", r.need("code", "验证码不能为空"));
            st.verified.add(phone);
            r.msg = "登录成功";
            return u;
        });
        s.register("App/Login/codeVerify", r -> {
            String phone = r.need("phone", "电话不能为空");
            known(st, phone);
            // The code stays valid until resetPwd: the app checks the new password only after this.
            if (!r.need("code", "验证码不能为空").equals(st.codes.get(phone + "|2"))) {
                throw new Fail("验证码错误");
            }
            st.verified.add(phone);
            r.msg = "验证成功";
            return null;
        });
        s.register("App/Login/resetPwd", r -> {
            String phone = r.need("phone", "电话不能为空");
            String password = r.need("password", "密码不能为空");
            JSONObject u = known(st, phone);
            if (!st.verified.remove(phone)) {
                throw new Fail("请先验证手机号");
            }
            st.codes.remove(phone + "|2");
            st.pwd.put(u.getString("user_id"), State.sha256(password));
            st.newToken(u);
            r.msg = "密码修改成功";
            return null;
        });
        // Social sign-in. No QQ/WeChat/Weibo service stands behind this server, so the account is
        // known by what the app sends (uid, else access_token, else code); a bound account is a
        // "binding" row (user_id|type -> {uid}), as App/Login/bindingSocialite keeps them.
        s.register("App/Login/loginSocialite", r -> {
            String type = r.str("type", "");
            String openid = r.str("uid", r.str("access_token", r.str("code", "")));
            if (!type.matches("qq|wechat|weibo") || openid.isEmpty()) {
                throw new Fail("授权失败");
            }
            for (Map.Entry<String, JSONObject> b : st.table("binding").entrySet()) {
                if (b.getKey().endsWith("|" + type) && openid.equals(b.getValue().getString("uid"))) {
                    JSONObject u = st.user(b.getKey().substring(0, b.getKey().indexOf('|'))).clone();
                    u.put("is_register", 1);
                    r.msg = "登录成功";
                    return u;
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("is_register", 0);
            o.put("openid", openid);
            o.put("headimg", s.content.getJSONObject("new_user").getString("headimg"));
            o.put("nickname", "");
            o.put("type", type);
            return o;
        });
        s.register("App/Login/loginSocialitePhone", r -> {
            String type = r.str("type", "");
            String openid = r.need("openid", "授权失败");
            String phone = r.need("phone", "电话不能为空");
            if (!type.matches("qq|wechat|weibo")) {
                throw new Fail("授权失败");
            }
            useCode(st, phone, "3", r.need("phoneCode", "验证码不能为空"));
            JSONObject u = st.userByPhone(phone);
            if (u == null) {
                JSONObject newUser = s.content.getJSONObject("new_user");
                u = st.addUser(null, phone, null, r.str("nickname", newUser.getString("nickname") + phone.substring(phone.length() - 4)),
                        r.str("headimg", newUser.getString("headimg")));
            }
            JSONObject b = new JSONObject();
            b.put("uid", openid);
            st.table("binding").put(u.getString("user_id") + "|" + type, b);
            r.msg = "绑定成功";
            return u;
        });
        s.register("App/AppConfig/checkVersion", r -> {
            JSONObject app = s.content.getJSONObject("app");
            if (r.num("version", 0) >= app.getIntValue("version")) {
                throw new Fail("已是最新版本");
            }
            r.msg = app.getString("content");
            return app;
        });
        s.register("App/Backgroundmat/getBackgroundmat", r -> {
            JSONObject data = new JSONObject();
            data.put("backgroundmat", s.content.getJSONObject("backgroundmat"));
            r.msg = "获取成功";
            return data;
        });
    }

    static JSONObject known(State st, String phone) throws Fail {
        JSONObject u = st.userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        return u;
    }

    /** Checks and uses up the last code sent to phone for type. */
    static void useCode(State st, String phone, String type, String code) throws Fail {
        if (!code.equals(st.codes.get(phone + "|" + type))) {
            throw new Fail("验证码错误");
        }
        st.codes.remove(phone + "|" + type);
    }
}
