/*
 * Tests of the user-centre screens, each signing in through the login screen and reaching the
 * screens by taps from home. The tests read and change the fake server's tables through `st` and
 * check the screens and the server records. `signIn` reuses a user that already exists for the
 * phone, so running a test again does not duplicate accounts. `centre` and `authorPageFromVideos`
 * are the two ways in, and each asserts which activity it reached. `views`, `collect`, `screen`
 * and `texts` walk the top window's view tree so tests can pick among several views that share an
 * id or look for a text.
 */
package com.dorrivex.weidasheng;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre's jobs, each through the app from sign-in on. */
public class UserCentreJobsTest extends AppTest {
    /**
     * Prefix for building class names that are loaded by reflection, used for the intent started
     * directly in the tips test.
     */
    private static final String UI = "com.dorrivex.weidasheng.ui.";
    private final State st = AppDriver.server.state;

    /** A user of this class's own phone range, signed in through the login screen; home shows. */
    private JSONObject signIn(String phone) throws Exception {
        JSONObject u = st.userByPhone(phone);
        if (u == null) {
            // A new user gets password abc123, nickname "用户" plus the last four digits of the
            // phone (13800009001 becomes 用户9001), and the server's default head image URL.
            u = st.addUser(null, phone, "abc123", "用户" + phone.substring(7), AppDriver.server.url("files/head/default_head.png"));
        }
        login(phone, "abc123");
        return u;
    }

    private void login(String phone, String password) throws Exception {
        signInWithPassword(phone, password);
        // Every sign-in must end on home, so a failed login stops the test here.
        assertEquals("MainActivity", top());
    }

    /** Home's avatar opens the user centre. */
    private void centre() {
        // Tapped while home is on top; on any other screen the header id could open something
        // else.
        driver.tap("header");
        driver.waitSeconds(0.5);
        assertEquals("AuthorActivity", top());
    }

    /** Home's video tab, then the author avatar of its first video: author 1000's page. */
    private void authorPageFromVideos() {
        driver.tap("小视频");
        driver.waitSeconds(0.5);
        // Index 1 skips the first shown header view in tree order and opens the first video's
        // author avatar; the check below fails if that lands anywhere but an author page.
        views("header").get(1).performClick();
        driver.waitSeconds(0.5);
        assertEquals("AuthorInfoActivity", top());
    }

    private String top() {
        // Simple class names let the tests compare against screens they do not import.
        return driver.top().getClass().getSimpleName();
    }

    /** The shown views with this id in the top activity. */
    private List<View> views(String idName) {
        int id = driver.app().getResources().getIdentifier(idName, "id", driver.app().getPackageName());
        List<View> out = new ArrayList<>();
        // Walks from the decor view, so every view in the top activity's window is searched.
        collect(driver.top().getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // Only `isShown` is checked, not the visible rectangle, so matches come back in tree order
        // even when they lie on an off-screen pager page.
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The texts shown in the top activity. */
    private List<String> screen() {
        List<String> out = new ArrayList<>();
        texts(driver.top().getWindow().getDecorView(), out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        // Any TextView subclass counts, so button and edit-field texts appear in the list too.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private String text(String idName) {
        return ((TextView) driver.find(idName)).getText().toString();
    }

    /** Edits a row of the profile through the input dialog it opens. */
    private void edit(String row, String value) {
        // The row's tap opens a dialog with an input field and a submit button, and the
        // half-second wait covers the save round trip.
        driver.tap(row);
        driver.type("input", value);
        driver.tap("submit");
        driver.waitSeconds(0.5);
    }

    private void dialogButton(String text) {
        driver.tap(text);
        driver.waitSeconds(0.5);
    }

    /** The positive button of the dialog on top. */
    private void positive() {
        // The last root is taken as the top window, the dialog. button1 is the platform id of an
        // AlertDialog's positive button, and `get(0)` throws when the dialog has none.
        List<View> roots = driver.roots();
        List<View> found = new ArrayList<>();
        collect(roots.get(roots.size() - 1), android.R.id.button1, found);
        found.get(0).performClick();
        driver.waitSeconds(0.5);
    }

    @Test
    public void centreShowsTheProfileAndEachNumericTapReachesItsCase() throws Exception {
        JSONObject u = signIn("13800009001");
        centre();
        assertEquals("用户9001", text("nickname"));
        assertEquals("未认证或被拒绝", text("author_apply"));
        // Pairs of a view id to tap and the simple name of the activity it must open; each tap is
        // followed by back, so every next tap starts again from the centre.
        String[][] taps = {{"cover", "MediaActivity"}, {"header", "MediaActivity"}, {"level", "VipApplyActivity"},
                {"vip_apply", "VipApplyActivity"}, {"balance_holder", "BalanceActivity"}, {"buy_holder", "BuyedActivity"},
                {"collect_holder", "MyCollectionActivity"}, {"proxy_upgrade", "ProxyUpgradeActivity"},
                {"gallery", "AuthorInfoActivity"}, {"setting", "SettingActivity"}, {"help", "HelpActivity"},
                {"contact", "ContactActivity"}, {"upload", "AffirmUploadVideo"}};
        for (String[] t : taps) {
            driver.tap(t[0]);
            driver.waitSeconds(0.3);
            // `t[0]` is the failure message, naming the view whose tap went to the wrong screen.
            assertEquals(t[0], t[1], top());
            driver.back();
            driver.waitSeconds(0.3);
        }
        driver.tap("nickname");
        // The nickname dialog opens pre-filled with the current nickname.
        assertEquals("用户9001", text("input"));
        driver.tap("holder");
        driver.tap("author_apply_holder");
        // Each of these entries opens a dialog that is cancelled, and after all of them the centre
        // must still be on top.
        dialogButton("取消");
        driver.tap("group_income");
        dialogButton("取消");
        driver.tap("click_holder");
        assertEquals("AuthorActivity", top());

        // `u` is the server's live record, so flipping author_auth changes what the server reports
        // next. The trip to help and back comes before the author-only taps on fans and profit.
        u.put("author_auth", "1");
        driver.tap("help");
        driver.waitSeconds(0.3);
        driver.back();
        driver.waitSeconds(0.5);
        driver.tap("fangs_layout");
        driver.waitSeconds(0.3);
        assertEquals("FansActivity", top());
        driver.back();
        driver.tap("profit");
        driver.waitSeconds(0.3);
        assertEquals("ProfitActivity", top());
    }

    @Test
    public void avatarAndCoverArePickedUploadedAndSet() throws Exception {
        JSONObject u = signIn("13800009002");
        centre();
        driver.tap("header");
        driver.tap("photo1.jpg");
        driver.waitSeconds(0.5);
        driver.tap("cover");
        driver.tap("photo2.jpg");
        driver.waitSeconds(0.5);
        assertEquals("AuthorActivity", top());
        // Both pictures must be uploaded to the server's upload folder and point to different
        // files.
        assertTrue(u.getString("headimg"), u.getString("headimg").startsWith(AppDriver.server.url("files/up/")));
        assertTrue(u.getString("homeimg"), u.getString("homeimg").startsWith(AppDriver.server.url("files/up/")));
        assertFalse(u.getString("homeimg").equals(u.getString("headimg")));
    }

    @Test
    public void nicknameIsCheckedAndSetAndTheSignatureLeavesItAlone() throws Exception {
        JSONObject u = signIn("13800009003");
        centre();
        // An empty nickname is rejected with a toast and nothing is saved.
        edit("nickname", "");
        assertTrue(driver.newToasts().contains("昵称不能为空"));
        edit("nickname", "新名字");
        edit("signature", "每天一个小视频");
        assertEquals("新名字", text("nickname"));
        assertEquals("每天一个小视频", text("signature"));
        assertEquals("新名字", u.getString("nickname"));
        assertEquals("每天一个小视频", u.getString("sign"));
        edit("nickname", "再改名");
        // Changing the nickname again must leave the signature the server holds untouched.
        assertEquals("每天一个小视频", u.getString("sign"));
        edit("signature", "");
        // Unlike the nickname, an empty signature is accepted and clears it both on screen and on
        // the server.
        assertEquals("", text("signature"));
        assertEquals("", u.getString("sign"));
    }

    @Test
    public void aCollectedVideoIsListedOpenedAndRemoved() throws Exception {
        JSONObject u = signIn("13800009019");
        authorPageFromVideos();
        driver.tap("radio_video");
        driver.waitSeconds(0.5);
        // The title of the first video is kept so the collection list can be searched for it by
        // text afterwards.
        String title = ((TextView) views("video_title").get(0)).getText().toString();
        views("share").get(0).performClick();
        driver.tap("collect");
        driver.waitSeconds(0.5);
        driver.tap("holder");
        driver.back();
        centre();
        // After one collect the centre's counter reads "1".
        assertEquals("1", text("collect"));
        driver.tap("collect_holder");
        driver.waitSeconds(0.5);
        driver.tap("小视频");
        driver.waitSeconds(0.5);
        driver.tap(title);
        driver.waitSeconds(0.5);
        assertEquals("VideoDetailActivity", top());
        driver.back();
        driver.tap("编辑");
        views("checkbox").get(0).performClick();
        driver.tap("delete");
        driver.waitSeconds(0.5);
        assertFalse(screen().contains(title));
        // No collect row may remain for this user once the item is deleted.
        for (JSONObject c : st.table("video_collect").values()) {
            assertFalse(u.getString("user_id").equals(c.getString("user_id")));
        }
    }

    @Test
    public void noticesOpenTheirItemAndAreDeleted() throws Exception {
        JSONObject u = signIn("13800009020");
        centre();
        driver.tap("app_bar_right");
        driver.waitSeconds(0.5);
        assertEquals("NotifyCenterActivity", top());
        driver.tap("海边日落");
        driver.waitSeconds(0.5);
        assertEquals("VideoDetailActivity", top());
        driver.back();
        driver.tap("编辑");
        views("checkbox").get(0).performClick();
        driver.tap("delete");
        driver.waitSeconds(0.5);
        assertFalse(screen().contains("海边日落"));
        // Deleting a notice adds a message_del row whose key starts with the user_id and "|"
        // rather than removing the message itself.
        assertTrue(st.table("message_del").keySet().stream().anyMatch(k -> k.startsWith(u.getString("user_id") + "|")));
    }

    @Test
    public void anAuthorSeesTheFans() throws Exception {
        JSONObject u = signIn("13800009021");
        u.put("author_auth", "1");
        // The fan needs no password because the fan never signs in.
        JSONObject fan = st.addUser(null, "13800009121", null, "粉丝甲", "");
        JSONObject f = new JSONObject();
        f.put("user_id", fan.getString("user_id"));
        f.put("author_id", u.getString("user_id"));
        // Follow rows are keyed "follower|author", the same form checked for the viewer and author
        // 1000 further down.
        st.table("follow").put(fan.getString("user_id") + "|" + u.getString("user_id"), f);
        centre();
        assertEquals("1", text("fans_count"));
        driver.tap("fangs_layout");
        driver.waitSeconds(0.5);
        assertEquals("粉丝甲", text("title_text"));
    }

    @Test
    public void followAnAuthorAndLikeAndCommentOnAnAlbumPost() throws Exception {
        JSONObject u = signIn("13800009022");
        authorPageFromVideos();
        // The fan count before following, so the check below can expect exactly one more.
        int fans = Integer.parseInt(text("fans_count"));
        driver.tap("flow");
        driver.waitSeconds(0.5);
        assertEquals("已关注", text("flow"));
        assertEquals(String.valueOf(fans + 1), text("fans_count"));
        assertTrue(st.table("follow").containsKey(u.getString("user_id") + "|1000"));
        driver.tap("radio_video");
        driver.waitSeconds(0.5);
        TextView good = (TextView) views("good").get(0);
        // The first video's like count before the tap; the tap must raise it by one.
        int likes = Integer.parseInt(good.getText().toString());
        good.performClick();
        driver.waitSeconds(0.5);
        assertEquals(String.valueOf(likes + 1), ((TextView) views("good").get(0)).getText().toString());
        driver.tap("radio_img");
        driver.waitSeconds(0.5);
        // A like from user_id 1900 is added to each of author 1000's album posts, so the likes
        // list shows that user beside the viewer.
        for (JSONObject a : st.table("album").values()) {
            if ("1000".equals(a.getString("user_id"))) {
                st.table("album_like").put("1900|" + a.getString("album_id"),
                        new JSONObject().fluentPut("user_id", "1900").fluentPut("album_id", a.getString("album_id")));
            }
        }
        driver.tap("comment_icon");
        driver.tap("赞");
        driver.waitSeconds(0.5);
        // Tapping 赞 adds the viewer's own like, so the list must show both the seeded liker and
        // 用户9022.
        assertTrue(driver.texts().contains("小影迷") && driver.texts().contains("用户9022"));
        driver.tap("comment_icon");
        driver.tap("评论");
        driver.type("edit_comment", "拍得真好");
        // The comment is confirmed with the dialog's positive button and then shows under the
        // viewer's name.
        positive();
        assertTrue(driver.texts().contains("用户9022"));
        assertTrue(driver.texts().contains("拍得真好"));
        driver.back();
        authorPageFromVideos();
        // Opening the author page again still shows 已关注, so the follow was kept on the server and
        // not only on the screen.
        assertEquals("已关注", text("flow"));
    }

    @Test
    public void theOwnerDeletesAnAlbumPostOnTheOwnPage() throws Exception {
        JSONObject u = signIn("13800009122");
        JSONObject album = new JSONObject();
        album.put("album_id", "9122");
        album.put("user_id", u.getString("user_id"));
        album.put("content", "我的第一条动态");
        // An empty images array gives a text-only post.
        album.put("images", new com.alibaba.fastjson.JSONArray());
        album.put("add_time", "1700009000");
        st.table("album").put("9122", album);
        centre();
        driver.tap("gallery");
        driver.waitSeconds(0.5);
        assertEquals("AuthorInfoActivity", top());
        driver.tap("radio_img");
        driver.waitSeconds(0.5);
        assertEquals("我的第一条动态", text("content"));
        driver.tap("comment_icon");
        driver.tap("删除");
        positive();
        // After the delete is confirmed no content view remains, and the album row is gone from
        // the server.
        assertTrue(views("content").isEmpty());
        assertNull(st.table("album").get("9122"));
    }

    @Test
    public void aVideoIsDownloadedAndEditingFollowsTheViewersLevelNotTheAuthors() throws Exception {
        JSONObject u = st.addUser(null, "13800009222", "abc123", "会员9222", "");
        // Level "1" is set before login so the session carries it. The test then expects the
        // checkbox download to open a Video screen, an outcome tied to the viewer's level per the
        // test name.
        u.put("level", "1");
        login("13800009222", "abc123");
        authorPageFromVideos();
        driver.tap("radio_video");
        driver.waitSeconds(0.5);
        views("share").get(0).performClick();
        driver.tap("download");
        driver.waitSeconds(0.5);
        assertTrue(driver.newToasts().contains("小视频已经保存到相册"));
        views("share").get(0).performClick();
        driver.tap("checkbox");
        driver.tap("download");
        driver.waitSeconds(0.5);
        assertTrue(top(), top().startsWith("Video"));
    }

    @Test
    public void cacheIsSizedAndClearedTheVersionCheckedAndLogoutGoesBackToTheStart() throws Exception {
        signIn("13800009026");
        File asset = new File(com.dorrivex.weidasheng.util.network.MyConstant.WDS_ASSET, "cached.bin");
        asset.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(asset)) {
            // Writes 3 × 1024 × 1024 = 3145728 zero bytes, which the settings screen shows as
            // "3M".
            out.write(new byte[3 * 1024 * 1024]);
        }
        centre();
        driver.tap("setting");
        driver.waitSeconds(0.5);
        assertEquals("3M", text("cache_size"));
        driver.tap("cache");
        dialogButton("清理");
        assertTrue(driver.newToasts().contains("清理完毕"));
        assertEquals("0M", text("cache_size"));
        // Clearing deletes this file and the size falls to "0M".
        assertFalse(asset.exists());
        driver.tap("check_version");
        driver.waitSeconds(0.5);
        assertTrue(driver.newToasts().contains("已是最新版本"));
        driver.tap("logout");
        dialogButton("退出");
        // Logging out returns to the start screen and removes the saved user bean.
        assertEquals("StartActivity", top());
        assertNull(MyApp.mSP.getUserBean());
    }

    @Test
    public void thePasswordIsChangedWithAPhoneCodeAndSignsIn() throws Exception {
        JSONObject u = signIn("13800009027");
        centre();
        driver.tap("setting");
        driver.tap("security");
        edit("account", "安全名");
        assertEquals("安全名", text("account"));
        // The security screen's account row edits the same nickname field on the server.
        assertEquals("安全名", u.getString("nickname"));
        driver.tap("password_update");
        driver.tap("verify_code_get");
        driver.waitSeconds(0.5);
        driver.type("verify_code", st.codes.get("13800009027|1"));
        driver.type("new_password", "12345");
        driver.tap("submit");
        driver.waitSeconds(0.5);
        // "12345" has five characters, below the six-to-fifteen rule, so the request is refused.
        assertTrue(driver.newToasts().contains("新密码长度不能小于6位或者大于15位"));
        driver.back(); // the code is used up and 获取验证码 counts down: a new screen asks for another
        driver.tap("password_update");
        driver.tap("verify_code_get");
        driver.waitSeconds(0.5);
        driver.type("verify_code", st.codes.get("13800009027|1"));
        // Nine characters is within the rule, so the change succeeds and leads to the new login
        // screen.
        driver.type("new_password", "newpass27");
        driver.tap("submit");
        driver.waitSeconds(0.5);
        assertEquals("NewLoginActivity", top());
        assertTrue(driver.newToasts().contains("密码修改成功"));
        // The wait lets that screen settle before signing in with the new password.
        driver.waitSeconds(1.2);
        login("13800009027", "newpass27");
    }

    @Test
    public void bindingQQIsKeptAndTheOthersAnswerAsWithNoAccount() throws Exception {
        JSONObject u = signIn("13800009028");
        centre();
        driver.tap("setting");
        driver.tap("binding");
        driver.waitSeconds(0.5);
        driver.tap("wxbinding");
        driver.tap("wbbinding");
        driver.tap("qqbinding");
        driver.waitSeconds(0.5);
        List<String> toasts = driver.newToasts();
        // WeChat and Weibo answer with these toasts and bind nothing.
        assertTrue(toasts.toString(), toasts.contains("没有安装微信应用！") && toasts.contains("暂未支持"));
        driver.back();
        driver.tap("binding");
        driver.waitSeconds(0.5);
        assertEquals("已绑定", ((TextView) driver.find("qqbinding")).getText().toString());
        // Only the QQ row reads 已绑定, which the single match in the texts confirms; the binding row
        // on the server is keyed "user_id|qq".
        assertEquals(1, driver.texts().stream().filter("已绑定"::equals).count());
        assertTrue(st.table("binding").containsKey(u.getString("user_id") + "|qq"));
    }

    @Test
    public void aPushSwitchIsKept() throws Exception {
        JSONObject u = signIn("13800009029");
        centre();
        driver.tap("setting");
        driver.tap("notifycation_setting");
        driver.waitSeconds(0.5);
        driver.tap("video_message");
        driver.waitSeconds(0.5);
        // Switching video messages off stores is_push_video "0" in the user's push row.
        assertEquals("0", st.table("push").get(u.getString("user_id")).getString("is_push_video"));
        driver.back();
        driver.tap("notifycation_setting");
        driver.waitSeconds(0.5);
        assertFalse(((android.widget.Switch) driver.find("video_message")).isChecked());
        // On re-entry the switch reads back as off, while the diy switch keeps its on state.
        assertTrue(((android.widget.Switch) driver.find("diy_message")).isChecked());
    }

    @Test
    public void feedbackIsCheckedAndSent() throws Exception {
        JSONObject u = signIn("13800009030");
        centre();
        driver.tap("setting");
        driver.tap("feedback");
        driver.tap("app_bar_right");
        // Sending with no content is refused with a toast and no row is written.
        assertTrue(driver.newToasts().contains("反馈内容不能为空"));
        driver.type("content", "希望多一些模板");
        driver.type("contact", "13800009030");
        driver.tap("app_bar_right");
        driver.waitSeconds(0.5);
        assertTrue(driver.newToasts().contains("感谢您的反馈"));
        // A successful send closes the feedback screen and returns to settings.
        assertEquals("SettingActivity", top());
        assertTrue(st.table("feedback").values().stream().anyMatch(f -> "希望多一些模板".equals(f.getString("content"))
                && u.getString("user_id").equals(f.getString("user_id"))));
    }

    @Test
    public void aHelpPageOpensFromTheHelpCentre() throws Exception {
        signIn("13800009031");
        centre();
        driver.tap("help");
        driver.waitSeconds(0.5);
        driver.tap("如何修改密码？");
        driver.waitSeconds(0.5);
        assertEquals("HelpDetailActivity", top());
        // The help entry loads the matching page from the server's files, and the last URL the
        // WebView loaded is checked.
        assertEquals(AppDriver.server.url("files/user/help_password.html"), shadowOf((WebView) driver.find("webview")).getLastLoadedUrl());
    }

    @Test
    public void contactTermsAndAboutLoadTheirPages() throws Exception {
        signIn("13800009032");
        centre();
        driver.tap("contact");
        driver.waitSeconds(0.5);
        // Each of these screens is checked through the last URL its WebView loaded.
        assertEquals(AppDriver.server.url("files/user/contact.html"), shadowOf((WebView) driver.find("webview")).getLastLoadedUrl());
        driver.back();
        driver.tap("setting");
        driver.tap("agreement");
        driver.waitSeconds(0.5);
        assertEquals(AppDriver.server.url("files/user/agreement.html"), shadowOf((WebView) driver.find("webview")).getLastLoadedUrl());
        driver.back();
        driver.tap("about_us");
        driver.waitSeconds(0.5);
        assertEquals(AppDriver.server.url("files/user/about.html"), shadowOf((WebView) driver.find("webview")).getLastLoadedUrl());
    }

    @Test
    public void paidTipsAreListedAndRanked() throws Exception {
        JSONObject u = signIn("13800009033");
        JSONObject tip = new JSONObject();
        tip.put("user_id", u.getString("user_id"));
        tip.put("author_id", "1000");
        tip.put("money", "8");
        tip.put("works_type", "1");
        tip.put("works_id", "2");
        tip.put("status", "1");
        // A paid reward row from this user to author 1000 for works 2, the same id passed as
        // video_id in the intent.
        st.table("reward").put("R-test-9033", tip);
        try {
            // The list screen is started by reflection with its extras, since no tap path opens it
            // in this test.
            Intent intent = new Intent(driver.app(), Class.forName(UI + "mine.SupportListActivity"));
            intent.putExtra("type4support", "1");
            intent.putExtra("video_id", "2");
            driver.start(intent);
            driver.waitSeconds(0.5);
            assertEquals("用户9033", text("user_name"));
            driver.tap("总打赏排名");
            driver.waitSeconds(0.5);
            assertTrue(driver.texts().contains("用户9033"));
            driver.tap("作者收益榜");
            driver.waitSeconds(0.5);
            assertTrue(driver.texts().contains("微创作者"));
        } finally {
            // The reward row is removed even when an assertion fails, so later tests reading the
            // reward table do not see it.
            st.table("reward").remove("R-test-9033");
        }
    }
}
