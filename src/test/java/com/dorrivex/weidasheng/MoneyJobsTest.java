/*
 * Tests the user centre's money screens against the test server's state. Tests seed users, inviter
 * links and table rows directly in State, drive the UI with short step strings, and then check
 * both the screen and the server's stored rows. A completed payment is simulated by marking an
 * order paid and calling MoneyArea.credit, because the app reports the payment app as missing.
 * Helpers search the top activity and the windows over it for exact texts, find list rows by
 * climbing to their AdapterView, and filter server tables by user_id. Toast checks read
 * driver.newToasts, which is why steps run through go.
 */
package com.dorrivex.weidasheng;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import server.Fail;
import server.MoneyArea;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The user centre's money jobs (recharge, VIP, agent, promotion, withdrawals, purchases). */
public class MoneyJobsTest extends AppTest {
    /**
     * One server state is shared by all tests. Each test uses its own phone number, from
     * 13800010001 to 13800010019, so no two tests touch the same user.
     */
    private final State st = AppDriver.server.state;
    /**
     * The package prefix used to start user-centre screens by class name.
     */
    private final String ui = "com.dorrivex.weidasheng.ui.mine.";

    private JSONObject user(String phone) {
        // The nickname is 用户 plus the last four digits of the phone, so 13800010001 gives 用户0001.
        return st.addUser(null, phone, "abc123", "用户" + phone.substring(7), "");
    }

    private void signIn(JSONObject u) throws Exception {
        signInWithPassword(u.getString("phone"), "abc123");
        driver.waitSeconds(1);
    }

    private JSONObject signIn(String phone) throws Exception {
        // Tests read the returned row after UI actions, such as money or is_group, and expect the
        // server's updates to show on it.
        JSONObject u = user(phone);
        signIn(u);
        return u;
    }

    /** Runs steps as AppDriver.run does, without printing (which would use up the toasts). */
    private void go(String steps) {
        for (String step : steps.split(";")) {
            // The argument is everything after the first colon. For type:, it is split again at
            // the first =, so type:money_edit=. types a lone dot. Any step that is not tap, type
            // or wait, such as back, presses back.
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("tap:")) driver.tap(arg);
            else if (step.startsWith("type:")) driver.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            else if (step.startsWith("wait:")) driver.waitSeconds(Double.parseDouble(arg));
            else driver.back();
        }
    }

    private String top() {
        return driver.top().getClass().getSimpleName();
    }

    /** Whether the foreground activity or a window over it shows this text. */
    private boolean shown(String text) {
        List<View> roots = driver.roots();
        // The search starts at the top activity's decor view in the root list and covers it and
        // every root after it. Dialogs listed later are therefore included, while roots listed
        // before it are skipped.
        for (View root : roots.subList(roots.indexOf(driver.top().getWindow().getDecorView()), roots.size())) {
            if (find(root, text)) return true;
        }
        return false;
    }

    private static boolean find(View v, String text) {
        // A hidden view is skipped together with all its children. A match needs the whole text to
        // be equal, so 30.00 does not match ￥30.00.
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (find(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The list row (child of a list) that shows this text. */
    private View row(String text) {
        View v = driver.findText(text);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    private List<JSONObject> rows(String table, JSONObject u) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : st.table(table).values()) {
            // Keeps only rows whose user_id equals the user's, so a row with no user_id never
            // matches.
            if (u.getString("user_id").equals(r.getString("user_id"))) rows.add(r);
        }
        return rows;
    }

    private JSONObject onlyRow(String table, JSONObject u) {
        // Fails unless exactly one row belongs to the user. The list is built again for the return
        // value.
        assertEquals(1, rows(table, u).size());
        return rows(table, u).get(0);
    }

    private void longPress(String text) {
        View row = row(text);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int at = list.getPositionForView(row);
        // Calls the list's long-click listener directly, passing the row's position as both
        // position and id, then confirms 删除 in the menu that opens.
        list.getOnItemLongClickListener().onItemLongClick(list, row, at, at);
        go("tap:删除;wait:1");
    }

    private List<View> all(View v, int id, List<View> out) {
        // A depth-first walk that adds every view with this id to out and returns it. With
        // View.NO_ID it collects every view that has no id.
        if (v.getId() == id) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, out);
        return out;
    }

    private void addAlipay() {
        // Opens the add-account form, submits, waits and submits again, and expects the
        // empty-real-name toast before it fills in the name and the account and submits.
        go("tap:add_cash_mode;tap:submit;wait:1;tap:submit");
        assertTrue(driver.newToasts().contains("真实姓名不能为空"));
        go("type:alipay_name=张三;type:alipay_number=zs@example.com;tap:submit;wait:1");
    }

    @Test
    public void rechargeStaysUnpaidUntilTheOrderIsPaid() throws Exception {
        JSONObject u = signIn("13800010001");
        // 30金币 is paid with the first payment option. That app is reported as not installed, so
        // the user stays on BalanceActivity with no payment made.
        go("tap:header;wait:1;tap:balance_holder;wait:1;tap:30金币;tap:aliypay;tap:pay;wait:1");
        assertTrue(driver.newToasts().contains("未安装支付宝，支付未完成"));
        assertEquals("BalanceActivity", top());
        go("tap:weixinpay;tap:pay;wait:1");
        assertEquals("WXPayEntryActivity", top());
        go("back;wait:1");
        assertEquals("BalanceActivity", top());
        assertEquals("0.00", u.getString("money"));
        JSONObject order = null;
        // Picks the user's order whose charge_type is 2. If several match, the last one iterated
        // is kept.
        for (JSONObject o : st.table("order").values()) {
            if (u.getString("user_id").equals(o.getString("user_id")) && "2".equals(o.getString("charge_type"))) order = o;
        }
        try {
            // Crediting an order not yet marked paid must throw Fail and leave the balance at
            // 0.00.
            MoneyArea.credit(AppDriver.server, order.getString("order_id"));
            fail("an unpaid order was credited");
        } catch (Fail expected) {
            assertEquals("0.00", u.getString("money"));
        }
        order.put("paid", true);
        // Crediting the same paid order twice raises the balance only once, from 0.00 to 30.00.
        MoneyArea.credit(AppDriver.server, order.getString("order_id"));
        MoneyArea.credit(AppDriver.server, order.getString("order_id"));
        assertEquals("30.00", u.getString("money"));
        // The balance screen is left and reopened so that it shows the credited amount.
        go("back;tap:balance_holder;wait:1");
        assertTrue(shown("30.00"));
    }

    @Test
    public void vipWithTooFewCoinsLeadsToRecharge() throws Exception {
        JSONObject u = signIn("13800010002");
        // With the default balance the pay tap opens a dialog rather than a toast, so shown()
        // finds it. Its 确定 leads to recharge, and level stays 0.
        go("tap:header;wait:1;tap:vip_apply;wait:1;tap:开通;tap:pay;wait:1");
        assertTrue(shown("余额不足, 请先充值"));
        go("tap:确定;wait:1");
        assertEquals("BalanceActivity", top());
        assertEquals("0", u.getString("level"));
    }

    @Test
    public void vipPaidWithCoinsGivesTheMentorHisShare() throws Exception {
        JSONObject mentor = user("13800010003");
        // The mentor has is_group 3 and is linked to the user through the inviter map. The user
        // starts with 100.00.
        mentor.put("is_group", "3");
        JSONObject u = user("13800010004");
        u.put("money", "100.00");
        st.inviter.put(u.getString("user_id"), mentor.getString("user_id"));
        signIn(u);
        go("tap:header;wait:1;tap:vip_apply;wait:1;tap:开通;tap:pay;wait:1");
        assertTrue(driver.newToasts().contains("开通代理成功"));
        // The purchase costs 98.00, leaving 100.00 - 98.00 = 2.00. Level becomes 2, and the
        // mentor's group_balance gets 9.80, which is 10% of 98.00.
        assertEquals("2.00", u.getString("money"));
        assertEquals("2", u.getString("level"));
        assertEquals("9.80", mentor.getString("group_balance"));
        go("tap:back;wait:1;tap:vip_apply;wait:1");
        assertTrue(shown("身份：代理"));
        assertTrue(shown("续费"));
        go("tap:我的账单;wait:1");
        assertTrue(shown("开通代理1个月"));
        assertTrue(shown("-98.00"));
    }

    @Test
    public void agentUpgradeStaysUnpaidAndThenCostsTheDifference() throws Exception {
        JSONObject u = signIn("13800010005");
        go("tap:header;wait:1;tap:proxy_upgrade;wait:1");
        assertEquals("ProxyUpgradeActivity", top());
        // The upgrade button is clicked inside the 区级合伙人 row, and the dialog then quotes a fee of
        // 1000元.
        row("区级合伙人").findViewById(R.id.upgrade_btn).performClick();
        driver.waitSeconds(1);
        assertTrue(shown("获得区级合伙人权限，您需要支付升级费用1000元"));
        go("tap:支付;tap:支付宝;wait:1");
        assertTrue(driver.newToasts().contains("未安装支付宝，支付未完成"));
        // The payment app is missing, so is_group stays 0 until the single order is marked paid
        // and credited, which sets it to 3.
        assertEquals("0", u.getString("is_group"));
        JSONObject order = onlyRow("order", u);
        order.put("paid", true);
        MoneyArea.credit(AppDriver.server, order.getString("order_id"));
        assertEquals("3", u.getString("is_group"));
        go("back;tap:proxy_upgrade;wait:1");
        // After the screen is reopened, the level already bought has its upgrade button disabled,
        // and the 市级合伙人 row quotes 2000元.
        assertFalse(row("区级合伙人").findViewById(R.id.upgrade_btn).isEnabled());
        row("市级合伙人").findViewById(R.id.upgrade_btn).performClick();
        driver.waitSeconds(1);
        assertTrue(shown("获得市级合伙人权限，您需要支付升级费用2000元"));
    }

    @Test
    public void bindAMentorWithHisInviteCode() throws Exception {
        JSONObject mentor = user("13800010006");
        JSONObject u = signIn("13800010007");
        go("tap:header;wait:1;tap:group_income");
        assertTrue(shown("请输入邀请码,绑定您的导师"));
        List<View> roots = driver.roots();
        // The invite-code dialog is the last root. Every EditText in it that has no id gets the
        // mentor's invite code.
        for (View v : all(roots.get(roots.size() - 1), View.NO_ID, new ArrayList<>())) {
            if (v instanceof EditText) ((EditText) v).setText(mentor.getString("invite"));
        }
        go("tap:提交;wait:1");
        assertTrue(driver.newToasts().contains("绑定成功"));
        assertEquals(mentor.getString("user_id"), st.inviter.get(u.getString("user_id")));
        go("tap:group_income");
        assertTrue(shown("升级代理获得代理权"));
    }

    @Test
    public void promotionDashboardWithItsLinkAndQrCode() throws Exception {
        JSONObject u = user("13800010008");
        u.put("is_group", "3");
        signIn(u);
        go("tap:header;wait:1;tap:group_income;wait:1");
        assertEquals("PromoteMoneyActivity", top());
        assertTrue(shown(u.getString("invite")));
        assertTrue(shown("10%"));
        assertTrue(shown("区级合伙人\n升级规则"));
        go("tap:forwarding_friends_wechat;wait:1");
        ClipboardManager clip = (ClipboardManager) driver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Forwarding copies a link to the clipboard that ends with invite.html?invite= and the
        // user's code.
        assertTrue(clip.getText().toString().endsWith("invite.html?invite=" + u.getString("invite")));
        go("tap:确定;tap:generate_qrcode;wait:2");
        assertTrue(shown("推广专用二维码已经保存到相册，请在系统相册查看"));
    }

    @Test
    public void aUserRegisteredWithMyInviteCodeIsAmongMyUsers() throws Exception {
        JSONObject me = user("13800010009");
        me.put("is_group", "3");
        driver.launch();
        go("wait:3;tap:立即体验;wait:1;tap:regist;type:regist_phone=13800010010;tap:verify_code_get;wait:1");
        // The verification code is read from the server's codes map under the key phone|0, and the
        // registration also enters my invite code.
        go("type:regist_code=" + st.codes.get("13800010010|0") + ";type:regist_password=abc123;type:invite_code="
                + me.getString("invite") + ";tap:regist_submit;wait:2");
        assertEquals(me.getString("user_id"), st.inviter.get(st.userByPhone("13800010010").getString("user_id")));
        signIn(me);
        go("tap:header;wait:1;tap:group_income;wait:1;tap:proxy_upgrade;wait:1");
        assertEquals("SubordinatesListActivity", top());
        assertTrue(shown("13800010010"));
        // The new user is listed, but 我的伙伴(0) counts no partners. Tapping the new user's row is
        // refused because that user is not an agent.
        assertTrue(shown("我的伙伴(0)"));
        row("13800010010").performClick();
        assertTrue(driver.newToasts().contains("该用户不是代理,无代理后台"));
    }

    @Test
    public void aPartnersPromotionData() throws Exception {
        JSONObject me = user("13800010011");
        me.put("is_group", "2");
        JSONObject partner = user("13800010012");
        partner.put("is_group", "3");
        st.inviter.put(partner.getString("user_id"), me.getString("user_id"));
        signIn(me);
        driver.start(ui + "SubordinatesListActivity");
        go("wait:1;tap:我的伙伴(1)");
        row("13800010012").performClick();
        driver.waitSeconds(1);
        assertEquals("SubordinateDetailActivity", top());
        assertTrue(shown(partner.getString("nickname")));
        assertTrue(shown(me.getString("nickname")));
    }

    @Test
    public void lookUpAUserByPhone() throws Exception {
        JSONObject mentor = user("13800010013");
        JSONObject other = user("13800010014");
        st.inviter.put(other.getString("user_id"), mentor.getString("user_id"));
        signIn("13800010015");
        driver.start(ui + "UserSearchActivity");
        go("tap:search_btn");
        // Searching with the field empty only toasts. Searching the phone then shows both the
        // user's and the mentor's nicknames.
        assertTrue(driver.newToasts().contains("查询内容为空"));
        go("type:search_content=13800010014;tap:search_btn;wait:1");
        assertTrue(shown(other.getString("nickname")));
        assertTrue(shown(mentor.getString("nickname")));
    }

    @Test
    public void addAndRemoveWithdrawalAccounts() throws Exception {
        JSONObject u = signIn("13800010016");
        driver.start(ui + "CashSettingActivity");
        go("wait:1;tap:switch_btn");
        // Turning on auto-withdraw with no account added yet is refused.
        assertTrue(driver.newToasts().contains("请先添加提现方式"));
        addAlipay();
        // check_two switches the form to a bank card. Submitting without card_phone is refused.
        go("tap:add_cash_mode;tap:check_two;tap:submit;wait:1;type:card_persion=张三;type:card_number=6222020200001234;"
                + "type:card_type=招商银行;type:card_bank=深圳分行;tap:submit");
        assertTrue(driver.newToasts().contains("预留电话不能为空"));
        go("type:card_phone=13800010016;tap:submit;wait:1");
        // The card is listed by its last four digits, 1234.
        assertTrue(shown("zs@example.com") && shown("1234"));
        // Deleting the account that is the default is refused. The card can be deleted, which
        // removes it from the list and from the bankcard table, while the user's single alipay row
        // stays.
        longPress("zs@example.com");
        assertTrue(driver.newToasts().contains("请先更改默认提现方式，再进行删除"));
        longPress("1234");
        assertFalse(shown("1234"));
        assertTrue(rows("bankcard", u).isEmpty());
        onlyRow("alipay", u);
        List<View> switches = all(driver.top().getWindow().getDecorView(), R.id.switch_btn, new ArrayList<>());
        // The last switch_btn in the window is clicked, and the stored is_auto_withdraw must then
        // read 0.
        switches.get(switches.size() - 1).performClick();
        driver.waitSeconds(1);
        assertEquals("0", st.table("withdraw_set").get(u.getString("user_id")).getString("is_auto_withdraw"));
    }

    @Test
    public void withdrawPromotionIncomeWithinTheBalance() throws Exception {
        JSONObject u = user("13800010017");
        u.put("is_group", "3");
        u.put("group_balance", "88.50");
        signIn(u);
        driver.start(ui + "CashSettingActivity");
        driver.waitSeconds(1);
        addAlipay();
        // The ID card number is checked before the amount. With it filled in, 100 fails against
        // the 88.50 balance and leaves that balance unchanged, while 50 succeeds and leaves 88.50
        // - 50 = 38.50 with one withdraw row of 50.
        go("tap:present_application;type:money_edit=100;tap:submit");
        assertTrue(driver.newToasts().contains("未填写身份证号码"));
        go("type:idCard_edit=110101199001011234;tap:submit;wait:1");
        assertTrue(driver.newToasts().contains("提现金额不能大于可提现余额"));
        assertEquals("88.50", u.getString("group_balance"));
        go("type:money_edit=50;tap:submit;wait:1");
        assertTrue(driver.newToasts().contains("提现申请已提交"));
        assertEquals("38.50", u.getString("group_balance"));
        assertEquals("50", onlyRow("withdraw", u).getString("money"));
        driver.start(ui + "WithDrawRuleActivity");
        driver.waitSeconds(1);
        assertTrue(((TextView) driver.find("content_text")).getText().toString().contains("提现金额不能超过可提现金额"));
    }

    @Test
    public void withdrawAuthorIncomeToANewBankCardAndSeeTheBill() throws Exception {
        JSONObject u = user("13800010018");
        u.put("author_auth", "1");
        u.put("author_money", "120.00");
        signIn(u);
        go("tap:header;wait:1;tap:profit;wait:1;tap:cash;wait:1;tap:click_holder;wait:1;tap:添加银行卡;wait:1");
        go("type:card_persion=李四;type:card_number=6222020200005678;type:card_type=工商银行;type:card_bank=北京分行;"
                + "type:card_phone=13800010018;tap:submit;wait:1;tap:select_holder;tap:确定;wait:1");
        assertTrue(shown("李四(5678)"));
        // A lone dot fails the format check. 200 exceeds author_money of 120.00, and 100 succeeds,
        // leaving ￥20.00.
        go("type:money_edit=.;tap:submit");
        assertTrue(driver.newToasts().contains("提现金额格式不正确"));
        go("type:money_edit=200;tap:submit");
        assertTrue(driver.newToasts().contains("提现金额不能大于收益余额"));
        go("type:money_edit=100;tap:submit;wait:1");
        assertEquals("ProfitActivity", top());
        assertTrue(shown("￥20.00"));
        go("tap:收益明细;wait:1");
        assertTrue(shown("作品收益提现") && shown("-100.00"));
        // The bill row opens an order detail that names the card by its last digits, 5678.
        row("作品收益提现").performClick();
        driver.waitSeconds(1);
        assertEquals("MyOrderDetailActivity", top());
        assertTrue(shown("银行卡尾号5678"));
    }

    @Test
    public void browseOpenAndDeletePurchases() throws Exception {
        JSONObject u = user("13800010019");
        // Two purchases are seeded under keys of the form user_id|video_id, so the list reads
        // 已购/2.
        for (String id : new String[]{"1", "2"}) {
            JSONObject b = new JSONObject();
            b.put("user_id", u.getString("user_id"));
            b.put("video_id", id);
            st.table("video_buy").put(u.getString("user_id") + "|" + id, b);
        }
        signIn(u);
        go("tap:header;wait:1;tap:buy_holder;wait:1;tap:小视频;wait:1");
        assertTrue(shown("已购/2"));
        // Deleting the checked item hides 城市夜景 and sets del on the row for video 2 instead of
        // removing that row.
        go("tap:编辑;tap:checkbox;tap:delete;wait:1");
        assertFalse(shown("城市夜景"));
        assertTrue(st.table("video_buy").get(u.getString("user_id") + "|2").getBooleanValue("del"));
        go("tap:取消;tap:海边日落;wait:1");
        assertEquals("VideoDetailActivity", top());
    }
}
