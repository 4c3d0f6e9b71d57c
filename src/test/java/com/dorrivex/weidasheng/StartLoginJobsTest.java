/*
 * Covers first launch and sign-in: the guide and start screens, password login, registration and
 * password reset with codes from the test server, guest entry, the home tabs, the input checks and
 * the update prompt. Each test starts from freshInstall's cleared preferences, and most reach the
 * login screen through toLogin. Verification codes are read from the server's codes map under
 * "phone|type" keys: type 0 for registration and type 2 for reset in these tests. Results are
 * checked through the top activity, the toasts, MyApp.mSP's stored user and the server's user
 * rows.
 */
package com.dorrivex.weidasheng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.ui.MainActivity;
import com.dorrivex.weidasheng.ui.SplashActivity;
import com.dorrivex.weidasheng.ui.StartActivity;
import com.dorrivex.weidasheng.ui.account.NewLoginActivity;
import com.dorrivex.weidasheng.ui.mine.AuthorActivity;
import com.dorrivex.weidasheng.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, guide, login, register, reset, guest, home. Phones 13800004xxx. */
public class StartLoginJobsTest extends AppTest {

    /** SP keeps its preferences in a static across tests: start each test as a fresh install. */
    @Before
    public void freshInstall() {
        MyApp.mSP.userDelete();
        MyApp.mSP.setVersion(null);
    }

    /** Launcher, 2 s start screen, then the guide's button: the login screen. */
    private void toLogin() {
        // On a fresh install the launch shows SplashActivity after three seconds, and its 立即体验
        // button opens the login screen.
        driver.launch();
        driver.waitSeconds(3);
        assertEquals(SplashActivity.class, driver.top().getClass());
        driver.tap("立即体验");
        assertEquals(NewLoginActivity.class, driver.top().getClass());
    }

    private void addUser(String phone, String password) {
        AppDriver.server.state.addUser(null, phone, password, "i4", "");
    }

    private void login(String phone, String password) {
        driver.type("phone", phone);
        driver.type("password", password);
        driver.tap("login");
        driver.waitSeconds(1);
    }

    private boolean counting(String codeButton) {
        // True while the code button shows a countdown such as "60s". The whole text must be
        // digits followed by s.
        return ((TextView) driver.find(codeButton)).getText().toString().matches("\\d+s");
    }

    @Test
    public void guideShowsOnceThenStartGoesToLoginWithTheServersBackground() {
        toLogin();
        // After the guide has been passed once, a relaunch opens StartActivity instead. That
        // screen moves on to login by itself within three seconds.
        driver.launch();
        assertEquals(StartActivity.class, driver.top().getClass());
        driver.waitSeconds(3);
        assertEquals(NewLoginActivity.class, driver.top().getClass());
        // A BitmapDrawable background shows that the login screen applied the image it loaded.
        assertTrue(driver.find("login_bg_img").getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void registerWithCodeFromServerLandsOnHomeAndStaysSignedIn() {
        String phone = "13800004001";
        toLogin();
        driver.tap("regist");
        driver.type("regist_phone", phone);
        driver.tap("verify_code_get");
        driver.waitSeconds(1);
        assertEquals(Collections.singletonList("验证码正发送到您的手机，请注意查看"), driver.newToasts());
        assertTrue(counting("verify_code_get"));
        // The registration code is stored under the phone with type 0.
        String code = AppDriver.server.state.codes.get(phone + "|0");
        driver.tap("verify_code_get"); // counting down: the finger reaches no enabled button
        driver.waitSeconds(1);
        // No new toast means the tap sent no second code.
        assertEquals(Collections.emptyList(), driver.newToasts());
        driver.type("regist_code", code);
        driver.type("regist_password", "abc123");
        driver.tap("regist_submit");
        driver.waitSeconds(1);
        assertEquals(MainActivity.class, driver.top().getClass());
        JSONObject user = AppDriver.server.state.userByPhone(phone);
        // The stored session token must be the one the server issued for this user.
        assertEquals(user.getString("token"), MyApp.mSP.getUserBean().token);

        Activity home = driver.top();
        // A relaunch skips login and opens a new home screen, which shows that the sign-in was
        // kept.
        driver.launch();
        driver.waitSeconds(3);
        assertEquals(MainActivity.class, driver.top().getClass());
        assertNotSame(home, driver.top());
    }

    @Test
    public void loginWithPasswordLandsOnHome() {
        addUser("13800004002", "abc123");
        toLogin();
        login("13800004002", "abc123");
        assertEquals(MainActivity.class, driver.top().getClass());
        assertEquals("13800004002", MyApp.mSP.getUserBean().phone);
    }

    @Test
    public void wrongPasswordOpensResetAndTheNewPasswordLogsIn() {
        String phone = "13800004003";
        addUser(phone, "abc123");
        toLogin();
        login(phone, "wrong1");
        assertEquals(Collections.singletonList("密码错误"), driver.newToasts());
        // Opening the reset screen starts the countdown at once, and the code it sends is stored
        // with type 2.
        driver.tap("password_retrieval");
        driver.waitSeconds(1);
        assertTrue(counting("retrieval_verify_code"));
        driver.type("password_retrieval_code", AppDriver.server.state.codes.get(phone + "|2"));
        driver.tap("password_retrieval_submit");
        driver.waitSeconds(1);
        // A valid code with an empty new password is still refused.
        assertEquals(Collections.singletonList("密码不能为空"), driver.newToasts());
        driver.type("password_retrieval_new_password", "new456");
        driver.tap("password_retrieval_submit");
        driver.waitSeconds(1);
        assertTrue(driver.newToasts().contains("密码修改成功，请重新登录"));
        // After the reset, the login screen comes back filled with the phone and the new password,
        // so tapping login is enough.
        assertTrue(driver.texts().containsAll(Arrays.asList(phone, "new456")));
        driver.tap("login");
        driver.waitSeconds(1);
        assertEquals(MainActivity.class, driver.top().getClass());
    }

    @Test
    public void guestReachesHomeWithoutUser() {
        toLogin();
        driver.tap("随便看看");
        assertEquals(MainActivity.class, driver.top().getClass());
        assertNull(MyApp.mSP.getUserBean());
    }

    @Test
    public void homeShowsThreeTabsSearchesTheCurrentOneAndOpensTheAuthor() {
        toLogin();
        driver.tap("随便看看");
        driver.waitSeconds(1);
        assertTrue(driver.texts().containsAll(Arrays.asList("DIY", "小视频", "拼视")));
        // No update prompt appears, because the server's version is not newer.
        assertFalse(driver.texts().contains("前往下载"));
        driver.tap("小视频");
        // collect on the 小视频 tab opens the search screen for that tab, titled 小视频搜索.
        driver.tap("collect");
        driver.waitSeconds(1);
        assertEquals(SearchActivity.class, driver.top().getClass());
        assertTrue(driver.texts().contains("小视频搜索"));
        driver.back();
        driver.tap("拼视");
        assertTrue(driver.texts().contains("拼图"));
        List<Fragment> tabs = ((MainActivity) driver.top()).getSupportFragmentManager().getFragments();
        // The test expects all three tab fragments to be attached and visible.
        assertEquals(3, tabs.size());
        for (Fragment tab : tabs) {
            assertTrue(tab.isVisible());
        }
        // Even as a guest, the header opens the author screen.
        driver.tap("header");
        assertEquals(AuthorActivity.class, driver.top().getClass());
    }

    @Test
    public void inputChecksStopEmptyFieldsAndShortOrLongPasswords() {
        toLogin();
        // Eight refused taps give eight toasts in order: login with no phone, then with no
        // password; the code button and the submit with no phone; submit with no code; submit with
        // no password; then 5 characters (abc12) and 16 characters, both outside the allowed 6 to
        // 15.
        driver.tap("login");
        driver.type("phone", "13800004004");
        driver.tap("login");
        driver.tap("regist");
        driver.tap("verify_code_get");
        driver.tap("regist_submit");
        driver.type("regist_phone", "13800004004");
        driver.tap("regist_submit");
        driver.type("regist_code", "123456");
        driver.tap("regist_submit");
        driver.type("regist_password", "abc12");
        driver.tap("regist_submit");
        driver.type("regist_password", "abcdefghij123456");
        driver.tap("regist_submit");
        assertEquals(Arrays.asList("电话不能为空", "密码不能为空", "电话不能为空", "电话不能为空", "验证码不能为空",
                "密码不能为空", "密码长度不能小于6位或者大于15位", "密码长度不能小于6位或者大于15位"), driver.newToasts());
        // None of the refused attempts may create the user on the server.
        assertNull(AppDriver.server.state.userByPhone("13800004004"));
    }

    @Test
    public void updatePromptShowsWhenServerHasNewerVersion() {
        JSONObject app = AppDriver.server.content.getJSONObject("app");
        // Raises the server's app version by one, so the app sees a newer release. REMINDTIME is
        // set to 0 before the launch.
        int version = app.getIntValue("version");
        app.put("version", version + 1);
        MyApp.REMINDTIME = 0;
        try {
            toLogin();
            driver.tap("随便看看");
            driver.waitSeconds(1);
        } finally {
            // The shared server content is restored even if the launch fails.
            app.put("version", version);
        }
        assertTrue(driver.texts().contains(app.getString("content")));
        driver.findText("前往下载").performClick();
        // Idling the main looper lets the click's work finish before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(driver.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The download button must open the server's URL with ACTION_VIEW and then close the
        // prompt.
        assertEquals(app.getString("url"), view.getDataString());
        assertFalse(driver.texts().contains("前往下载"));
    }
}
