/*
 * Drives the article screens against the replacement server through AppDriver, then checks both
 * what the screen shows and what the server's state tables hold. The helpers chain together. open
 * calls search, which starts from home's 拼视 tab and ends in typeAndSearch. share and callBridge
 * act on whatever detail screen open left on top. Tests that need an account first add a user to
 * AppDriver.server.state and sign in, so they can later find that user's rows in tables such as
 * article_collect, article_make and article_buy by user_id.
 */
package com.dorrivex.weidasheng;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;

import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Articles: search, read, collect, share, customise, the made article. */
public class ArticleJobsTest extends AppTest {

    /** Signs in through NewLoginActivity a user added to the server; level as the server keeps it. */
    private JSONObject signIn(String phone, String level) throws Exception {
        // The nickname takes the phone from index 7 on, so "13800008001" gives the suffix "8001".
        JSONObject u = AppDriver.server.state.addUser(null, phone, "abc123", "读者" + phone.substring(7), "");
        // Changes the user object that addUser returned after it has been added, so later answers
        // about this user carry the given level; the tests pass "0" and "2".
        u.put("level", level);
        signInWithPassword(phone, "abc123");
        driver.waitSeconds(1);
        return u;
    }

    /** From home's 拼视 tab: the search icon, then a search as the keyboard's search key sends it. */
    private void search(String key) {
        driver.tap("拼视");
        driver.tap("collect");
        driver.waitSeconds(1);
        typeAndSearch(key);
    }

    /**
     * Precondition: home must be on screen, because search starts by tapping its tab, and title
     * must be among the results for the tap to find it.
     */
    private void open(String key, String title) {
        search(key);
        driver.tap(title);
        driver.waitSeconds(1);
    }

    private String page() {
        // After a bridge call this is the javascript: callback the app loaded into the page, not
        // the page's own address; the customise tests rely on that.
        return shadowOf((WebView) driver.find("webview")).getLastLoadedUrl();
    }

    private static String get(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // body as one token, decoded as UTF-8 for the heading checks.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Share popup from the app bar's forward icon; edit ticks the 编辑 box first. */
    private void share(String id, boolean edit, String target) {
        driver.tap(id);
        // The box is ticked before the target is chosen, so the target tap carries the edit
        // request.
        if (edit) driver.tap("编辑");
        driver.tap(target);
        driver.waitSeconds(1);
    }

    /** The bridge's method as the page calls it: by name, on the WebView's own thread (not the main one). */
    private void callBridge(String method) throws Exception {
        // Reflection is used because the test only holds the registered object by its interface
        // name, not by its class.
        Object bridge = shadowOf((WebView) driver.find("webview")).getJavascriptInterface("bridge");
        // A one-slot array carries the thread's failure out, since the lambda can only capture
        // effectively final locals.
        Throwable[] thrown = new Throwable[1];
        Thread t = new Thread(() -> {
            try {
                // The JSON names the bridge method, and "onResult" is the callback the app answers
                // through, which page() then reads as a javascript: URL.
                bridge.getClass().getMethod("callRouter", String.class, String.class)
                        .invoke(bridge, "{\"Method\":\"" + method + "\"}", "onResult");
            } catch (Throwable e) {
                thrown[0] = e;
            }
        }, "JavaBridge");
        t.start();
        t.join();
        // Reflection wraps the app's exception in InvocationTargetException, which becomes the
        // cause here, so the test fails with the thread's error.
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
        driver.waitSeconds(1);
    }

    @Test
    public void searchFindsArticlesByKeywordAndOpensOne() throws Exception {
        driver.start("com.dorrivex.weidasheng.ui.MainActivity");
        search("春节");
        assertTrue(driver.texts().contains("家乡的春节年味"));
        assertFalse(driver.texts().contains("城市夜跑成新风尚"));
        typeAndSearch("火星");
        assertTrue(driver.texts().contains("没有\"火星\"的搜索结果"));
        typeAndSearch("春节");
        driver.tap("家乡的春节年味");
        driver.waitSeconds(1);
        assertEquals("ArticleDetailActivity", driver.top().getClass().getSimpleName());
    }

    @Test
    public void searchResultsPageOnPastTheFirstNine() throws Exception {
        driver.start("com.dorrivex.weidasheng.ui.MainActivity");
        // An empty key matches every article; the first page holds nine. Scrolling to index 8 and
        // then 9 loads the next page, which holds the tenth title.
        search("");
        RecyclerView list = ((UltimateRecyclerView) driver.find("ultimate_recycler_view")).mRecyclerView;
        assertEquals(9, list.getAdapter().getItemCount());
        list.scrollToPosition(8);
        driver.waitSeconds(1);
        list.scrollToPosition(9);
        driver.waitSeconds(1);
        assertTrue(driver.texts().contains("旧衣服改造小妙招"));
    }

    @Test
    public void readsTheArticlePageTheServerServes() throws Exception {
        driver.start("com.dorrivex.weidasheng.ui.MainActivity");
        open("喝茶", "夏天喝茶的五个讲究");
        assertTrue(driver.texts().contains("热文"));
        // get fetches the same address the WebView loaded, checking that the server serves article
        // 201's own page.
        assertTrue(page().endsWith("/files/article/201.html"));
        assertTrue(get(page()).contains("<h1>夏天喝茶的五个讲究</h1>"));
    }

    @Test
    public void collectsAndUncollectsAnArticle() throws Exception {
        JSONObject u = signIn("13800008001", "0");
        open("春节", "家乡的春节年味");
        // The map is the server's live table, so each later containsKey sees the row as it stands
        // after the tap; keys are user_id + ":102".
        Map<String, JSONObject> collects = AppDriver.server.state.table("article_collect");
        // The same icon toggles: the first tap collects, the second uncollects.
        driver.tap("app_bar_right");
        driver.waitSeconds(1);
        assertEquals("[收藏成功]", driver.newToasts().toString());
        assertTrue(collects.containsKey(u.getString("user_id") + ":102"));
        driver.tap("app_bar_right");
        driver.waitSeconds(1);
        assertEquals("[取消收藏成功]", driver.newToasts().toString());
        assertFalse(collects.containsKey(u.getString("user_id") + ":102"));
    }

    @Test
    public void sharesTheLinkToQQAndWeChatStandIns() throws Exception {
        signIn("13800008002", "0");
        open("春节", "家乡的春节年味");
        // Drains toasts left from sign-in and opening, so only the share toasts are compared.
        driver.newToasts();
        share("app_bar_right_1", false, "QQ");
        share("app_bar_right_1", false, "微信好友");
        assertEquals("[分享成功, 您还未安装微信客户端]", driver.newToasts().toString());
    }

    @Test
    public void editIsRefusedBelowLevelTwo() throws Exception {
        signIn("13800008003", "0");
        open("春节", "家乡的春节年味");
        driver.newToasts();
        share("app_bar_right_1", true, "QQ");
        // At level "0" the edit share is refused with a toast, and the detail screen stays on top.
        assertEquals("[钻石会员才有编辑功能]", driver.newToasts().toString());
        assertEquals("ArticleDetailActivity", driver.top().getClass().getSimpleName());
    }

    @Test
    public void customisesTitleAndPictureThroughTheBridge() throws Exception {
        JSONObject u = signIn("13800008004", "2");
        open("夜跑", "城市夜跑成新风尚");
        share("app_bar_right_1", true, "QQ");
        // At level 2 the edit share loads make.html into the same WebView.
        assertTrue(page().endsWith("/files/article/make.html"));
        driver.newToasts();
        // Finishing before any change is refused with a toast, and the screen stays on the make
        // page.
        driver.tap("完成");
        assertEquals("[热文没有更改]", driver.newToasts().toString());

        callBridge("Title");
        // The Title call opens a dialog with field "edit"; 修改 confirms it, and the new title
        // returns to the page as the JSON in onResult.
        driver.type("edit", "我的夜跑日记");
        driver.tap("修改");
        driver.waitSeconds(1);
        assertEquals("javascript:onResult('null','{\"result\":{\"title\":\"我的夜跑日记\"}}')", page());

        callBridge("PicOne");
        driver.tap("photo1.jpg");
        // Two seconds leaves time for the picked photo to be uploaded; the answer names a .jpg
        // address under the server's upload path.
        driver.waitSeconds(2);
        assertTrue(page(), page().matches("javascript:onResult\\('null','\\{\"result\":\\{\"PicOne\":\"http.*up.*\\.jpg\"}}'\\)"));

        driver.tap("完成");
        driver.waitSeconds(1);
        assertEquals("ArticleDetailDisplayActivity", driver.top().getClass().getSimpleName());
        // The table holds every user's made articles, so the row is picked by user_id;
        // findFirst().get() throws if none was stored.
        JSONObject made = AppDriver.server.state.table("article_make").values().stream()
                .filter(m -> m.getString("user_id").equals(u.getString("user_id"))).findFirst().get();
        assertEquals("我的夜跑日记", made.getString("title"));
        assertTrue(made.getString("pic_one").contains("/files/up/"));
        assertTrue(AppDriver.server.state.table("article_buy").values().stream()
                .anyMatch(b -> b.getString("user_id").equals(u.getString("user_id"))));
    }

    @Test
    public void showsAndSharesTheMadeArticleThenReturnsToTheList() throws Exception {
        signIn("13800008005", "2");
        open("夜跑", "城市夜跑成新风尚");
        share("app_bar_right_1", true, "QQ");
        callBridge("Title");
        driver.type("edit", "夜跑三十天");
        driver.tap("修改");
        driver.tap("完成");
        driver.waitSeconds(1);
        assertTrue(get(page()).contains("<h1>夜跑三十天</h1>"));
        driver.newToasts();
        // On the display screen the share icon's id is app_bar_right, not the detail screen's
        // app_bar_right_1.
        share("app_bar_right", false, "QQ");
        assertEquals("[分享成功]", driver.newToasts().toString());
        driver.tap("返回热文列表");
        assertEquals("SearchActivity", driver.top().getClass().getSimpleName());
    }
}
