package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Actions of coins, VIP, agent levels, promotion, withdrawals, purchases (content: money.json).
 * On the user: money (coins), group_balance (promotion income), author_money (works income), level
 * (VIP: "0" none, "1" member, "2" agent VIP; its end in table vip), is_group (agent level of
 * money.json's agents, "0" none). A subordinate is a user in State.inviter under the mentor.
 * Recharge and agent upgrade create payment orders (table order) that only credit() credits, and
 * only once the order is paid: nothing in the server marks an order paid. VIP is paid in coins;
 * the mentor, if an agent, gets his agent level's ratio of it as promotion income.
 * Purchases (buyList) are the rows of tables diy_buy, video_buy, article_buy
 * ({user_id, diy_id|video_id|article_id, add_time}) over tables diy, video, article.
 */
public class MoneyArea {

    static void register(AppServer s) {
        State st = s.state;
        JSONObject d = s.data("money.json");
        Map<String, JSONObject> bills = st.table("bill");

        s.register("App/Money/balancePage", r -> {
            JSONObject u = r.needUser();
            JSONObject o = pick(u, "user_id", "nickname", "money");
            JSONArray quota = new JSONArray();
            JSONArray amounts = d.getJSONArray("quota");
            for (int i = 0; i < amounts.size(); i++) {
                JSONObject q = new JSONObject(true);
                q.put("id", String.valueOf(i + 1));
                q.put("money_quota", amounts.getString(i));
                q.put("add_time", "");
                q.put("sort", String.valueOf(i + 1));
                quota.add(q);
            }
            o.put("quota", quota);
            return o;
        });
        s.register("App/Money/moneyRecharge", r -> {
            JSONObject u = r.needUser();
            String money = r.need("money", "请选择充值金额");
            if (!d.getJSONArray("quota").contains(money)) {
                throw new Fail("充值金额有误");
            }
            return order(s, d, u, "recharge", money, null, r.str("charge_type", ""));
        });
        s.register("App/Money/vipPrice", r -> {
            JSONObject u = r.needUser();
            int level = vipLevel(st, u);
            JSONObject o = new JSONObject(true);
            JSONObject info = new JSONObject(true);
            info.put("level", level);
            JSONObject vip = st.table("vip").get(u.getString("user_id"));
            info.put("outdate", vip == null ? "0" : vip.getString("outdate"));
            o.put("info", info);
            JSONObject upgrade = new JSONObject(true);
            upgrade.put("is_display", level == 1 ? 1 : 0);
            upgrade.put("upgrade_money", d.getIntValue("vip_upgrade_money"));
            o.put("upgrade", upgrade);
            o.put("vip", d.getJSONArray("vip"));
            return o;
        });
        s.register("App/Money/userBuy", r -> {
            JSONObject u = r.needUser();
            String id = r.need("vip_price_id", "请选择套餐");
            JSONObject plan = null;
            String planLevel = null;
            for (Object g : d.getJSONArray("vip")) {
                for (Object p : ((JSONObject) g).getJSONArray("list")) {
                    if (id.equals(((JSONObject) p).getString("id"))) {
                        plan = (JSONObject) p;
                        planLevel = ((JSONObject) g).getString("level");
                    }
                }
            }
            if (plan == null) {
                throw new Fail("套餐不存在");
            }
            int level = vipLevel(st, u);
            if (level == 2 && "1".equals(planLevel)) {
                throw new Fail("代理无需开通会员");
            }
            String name = "1".equals(planLevel) ? "会员" : "代理";
            spend(s, d, u, new BigDecimal(plan.getString("price")), "开通" + name + plan.getString("month") + "个月");
            JSONObject vip = st.table("vip").computeIfAbsent(u.getString("user_id"), k -> new JSONObject());
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(Math.max(System.currentTimeMillis(), vip.getLongValue("outdate") * 1000));
            end.add(Calendar.MONTH, plan.getIntValue("month"));
            vip.put("outdate", String.valueOf(end.getTimeInMillis() / 1000));
            u.put("level", String.valueOf(Math.max(level, Integer.parseInt(planLevel))));
            r.msg = "开通" + name + "成功";
            return null;
        });
        s.register("App/Money/userUpgrade", r -> {
            JSONObject u = r.needUser();
            if (vipLevel(st, u) != 1) {
                throw new Fail("仅会员可升级为代理");
            }
            spend(s, d, u, new BigDecimal(d.getIntValue("vip_upgrade_money")), "会员升级代理");
            u.put("level", "2");
            r.msg = "升级成功";
            return null;
        });

        s.register("App/Upgrade/getUserAgentLevel", r -> {
            JSONObject u = r.needUser();
            JSONObject a = agent(d, u.getString("is_group"));
            JSONObject o = new JSONObject(true);
            o.put("generalize_uid", st.inviter.getOrDefault(u.getString("user_id"), "0"));
            o.put("name", a == null ? d.getString("no_agent") : a.getString("name"));
            o.put("group", a == null ? "0" : a.getString("level"));
            o.put("level", a == null ? "5" : a.getString("level"));
            return o;
        });
        s.register("App/Upgrade/getUpGradeRules", r -> {
            int rank = rank(r.needUser());
            JSONArray out = new JSONArray();
            for (Object x : d.getJSONArray("agents")) {
                JSONObject o = pick((JSONObject) x, "id", "name", "reserve", "upgrade_amt", "headimg", "level");
                o.put("isneed_upgrade", Integer.parseInt(o.getString("level")) < rank ? "1" : "0");
                out.add(o);
            }
            return out;
        });
        s.register("App/Upgrade/getDiffPriceUpgrade", r -> {
            JSONObject o = new JSONObject();
            o.put("diff_amt", diff(d, r.needUser(), r.need("level", "请选择等级")));
            return o;
        });
        s.register("App/Upgrade/Upgrade", r -> {
            JSONObject u = r.needUser();
            String level = r.need("level", "请选择等级");
            return order(s, d, u, "upgrade", String.valueOf(diff(d, u, level)), level, r.str("charge_type", ""));
        });

        s.register("App/User/getAccessMoney", r -> {
            JSONObject o = new JSONObject();
            o.put("amount", r.needUser().getString("group_balance"));
            return o;
        });
        s.register("App/User/bindInvite", r -> {
            String uid = r.needUser().getString("user_id");
            String code = r.need("code", "邀请码不能为空");
            if (st.inviter.containsKey(uid)) {
                throw new Fail("已绑定导师");
            }
            String mentor = st.userByInvite.get(code.toUpperCase());
            if (mentor == null) {
                throw new Fail("邀请码不存在");
            }
            if (team(st, uid).contains(mentor) || mentor.equals(uid)) {
                throw new Fail("不能绑定自己或自己的下级");
            }
            st.inviter.put(uid, mentor);
            r.msg = "绑定成功";
            return null;
        });
        s.register("App/AppReportForm/index", r -> {
            JSONObject u = r.needUser();
            String nuid = r.str("nuser_id");
            if (nuid == null) {
                return report(st, d, u);
            }
            JSONObject n = st.user(nuid);
            if (n == null || !team(st, u.getString("user_id")).contains(nuid)) {
                throw new Fail("该用户不是您的下级");
            }
            JSONObject o = report(st, d, n);
            o.put("nickname", n.getString("nickname"));
            o.put("phone", n.getString("phone"));
            JSONObject up = st.user(st.inviter.get(nuid));
            o.put("upnick_name", up == null ? "无" : up.getString("nickname"));
            return o;
        });
        s.register("App/AppReportForm/getAllUser", r -> {
            Map<String, JSONObject> byDay = new LinkedHashMap<>();
            List<String> direct = direct(st, r.needUser().getString("user_id"));
            for (int i = direct.size() - 1; i >= 0; i--) {
                JSONObject x = st.user(direct.get(i));
                String day = x.getString("add_time").substring(0, 10);
                JSONObject g = byDay.computeIfAbsent(day, k -> new JSONObject(true));
                g.put("date_time", day);
                if (!g.containsKey("users")) {
                    g.put("users", new JSONArray());
                }
                g.getJSONArray("users").add(row(x));
            }
            return new JSONArray(new ArrayList<>(byDay.values()));
        });
        s.register("App/AppReportForm/getAllNext", r -> {
            JSONArray users = new JSONArray();
            for (String id : direct(st, r.needUser().getString("user_id"))) {
                if (!"0".equals(st.user(id).getString("is_group"))) {
                    users.add(row(st.user(id)));
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("count", String.valueOf(users.size()));
            o.put("usersinfo", users);
            return o;
        });
        s.register("App/AppReportForm/checkUserByPhone", r -> {
            r.needUser();
            JSONObject x = st.userByPhone(r.need("phone", "查询内容为空"));
            JSONArray out = new JSONArray();
            if (x != null) {
                JSONObject up = st.user(st.inviter.get(x.getString("user_id")));
                JSONObject o = pick(x, "nickname");
                o.put("upnickname", up == null ? "无" : up.getString("nickname"));
                out.add(o);
            }
            return out;
        });
        s.register("App/User/downloadImg", r -> {
            r.needUser();
            JSONObject o = new JSONObject();
            o.put("url", d.getString("qrcode"));
            return o;
        });
        s.register("App/User/downloadUrl", r -> {
            JSONObject o = new JSONObject();
            o.put("url", d.getString("invite_page") + "?invite=" + r.needUser().getString("invite"));
            return o;
        });

        Map<String, JSONObject> alipays = st.table("alipay");
        Map<String, JSONObject> cards = st.table("bankcard");
        s.register("App/User/getWithDrawMessage", r -> {
            JSONObject u = r.needUser();
            JSONObject o = new JSONObject(true);
            o.put("withdrawSet", withdrawSet(st, u));
            o.put("appAlipayList", mine(alipays, u));
            o.put("bankCardList", mine(cards, u));
            return o;
        });
        s.register("App/User/alipayAdd", r -> {
            JSONObject u = r.needUser();
            JSONObject a = account(st, u, "alipay");
            a.put("alipayholder", r.need("alipayholder", "真实姓名不能为空"));
            a.put("alipay_number", r.need("alipay_number", "支付宝帐号不能为空"));
            return added(st, alipays, u, a, "1", "alipay_id");
        });
        s.register("App/User/bankCardAdd", r -> {
            JSONObject u = r.needUser();
            JSONObject c = account(st, u, "bankcard");
            c.put("cardholder", r.need("cardholder", "持卡人姓名不能为空"));
            String number = r.need("card_number", "银行卡号码不能为空");
            c.put("card_number", number);
            c.put("bank_card_tail", number.substring(Math.max(0, number.length() - 4)));
            c.put("card_type", r.need("card_type", "银行卡类型不能为空"));
            c.put("card_type_item", r.need("card_type_item", "开卡支行不能为空"));
            c.put("reserve_tel", r.need("reserve_tel", "预留电话不能为空"));
            return added(st, cards, u, c, "0", "bank_id");
        });
        s.register("App/User/alipayDel", r -> del(st, alipays, r, "1", "alipay_id"));
        s.register("App/User/bankCardDel", r -> del(st, cards, r, "0", "bank_id"));
        s.register("App/User/setAutoWithdrawAccount", r -> {
            JSONObject u = r.needUser();
            String type = r.need("withdraw_count_type", "请选择提现方式");
            String key = "1".equals(type) ? "alipay_id" : "bank_id";
            owned("1".equals(type) ? alipays : cards, u, r.str(key));
            JSONObject set = withdrawSet(st, u);
            set.put("withdraw_count_type", type);
            set.put(key, r.str(key));
            r.msg = "设置成功";
            return null;
        });
        s.register("App/User/setIsAutoWithdraw", r -> {
            JSONObject u = r.needUser();
            String on = r.need("is_auto_withdraw", "参数错误");
            if ("0".equals(on) && mine(alipays, u).isEmpty() && mine(cards, u).isEmpty()) {
                throw new Fail("请先添加提现方式");
            }
            withdrawSet(st, u).put("is_auto_withdraw", "0".equals(on) ? "0" : "1");
            r.msg = "设置成功";
            return null;
        });
        s.register("App/User/bankCardList", r -> {
            JSONArray all = mine(cards, r.needUser());
            int size = r.num("pageSize", 10);
            int from = Math.min(all.size(), (Math.max(1, r.num("page", 1)) - 1) * size);
            return new JSONArray(all.subList(from, Math.min(all.size(), from + size)));
        });
        s.register("App/Withdrawrule/getWithdrawule", r -> {
            JSONObject o = new JSONObject();
            o.put("ruletext", d.getString("ruletext"));
            return o;
        });
        s.register("App/User/userMoneyWithdraw", r -> {
            JSONObject u = r.needUser();
            BigDecimal money = amount(r.need("money", "未填写提现金额"));
            String idCard = r.need("idCard", "未填写身份证号码");
            JSONObject set = withdrawSet(st, u);
            JSONObject to = "1".equals(set.getString("withdraw_count_type")) ? alipays.get(set.getString("alipay_id"))
                    : cards.get(set.getString("bank_id"));
            if (to == null) {
                throw new Fail("请先添加提现方式");
            }
            String account = to.containsKey("alipay_number") ? "支付宝" + to.getString("alipay_number")
                    : "银行卡尾号" + to.getString("bank_card_tail");
            withdraw(st, u, "group_balance", money, "推广收益提现", account).put("id_card", idCard);
            r.msg = "提现申请已提交";
            return null;
        });
        s.register("App/User/authorIncome", r -> pick(r.needUser(), "nickname", "author_money"));
        s.register("App/User/moneyWithdraw", r -> {
            JSONObject u = r.needUser();
            BigDecimal money = amount(r.need("money", "提现金额不能为空"));
            JSONObject card = owned(cards, u, r.str("bankcard_id"));
            withdraw(st, u, "author_money", money, "作品收益提现", "银行卡尾号" + card.getString("bank_card_tail"));
            r.msg = "提现申请已提交";
            return null;
        });
        s.register("App/User/incomelistDetails", r -> {
            String uid = r.needUser().getString("user_id");
            JSONArray out = new JSONArray();
            for (JSONObject b : bills.values()) {
                if (uid.equals(b.getString("user_id"))) {
                    out.add(0, pick(b, "type", "useraccountnum", "consume", "money", "add_time"));
                }
            }
            return out;
        });

        s.register("App/User/buyList", r -> {
            String uid = r.needUser().getString("user_id");
            String type = r.need("type", "参数错误");
            String kind = kind(type);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : st.table(kind + "_buy").values()) {
                JSONObject item = st.table(kind).get(b.getString(kind + "_id"));
                if (uid.equals(b.getString("user_id")) && !b.getBooleanValue("del") && item != null) {
                    JSONObject o = new JSONObject(true);
                    String cover = item.getString(item.containsKey("cover") ? "cover" : "pic_one");
                    o.put("cover", "3".equals(type) && !cover.startsWith("http") ? s.url("files/" + cover) : cover);
                    o.put("title", item.getString("title"));
                    o.put(kind + "_id", b.getString(kind + "_id"));
                    rows.add(0, o);
                }
            }
            int num = 0;
            for (String k : new String[]{"diy", "video", "article"}) {
                for (JSONObject b : st.table(k + "_buy").values()) {
                    num += uid.equals(b.getString("user_id")) && !b.getBooleanValue("del") ? 1 : 0;
                }
            }
            int from = Math.min(rows.size(), (Math.max(1, r.num("page", 1)) - 1) * 10);
            JSONObject o = new JSONObject(true);
            o.put("num", num);
            o.put("list", new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10)))));
            return o;
        });
        s.register("App/User/buyDel", r -> {
            String uid = r.needUser().getString("user_id");
            String kind = kind(r.need("type", "参数错误"));
            for (String id : r.need("id", "请选择要删除的内容").split(",")) {
                for (JSONObject b : st.table(kind + "_buy").values()) {
                    if (uid.equals(b.getString("user_id")) && id.trim().equals(b.getString(kind + "_id"))) {
                        b.put("del", true);
                    }
                }
            }
            r.msg = "删除成功";
            return null;
        });
    }

    /**
     * Credits a paid payment order, once: coins for a recharge, the agent level for an upgrade. The
     * payment service's notice would call this; an unpaid order credits nothing.
     */
    public static void credit(AppServer s, String orderId) throws Fail {
        JSONObject o = s.state.table("order").get(orderId);
        if (o == null || !o.getBooleanValue("paid")) {
            throw new Fail("订单未支付");
        }
        if (o.getBooleanValue("credited")) {
            return;
        }
        o.put("credited", true);
        JSONObject u = s.state.user(o.getString("user_id"));
        BigDecimal money = new BigDecimal(o.getString("money"));
        if ("recharge".equals(o.getString("kind"))) {
            add(u, "money", money);
            bill(s.state, u, "充值", "金币", money);
        } else {
            JSONObject a = agent(s.data("money.json"), o.getString("level"));
            if (Integer.parseInt(o.getString("level")) < rank(u)) {
                u.put("is_group", o.getString("level"));
            }
            bill(s.state, u, "升级" + a.getString("name"), "", money.negate());
        }
    }

    /** A payment order; answers the PayBean the app hands to WeChat ("1") or Alipay ("2"). */
    static JSONObject order(AppServer s, JSONObject d, JSONObject u, String kind, String money, String level,
                            String chargeType) throws Fail {
        if (!"1".equals(chargeType) && !"2".equals(chargeType)) {
            throw new Fail("请选择支付方式");
        }
        State st = s.state;
        String id = new SimpleDateFormat("yyyyMMdd").format(new Date()) + st.nextId("order");
        JSONObject o = new JSONObject(true);
        o.put("order_id", id);
        o.put("user_id", u.getString("user_id"));
        o.put("kind", kind);
        o.put("money", money);
        o.put("level", level);
        o.put("charge_type", chargeType);
        o.put("paid", false);
        o.put("add_time", now("yyyy-MM-dd HH:mm"));
        st.table("order").put(id, o);
        JSONObject pay = new JSONObject(true);
        pay.put("order_id", id);
        pay.put("charge_type", chargeType);
        if ("1".equals(chargeType)) {
            JSONObject wx = new JSONObject(true);
            wx.put("appid", d.getString("wx_appid"));
            wx.put("partnerid", "1900000109");
            wx.put("prepayid", "wx" + id);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", st.randomCode(16, "0123456789abcdef"));
            wx.put("timestamp", (int) (System.currentTimeMillis() / 1000));
            wx.put("sign", State.sha256(wx.toJSONString()).substring(0, 32).toUpperCase());
            wx.put("order_id", id);
            pay.put("pay_info", wx.toJSONString());
        } else {
            pay.put("pay_info", "out_trade_no=" + id + "&total_amount=" + money + "&subject=" + kind);
        }
        return pay;
    }

    /** Pays a VIP price in coins; the mentor, if an agent, gets his ratio of it. */
    static void spend(AppServer s, JSONObject d, JSONObject u, BigDecimal price, String what) throws Fail {
        if (new BigDecimal(u.getString("money")).compareTo(price) < 0) {
            throw new Fail("余额不足");
        }
        add(u, "money", price.negate());
        bill(s.state, u, what, "金币", price.negate()).put("vip", true);
        JSONObject mentor = s.state.user(s.state.inviter.get(u.getString("user_id")));
        JSONObject a = mentor == null ? null : agent(d, mentor.getString("is_group"));
        if (a != null) {
            BigDecimal c = price.multiply(new BigDecimal(a.getIntValue("ratio"))).divide(new BigDecimal(100), 2, RoundingMode.DOWN);
            add(mentor, "group_balance", c);
            bill(s.state, mentor, "推广收益", u.getString("nickname"), c).put("commission", true);
        }
    }

    static JSONObject withdraw(State st, JSONObject u, String field, BigDecimal money, String what, String account)
            throws Fail {
        if (money.compareTo(new BigDecimal(u.getString(field))) > 0) {
            throw new Fail("提现金额不能大于可提现余额");
        }
        add(u, field, money.negate());
        bill(st, u, what, account, money.negate());
        JSONObject w = new JSONObject(true);
        w.put("user_id", u.getString("user_id"));
        w.put("money", money.toPlainString());
        w.put("account", account);
        w.put("status", "审核中");
        w.put("add_time", now("yyyy-MM-dd HH:mm"));
        st.table("withdraw").put(String.valueOf(st.nextId("withdraw")), w);
        return w;
    }

    static BigDecimal amount(String s) throws Fail {
        try {
            BigDecimal b = new BigDecimal(s);
            if (b.signum() > 0 && b.scale() <= 2) {
                return b;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Fail("提现金额有误");
    }

    static void add(JSONObject u, String field, BigDecimal delta) {
        u.put(field, new BigDecimal(u.getString(field)).add(delta).setScale(2, RoundingMode.DOWN).toPlainString());
    }

    static JSONObject bill(State st, JSONObject u, String type, String info, BigDecimal money) {
        JSONObject b = new JSONObject(true);
        b.put("user_id", u.getString("user_id"));
        b.put("type", type);
        b.put("useraccountnum", info);
        b.put("consume", "");
        b.put("money", (money.signum() < 0 ? "" : "+") + money.setScale(2, RoundingMode.DOWN).toPlainString());
        b.put("add_time", now("yyyy-MM-dd HH:mm"));
        b.put("amount", money.abs());
        st.table("bill").put(String.valueOf(st.nextId("bill")), b);
        return b;
    }

    /** The user's VIP level, back to "0" once the bought time is over. */
    static int vipLevel(State st, JSONObject u) {
        JSONObject vip = st.table("vip").get(u.getString("user_id"));
        if (vip != null && vip.getLongValue("outdate") * 1000 < System.currentTimeMillis()) {
            u.put("level", "0");
            st.table("vip").remove(u.getString("user_id"));
        }
        return Integer.parseInt(u.getString("level"));
    }

    static JSONObject agent(JSONObject d, String level) {
        for (Object a : d.getJSONArray("agents")) {
            if (((JSONObject) a).getString("level").equals(level)) {
                return (JSONObject) a;
            }
        }
        return null;
    }

    /** Agent rank: 1 is the highest level, 5 none. */
    static int rank(JSONObject u) {
        String g = u.getString("is_group");
        return "0".equals(g) ? 5 : Integer.parseInt(g);
    }

    static int diff(JSONObject d, JSONObject u, String level) throws Fail {
        JSONObject target = agent(d, level);
        if (target == null) {
            throw new Fail("等级不存在");
        }
        if (Integer.parseInt(level) >= rank(u)) {
            throw new Fail("已是该等级或更高等级");
        }
        JSONObject cur = agent(d, u.getString("is_group"));
        return target.getIntValue("upgrade_amt") - (cur == null ? 0 : cur.getIntValue("upgrade_amt"));
    }

    /** Users who registered with (or bound) this user's invite code, in registration order. */
    static List<String> direct(State st, String uid) {
        List<String> out = new ArrayList<>();
        for (String id : st.users.keySet()) {
            if (uid.equals(st.inviter.get(id))) {
                out.add(id);
            }
        }
        return out;
    }

    /** All users below this one. */
    static List<String> team(State st, String uid) {
        List<String> out = direct(st, uid);
        for (int i = 0; i < out.size(); i++) {
            out.addAll(direct(st, out.get(i)));
        }
        return out;
    }

    /** The promotion report of an agent: today, this month and in all, for him and his team. */
    static JSONObject report(State st, JSONObject d, JSONObject u) {
        String uid = u.getString("user_id");
        String day = now("yyyy-MM-dd");
        List<String> direct = direct(st, uid);
        List<String> team = team(st, uid);
        BigDecimal[] mine = new BigDecimal[3];
        BigDecimal[] teamSales = new BigDecimal[3];
        BigDecimal[] directSales = new BigDecimal[3];
        for (int i = 0; i < 3; i++) {
            mine[i] = teamSales[i] = directSales[i] = BigDecimal.ZERO;
        }
        List<String> payers = new ArrayList<>();
        for (JSONObject b : st.table("bill").values()) {
            String who = b.getString("user_id");
            String t = b.getString("add_time");
            int span = t.startsWith(day) ? 0 : t.startsWith(day.substring(0, 7)) ? 1 : 2;
            for (int i = span; i < 3; i++) {
                if (uid.equals(who) && b.getBooleanValue("commission")) {
                    mine[i] = mine[i].add(b.getBigDecimal("amount"));
                }
                if (team.contains(who) && b.getBooleanValue("vip")) {
                    teamSales[i] = teamSales[i].add(b.getBigDecimal("amount"));
                    if (direct.contains(who)) {
                        directSales[i] = directSales[i].add(b.getBigDecimal("amount"));
                    }
                }
            }
            if (team.contains(who) && b.getBooleanValue("vip") && !payers.contains(who)) {
                payers.add(who);
            }
        }
        int active = 0;
        int agents = 0;
        int teamMonth = 0;
        int directMonth = 0;
        for (String id : team) {
            JSONObject x = st.user(id);
            active += "0".equals(x.getString("level")) ? 0 : 1;
            agents += "0".equals(x.getString("is_group")) ? 0 : 1;
            if (x.getString("add_time").startsWith(day.substring(0, 7))) {
                teamMonth++;
                directMonth += direct.contains(id) ? 1 : 0;
            }
        }
        JSONObject a = agent(d, u.getString("is_group"));
        JSONObject o = new JSONObject(true);
        o.put("access_money", u.getString("group_balance"));
        o.put("person_monthamt", mine[1].toPlainString());
        o.put("headimg", u.getString("headimg"));
        o.put("incomeratio", a == null ? "0" : a.getString("ratio"));
        o.put("active_count", String.valueOf(active));
        o.put("pay_user", String.valueOf(payers.size()));
        o.put("team_dayachive", teamSales[0].toPlainString());
        o.put("person_dayamt", mine[0].toPlainString());
        o.put("team_invitecount", String.valueOf(teamMonth));
        o.put("person_invitecount", String.valueOf(directMonth));
        o.put("team_monthachive", teamSales[1].toPlainString());
        o.put("person_monthachive", directSales[1].toPlainString());
        o.put("sub_usercount", String.valueOf(direct.size()));
        o.put("agentcount", String.valueOf(agents));
        o.put("team_hisincome", teamSales[2].toPlainString());
        o.put("person_hisincome", mine[2].toPlainString());
        o.put("recomment_tip", d.getString("recomment_tip"));
        o.put("invite", u.getString("invite"));
        return o;
    }

    static JSONObject row(JSONObject u) {
        return pick(u, "headimg", "nickname", "phone", "id", "is_group");
    }

    static JSONObject withdrawSet(State st, JSONObject u) {
        return st.table("withdraw_set").computeIfAbsent(u.getString("user_id"), k -> {
            JSONObject set = new JSONObject(true);
            set.put("user_id", k);
            set.put("is_auto_withdraw", "1");
            set.put("withdraw_count_type", "");
            set.put("bank_id", "");
            set.put("alipay_id", "");
            return set;
        });
    }

    static JSONObject account(State st, JSONObject u, String seq) {
        JSONObject a = new JSONObject(true);
        a.put("id", st.nextId(seq));
        a.put("user_id", u.getString("user_id"));
        return a;
    }

    /** Keeps a new account; the first one becomes the default. */
    static Object added(State st, Map<String, JSONObject> table, JSONObject u, JSONObject a, String type, String key) {
        table.put(a.getString("id"), a);
        JSONObject set = withdrawSet(st, u);
        if (set.getString("withdraw_count_type").isEmpty()) {
            set.put("withdraw_count_type", type);
            set.put(key, a.getString("id"));
        }
        return null;
    }

    static Object del(State st, Map<String, JSONObject> table, Req r, String type, String key) throws Fail {
        JSONObject u = r.needUser();
        JSONObject a = owned(table, u, r.str("id"));
        JSONObject set = withdrawSet(st, u);
        if (type.equals(set.getString("withdraw_count_type")) && a.getString("id").equals(set.getString(key))) {
            if (mine(st.table("alipay"), u).size() + mine(st.table("bankcard"), u).size() > 1) {
                throw new Fail("请先更改默认提现方式，再进行删除");
            }
            set.put("withdraw_count_type", "");
            set.put(key, "");
            set.put("is_auto_withdraw", "1");
        }
        table.remove(a.getString("id"));
        r.msg = "删除成功";
        return null;
    }

    static JSONObject owned(Map<String, JSONObject> table, JSONObject u, String id) throws Fail {
        JSONObject a = id == null ? null : table.get(id);
        if (a == null || !u.getString("user_id").equals(a.getString("user_id"))) {
            throw new Fail("提现帐号不存在");
        }
        return a;
    }

    static JSONArray mine(Map<String, JSONObject> table, JSONObject u) {
        JSONArray out = new JSONArray();
        for (JSONObject a : table.values()) {
            if (u.getString("user_id").equals(a.getString("user_id"))) {
                out.add(a);
            }
        }
        return out;
    }

    static String kind(String type) throws Fail {
        switch (type) {
            case "1":
                return "diy";
            case "2":
                return "video";
            case "3":
                return "article";
            default:
                throw new Fail("参数错误");
        }
    }

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            o.put(k, from.get(k));
        }
        return o;
    }

    static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }
}
