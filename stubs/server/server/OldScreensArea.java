package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Actions only the screens that nothing in the app starts call (GroupIncomeActivity,
 * ProfitDetailActivity, RecommendUrlActivity), over MoneyArea's state: the promotion income
 * (group_balance), the bank cards, the bills, the invite link of money.json.
 */
public class OldScreensArea {

    static void register(AppServer s) {
        State st = s.state;
        String invitePage = s.data("money.json").getString("invite_page");

        s.register("App/User/groupIncome", r -> {
            JSONObject o = MoneyArea.pick(r.needUser(), "nickname", "group_balance");
            o.put("sure", o.getString("group_balance"));
            return o;
        });
        s.register("App/User/groupMoneyWithdraw", r -> {
            JSONObject u = r.needUser();
            BigDecimal money = MoneyArea.amount(r.need("money", "提现金额不能为空"));
            JSONObject card = MoneyArea.owned(st.table("bankcard"), u, r.str("bankcard_id"));
            MoneyArea.withdraw(st, u, "group_balance", money, "推广收益提现", "银行卡尾号" + card.getString("bank_card_tail"));
            r.msg = "提现申请已提交";
            return null;
        });
        // The income history: the user's bills of income ("收益") and its withdrawals, newest
        // first, 10 a page; type "1" out, "2" in; add_time in epoch seconds.
        s.register("App/User/moneyAuthorHistoryList", r -> {
            String uid = r.needUser().getString("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : st.table("bill").values()) {
                if (uid.equals(b.getString("user_id")) && b.getString("type").contains("收益")) {
                    JSONObject o = new JSONObject(true);
                    String info = b.getString("useraccountnum");
                    o.put("info", b.getString("type") + (info.isEmpty() ? "" : " " + info));
                    try {
                        o.put("add_time", String.valueOf(
                                new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(b.getString("add_time")).getTime() / 1000));
                    } catch (ParseException e) {
                        throw new IllegalStateException(e);
                    }
                    o.put("type", b.getString("money").startsWith("-") ? "1" : "2");
                    o.put("value", b.getString("money").replaceFirst("^[-+]", ""));
                    rows.add(0, o);
                }
            }
            int from = Math.min(rows.size(), (Math.max(1, r.num("page", 1)) - 1) * 10);
            return new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10))));
        });
        s.register("App/User/recommend", r -> {
            JSONObject o = new JSONObject();
            o.put("url", invitePage + "?invite=" + r.needUser().getString("invite"));
            return o;
        });
    }
}
