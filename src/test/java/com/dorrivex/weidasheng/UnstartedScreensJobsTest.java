/*
 * Tests that launch screens directly by class name against a fake server whose state `st` the
 * tests read and edit. Each test creates or signs in a user, drives the screen by tapping and
 * typing, then checks the top activity, the toasts and the server records. The user records are
 * the server's live objects, so a put on them before sign-in shapes what the app loads.
 * `typeOnScreen` and `tapOnScreen` search only views that are actually on screen, and
 * `tapOnScreen` then waits a second for the app's answer.
 */
package com.dorrivex.weidasheng;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.ui.MainActivity;
import com.dorrivex.weidasheng.ui.account.LoginActivity;
import com.dorrivex.weidasheng.ui.account.LoginSocialitePhoneActivity;
import com.dorrivex.weidasheng.ui.account.NewLoginActivity;
import com.dorrivex.weidasheng.ui.account.PasswordForgetCodeActivity;
import com.dorrivex.weidasheng.ui.account.PasswordForgetUpdateActivity;
import com.dorrivex.weidasheng.ui.mine.GroupIncomeActivity;
import com.dorrivex.weidasheng.ui.mine.ProfitDetailActivity;
import com.dorrivex.weidasheng.ui.mine.RecommendConsoleActivity;
import com.dorrivex.weidasheng.util.network.MyConstant;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens nothing in the app starts, each started by intent. Phones 13800013xxx. */
public class UnstartedScreensJobsTest extends AppTest {
    /**
     * `ACCOUNT` and `MINE` are package prefixes joined to a simple class name, so `driver.start`
     * gets a fully qualified name such as the account package's `LoginActivity`.
     */
    private static final String ACCOUNT = "com.dorrivex.weidasheng.ui.account.";
    private static final String MINE = "com.dorrivex.weidasheng.ui.mine.";
    /**
     * The JSONObjects this state hands out are its live records: a later test reads
     * `u.getString("group_balance")` and sees the change the app's withdrawal made on the server.
     */
    private final State st = AppDriver.server.state;

    private JSONObject user(String phone) {
        // Every account gets password abc123 and a nickname of "i13-" plus `substring(7)` of the
        // 11-digit phone, its last four digits: 13800013006 becomes i13-3006, the text the Mine
        // screen test looks for.
        return st.addUser(null, phone, "abc123", "i13-" + phone.substring(7), "");
    }

    private void signIn(JSONObject u) throws Exception {
        // Works only for users made by `user`, since it always passes abc123.
        signInWithPassword(u.getString("phone"), "abc123");
    }

    private void assertTop(Class<?> cls) {
        // Compares exact classes, so a subclass of the expected screen on top fails the check.
        assertEquals(cls, driver.top().getClass());
    }

    /** The view with this id inside the screen's bounds: a ViewPager keeps its other page beside it. */
    private View onScreen(String idName) {
        // Resolves the id name at run time in the app's own package, so tests can name ids as
        // strings without importing the app's R class.
        int id = driver.app().getResources().getIdentifier(idName, "id", driver.app().getPackageName());
        return onScreen(driver.top().getWindow().getDecorView(), id);
    }

    private static View onScreen(View v, int id) {
        // A view that is not shown, or whose global visible rectangle is empty, is pruned with its
        // whole subtree; a pager page laid out beside the screen is skipped this way, along with
        // every field on it.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return null;
        if (v.getId() == id) return v;
        // Depth-first, parent before children: the first visible match is returned. Null comes
        // back when nothing matches, and `typeOnScreen` and `tapOnScreen` then throw
        // NullPointerException.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = onScreen(((ViewGroup) v).getChildAt(i), id);
            if (r != null) return r;
        }
        return null;
    }

    private void typeOnScreen(String idName, String text) {
        ((EditText) onScreen(idName)).setText(text);
    }

    private void tapOnScreen(String idName) {
        onScreen(idName).performClick();
        // Gives the click's network round trip a second to finish before the test asserts on the
        // result.
        driver.waitSeconds(1);
    }

    @Test
    public void smsCodeLoginWithTheCodeFromTheServerLandsOnHome() throws Exception {
        user("13800013001");
        driver.start(ACCOUNT + "LoginActivity");
        driver.tap("手机验证登录");
        // Both login tabs have a view with id phone; after the tab tap only the code tab's field
        // is visible, so `onScreen` finds that one and not its twin on the other page.
        typeOnScreen("phone", "13800013001");
        tapOnScreen("verify_code_get");
        // The list must hold exactly this one toast, so any extra toast raised by the code request
        // fails the test.
        assertEquals(Collections.singletonList("验证码正发送到您的手机，请注意查看"), driver.newToasts());
        // Reads the code the server stored for this phone under suffix "|1", the key this flow's
        // request produced; other flows in this class read "|0", "|2" and "|3".
        typeOnScreen("verify_code", st.codes.get("13800013001|1"));
        tapOnScreen("login");
        assertTop(MainActivity.class);
        assertEquals("13800013001", MyApp.mSP.getUserBean().phone);
    }

    @Test
    public void passwordLoginTabLandsOnHome() throws Exception {
        user("13800013002");
        driver.start(ACCOUNT + "LoginActivity");
        // No tab is tapped, so the password page must be the one visible when the screen opens.
        typeOnScreen("phone", "13800013002");
        typeOnScreen("password", "abc123");
        tapOnScreen("login");
        assertTop(MainActivity.class);
        assertEquals("13800013002", MyApp.mSP.getUserBean().phone);
    }

    @Test
    public void wechatAndWeiboAnswerAsWithoutAnAccountAndGuestGoesHome() throws Exception {
        driver.start(ACCOUNT + "LoginActivity");
        driver.tap("wechat");
        driver.tap("weibo");
        driver.waitSeconds(0.5);
        // Both taps must leave exactly these two toasts in this order, with the login screen still
        // on top.
        assertEquals(Arrays.asList("没有安装微信应用！", "暂未支持"), driver.newToasts());
        assertTop(LoginActivity.class);
        driver.tap("custom_login");
        assertTop(MainActivity.class);
        // Guest entry reaches home without storing any user bean.
        assertNull(MyApp.mSP.getUserBean());
    }

    @Test
    public void registActivityRegistersWithTheCodeAndLandsOnHome() throws Exception {
        String phone = "13800013003";
        driver.start(ACCOUNT + "RegistActivity");
        driver.type("phone", phone);
        driver.tap("verify_code_get");
        driver.waitSeconds(1);
        driver.type("verify_code", st.codes.get(phone + "|0"));
        driver.type("password", "abc123");
        driver.tap("regist");
        driver.waitSeconds(1);
        assertTop(MainActivity.class);
        // Matching the token with the server's record for the phone shows the saved session
        // belongs to the account that was just registered.
        assertEquals(st.userByPhone(phone).getString("token"), MyApp.mSP.getUserBean().token);
    }

    @Test
    public void forgottenPasswordInThreeScreensSetsTheNewOne() throws Exception {
        String phone = "13800013004";
        JSONObject u = user(phone);
        driver.start(ACCOUNT + "PasswordForgetPhoneActivity");
        driver.type("phone", phone);
        driver.tap("verify_code_get");
        driver.waitSeconds(1);
        // Asking for the code moves straight to the code screen, and confirming the code moves on
        // to the update screen.
        assertTop(PasswordForgetCodeActivity.class);
        driver.type("verify_code", st.codes.get(phone + "|2"));
        driver.tap("next");
        driver.waitSeconds(1);
        assertTop(PasswordForgetUpdateActivity.class);
        driver.type("password", "new456");
        driver.tap("confirm");
        driver.waitSeconds(1);
        assertTop(NewLoginActivity.class);
        assertTrue(driver.newToasts().contains("密码修改成功，请重新登录"));
        // The server keeps only `State.sha256` of the password, so the new one is checked in that
        // hashed form.
        assertEquals(State.sha256("new456"), st.pwd.get(u.getString("user_id")));
    }

    /** The countdown starts on entry: leaving the code screen before it ends must not crash. */
    @Test
    public void leavingTheCodeScreenDuringItsCountdown() throws Exception {
        driver.start(ACCOUNT + "PasswordForgetCodeActivity");
        // The countdown text is already present right after start, before any wait.
        assertTrue(driver.texts().contains("59s"));
        driver.back();
        // The wait runs past at least one more one-second step of the countdown after the screen
        // has been left; a null top afterwards shows nothing else was opened.
        driver.waitSeconds(1.5);
        assertNull(driver.top());
    }

    /** QQ's account is bound to a new phone once; the next QQ login finds it. */
    @Test
    public void qqLoginBindsAPhoneThenLandsOnHomeWithoutBinding() throws Exception {
        String phone = "13800013005";
        // Drops every binding whose key ends in "|qq" so the first QQ tap cannot find an account
        // and must reach the bind-phone screen.
        st.table("binding").keySet().removeIf(k -> k.endsWith("|qq"));
        driver.start(ACCOUNT + "LoginActivity");
        driver.tap("qq");
        driver.waitSeconds(1);
        assertTop(LoginSocialitePhoneActivity.class);
        assertTrue(driver.newToasts().contains("请绑定手机"));
        driver.type("phone", phone);
        driver.tap("verify_code_get");
        driver.waitSeconds(1);
        // Suffix "|3" is the code key the bind-phone screen's request writes for this phone.
        driver.type("verify_code", st.codes.get(phone + "|3"));
        driver.tap("login");
        driver.waitSeconds(1);
        assertTop(MainActivity.class);
        JSONObject u = st.userByPhone(phone);
        assertEquals(u.getString("token"), MyApp.mSP.getUserBean().token);

        // The second login finds the binding made above, skips the bind-phone screen and signs in
        // as the same user_id.
        driver.start(ACCOUNT + "LoginActivity");
        driver.tap("qq");
        driver.waitSeconds(1);
        assertTop(MainActivity.class);
        assertEquals(u.getString("user_id"), MyApp.mSP.getUserBean().user_id);
    }

    /** The test is the WeChat app answering LoginActivity's SendAuth request through WXEntryActivity. */
    @Test
    public void wechatsAuthAnswerReachesLoginActivity() throws Exception {
        driver.start(ACCOUNT + "LoginActivity");
        driver.tap("wechat");
        // A successful auth response with a code and a state, the shape the WeChat open SDK
        // delivers back to the requesting app.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-13011";
        resp.state = "login";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = driver.app().getPackageName();
        args.content = "weixin://auth";
        args.bundle = new Bundle();
        // The response is written into the bundle that `MMessageActV2.send` carries to the package
        // named in `targetPkgName`, which here is the app itself.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(driver.app(), args);
        // Under Robolectric the send only records the activity intent; `getNextStartedActivity`
        // takes that intent and `driver.start` actually runs it.
        driver.start(shadowOf(driver.app()).getNextStartedActivity());
        driver.waitSeconds(1);
        // An auth code with no bound account lands on the bind-phone screen, the same as the
        // unbound QQ path.
        assertTop(LoginSocialitePhoneActivity.class);
        assertTrue(driver.newToasts().contains("请绑定手机"));
    }

    @Test
    public void mineShowsTheProfileAndOpensGroupIncome() throws Exception {
        JSONObject u = user("13800013006");
        // Set on the live record before sign-in so the profile the app loads carries these values.
        u.put("money", "12.00");
        u.put("group_balance", "5.50");
        signIn(u);
        driver.start(MINE + "MineActivity");
        driver.waitSeconds(1);
        assertTrue(driver.texts().containsAll(Arrays.asList("i13-3006", "12.00", "(点击开通VIP)")));
        // group_balance 5.50 is shown as "5" in recommend_income.
        assertEquals("5", ((TextView) driver.find("recommend_income")).getText().toString());
        driver.tap("group_income");
        assertTop(GroupIncomeActivity.class);
        driver.tap("收益明细");
        driver.waitSeconds(1);
        assertTop(ProfitDetailActivity.class);
    }

    @Test
    public void groupIncomeWithdrawsToACardAndTheDetailListsIt() throws Exception {
        JSONObject u = user("13800013007");
        u.put("group_balance", "50.00");
        JSONObject card = new JSONObject();
        // The card row is written straight into the bankcard table with an id from `nextId`; its
        // tail 3007 reappears in the detail line checked below.
        card.put("id", String.valueOf(st.nextId("bankcard")));
        card.put("user_id", u.getString("user_id"));
        card.put("cardholder", "持卡人");
        card.put("bank_card_tail", "3007");
        card.put("card_type", "银行");
        st.table("bankcard").put(card.getString("id"), card);
        signIn(u);
        driver.start(MINE + "GroupIncomeActivity");
        driver.waitSeconds(1);
        assertTrue(driver.texts().contains("用户名: i13-3007"));
        driver.tap("cash");
        driver.waitSeconds(1);
        driver.type("money_edit", "10");
        driver.tap("submit");
        driver.waitSeconds(1);
        assertTrue(driver.newToasts().contains("提现申请已提交"));
        // 50.00 minus the 10 withdrawn leaves 40.00, both on the server record and in the profit
        // view.
        assertEquals("40.00", u.getString("group_balance"));
        assertEquals("40.00", ((TextView) driver.find("profit")).getText().toString());
        driver.tap("收益明细");
        driver.waitSeconds(1);
        assertTop(ProfitDetailActivity.class);
        assertTrue(driver.texts().containsAll(Arrays.asList("推广收益提现 银行卡尾号3007", "-10.00")));
    }

    @Test
    public void vipApplyBackBuysAPlanWithCoins() throws Exception {
        JSONObject u = user("13800013008");
        u.put("money", "100.00");
        signIn(u);
        driver.start(MINE + "VipApplyActivityBack");
        driver.waitSeconds(1);
        driver.tap("会员");
        driver.tap("开通");
        // Choosing the plan shows a price of 30 coins, which is then paid with the account's
        // money.
        assertTrue(driver.texts().contains("金币30"));
        driver.tap("pay");
        driver.waitSeconds(1);
        assertTrue(driver.newToasts().contains("开通会员成功"));
        assertEquals("1", u.getString("level"));
        // 100.00 minus 30 leaves 70.00, and level becomes "1".
        assertEquals("70.00", u.getString("money"));
    }

    @Test
    public void recommendCopiesTheLinkSavesTheQrCodeAndOpensTheConsole() throws Exception {
        JSONObject u = user("13800013009");
        u.put("is_group", "3");
        signIn(u);
        driver.start(MINE + "RecommendActivity");
        driver.tap("url_copy");
        driver.waitSeconds(1);
        ClipboardManager cm = (ClipboardManager) driver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must end with this user's own invite parameter.
        assertTrue(cm.getText().toString().endsWith("?invite=" + u.getString("invite")));
        driver.tap("确定");
        // Earlier QR files are deleted first so the count of one afterwards proves this tap wrote
        // a new file; `listFiles` returns null when the folder does not exist yet, which the loop
        // guard allows.
        File[] before = new File(MyConstant.WDS_ROOT).listFiles((d, n) -> n.endsWith("推广二维码.png"));
        for (int i = 0; before != null && i < before.length; i++) {
            assertTrue(before[i].delete());
        }
        driver.tap("qrcode");
        driver.waitSeconds(2);
        assertTrue(driver.texts().contains("推广专用二维码已经保存到相册，请在系统相册查看"));
        File[] saved = new File(MyConstant.WDS_ROOT).listFiles((d, n) -> n.endsWith("推广二维码.png"));
        // Exactly one file, and it is not empty.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        driver.tap("确定");
        driver.tap("console");
        driver.waitSeconds(1);
        assertTop(RecommendConsoleActivity.class);
        // The console shows the same invite value that the copied link carried.
        assertTrue(driver.texts().contains(u.getString("invite")));
    }

    @Test
    public void recommendUrlSharesTheServersLink() throws Exception {
        signIn(user("13800013010"));
        driver.start(MINE + "RecommendUrlActivity");
        driver.waitSeconds(1);
        driver.tap("share_url");
        driver.tap("qq");
        driver.waitSeconds(0.5);
        // Sharing through QQ must raise only the success toast.
        assertEquals(Collections.singletonList("分享成功"), driver.newToasts());
    }

    @Test
    public void testActivityDrawsItsTextIntoWaterPngAndShowsIt() throws Exception {
        File water = new File(MyConstant.WDS_ASSET, "water.png");
        // Deleting first means the decode reads only what this start writes; if nothing is
        // written, `decodeFile` returns null and `getWidth` throws.
        water.delete();
        driver.start("com.dorrivex.weidasheng.ui.TestActivity");
        Bitmap saved = BitmapFactory.decodeFile(water.getPath());
        assertEquals(400, saved.getWidth());
        assertEquals(700, saved.getHeight());
        // The saved picture is 400 by 700 with a black top-left corner.
        assertEquals(Color.BLACK, saved.getPixel(0, 0));
        int white = -1;
        // Scans the bottom-right 200 by 100 block row by row, index i mapping to x = 200 + i % 200
        // and y = 600 + i / 200 (i = 201 is (201, 601)). The loop stops at the first white pixel,
        // leaving its index in `white`, or leaves -1 after all 20000.
        for (int i = 0; i < 200 * 100 && white < 0; i++) {
            white = saved.getPixel(200 + i % 200, 600 + i / 200) == Color.WHITE ? i : -1;
        }
        assertTrue(white >= 0);
        Bitmap shown = ((BitmapDrawable) ((ImageView) driver.find("imageView")).getDrawable()).getBitmap();
        // The same pixel must also be white in the bitmap the ImageView shows, tying the displayed
        // image to the saved file.
        assertEquals(Color.WHITE, shown.getPixel(200 + white % 200, 600 + white / 200));
        assertEquals(Color.BLACK, shown.getPixel(0, 0));
    }

    @Test
    public void screensWithoutDataShowTheirContent() throws Exception {
        driver.start(MINE + "AboutVersionActivity");
        // The version line is built from the same `getVersionName` value the app stores.
        assertTrue(driver.texts().contains("版本号：" + MyApp.mSP.getVersionName()));
        driver.start(MINE + "BankAddCompleteActivity");
        assertTrue(driver.texts().contains("完成银行卡添加"));
        driver.start(ACCOUNT + "DemoActivity");
        assertEquals("注册", ((TextView) driver.find("regist")).getText().toString());
        // A layout screen from the pinshi library runs in this app too and must show all five of
        // its labels.
        driver.start("com.example.pinshilibrary.activity.LayoutActivity");
        assertTrue(driver.texts().containsAll(Arrays.asList("文字", "大小", "字体", "颜色", "完成")));
    }
}
