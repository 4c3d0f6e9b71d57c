/*
 * Runs the DIY screens from a cold launch through the guide and login, as a guest or as a user
 * added to the server. Each test then checks visible texts and the server's tables (diy_like,
 * diy_collect, diy_comment, diy_buy, reward), keyed as user_id + "_" + template id. The server's
 * user and order objects are live: tests change a user's money or an order's status on them
 * directly, and the app sees the change on its next request.
 */
package com.dorrivex.weidasheng;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.ui.MainActivity;
import com.dorrivex.weidasheng.ui.diy.DIYDetailActivity;
import com.dorrivex.weidasheng.ui.mine.BalanceActivity;
import com.dorrivex.weidasheng.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The DIY tab (browse, detail, like, collect, comment, share, buy, reward) and DIY search. */
public class DiyJobsTest extends AppTest {

    /** SP keeps its preferences in a static across tests: start each test as a fresh install. */
    @Before
    public void freshInstall() {
        // JUnit runs AppTest.startDriver first, so this clears the user and stored version on the
        // SP just bound to this test's Application.
        MyApp.mSP.userDelete();
        MyApp.mSP.setVersion(null);
    }

    private Map<String, JSONObject> table(String name) {
        return AppDriver.server.state.table(name);
    }

    /** Starts the app as a guest, or signed in as a new user with this phone. */
    private JSONObject start(String phone) {
        // The nickname takes the phone from index 7 on, so "13800005001" gives the suffix "5001".
        JSONObject u = phone == null ? null : AppDriver.server.state.addUser(null, phone, "abc123", "用户" + phone.substring(7), "");
        driver.launch();
        // Three seconds lets the launch screen pass before the 立即体验 button is tapped.
        driver.waitSeconds(3);
        driver.tap("立即体验");
        if (u == null) {
            driver.tap("随便看看");
        } else {
            driver.type("phone", phone);
            driver.type("password", "abc123");
            driver.tap("login");
        }
        driver.waitSeconds(3);
        // Drains the toasts from login, so each test's newToasts sees only its own.
        driver.newToasts();
        return u;
    }

    private void shown(String... texts) {
        List<String> on = driver.texts();
        assertTrue(on.toString(), on.containsAll(Arrays.asList(texts)));
    }

    /** Taps the cover of the grid item with this title. */
    private void open(String title) {
        View v = driver.findText(title);
        // findViewById searches a view and its children, so the climb stops at the first ancestor
        // that holds the item's cover. Precondition: the title is on screen inside such an item.
        while (v.findViewById(R.id.cover) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(R.id.cover).performClick();
        driver.waitSeconds(2);
    }

    @Test
    public void browseCategoriesSubCategoriesBannersAndAds() {
        start(null);
        // A guest sees the first category and its first sub-category; the 生日 items appear only
        // after that sub-category is tapped.
        shown("节日祝福", "婚庆相册", "春节", "生日", "新春快乐", "金龙贺岁", "金币10.0");
        assertFalse(driver.texts().contains("生日派对"));
        driver.tap("生日");
        driver.waitSeconds(1);
        shown("生日派对", "生日蛋糕");
        driver.tap("企业宣传");
        driver.waitSeconds(1);
        shown("广告：企业宣传片定制", "公司年会", "产品发布");
        // The banner's first child is its pager, and tapping its first page opens the detail of a
        // template priced at 10.0.
        ViewGroup pager = (ViewGroup) ((ViewGroup) driver.find("banner")).getChildAt(0);
        pager.getChildAt(0).performClick();
        driver.waitSeconds(2);
        assertTrue(driver.top() instanceof DIYDetailActivity);
        shown("金币：10.0");
    }

    /** A banner of link type 6 (an article category) turns to the home screen's third tab, which holds PinShi. */
    @Test
    public void anArticleCategoryBannerTurnsToTheThirdTab() {
        start(null);
        ((MainActivity) driver.top()).setCurrentArticalTab("1");
        driver.waitSeconds(1);
        assertTrue(driver.top() instanceof MainActivity);
        // Index 2 of the home pager is the third tab.
        assertEquals(2, ((ViewPager) driver.find("viewPager")).getCurrentItem());
    }

    @Test
    public void detailShowsAuthorCountsCommentsAndPlaysFullScreen() {
        start(null);
        open("新春快乐");
        // The expected comment time is formatted here with the JVM's default time zone from the
        // same millis, so it follows the machine's zone.
        shown("微创作者", "1280次制作", "0喜欢", "免费", "热门评论 / 1", "最新评论 / 2",
                "这个模板做出来很喜庆", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1700050000000L)));
        driver.tap("header_click_holder");
        driver.waitSeconds(1); // the author page's answers arrive before leaving it
        driver.back();
        driver.waitSeconds(1);
        shown("最新评论 / 2");
        View player = driver.find("player_click");
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            // Four events alternate DOWN and UP: down at t, up at t+60, down at t+120, up at
            // t+180, which makes two taps in quick succession on the player.
            player.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 9, 9, 0));
        }
        driver.waitSeconds(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, driver.top().getRequestedOrientation());
    }

    @Test
    public void likeAndCollectATemplate() {
        JSONObject u = start("13800005001");
        driver.tap("婚庆相册");
        driver.waitSeconds(1);
        open("浪漫婚礼");
        // Like and collect rows share this key: the user's id, "_", then template 201.
        String key = u.getString("user_id") + "_201";
        driver.tap("like_icon");
        driver.tap("collect_icon");
        driver.waitSeconds(1);
        shown("1喜欢");
        assertTrue(table("diy_like").containsKey(key));
        assertTrue(table("diy_collect").containsKey(key));
        // A second tap on like undoes it: the count returns to 0 and the row is removed.
        driver.tap("like_icon");
        driver.waitSeconds(1);
        shown("0喜欢");
        assertFalse(table("diy_like").containsKey(key));
    }

    @Test
    public void commentOnATemplateAndLikeTheComment() {
        start("13800005002");
        open("金龙贺岁");
        driver.tap("comment");
        driver.tap("submit");
        // The empty comment is refused without waiting for any request.
        assertEquals(Arrays.asList("评论内容不能为空"), driver.newToasts());
        driver.tap("comment");
        driver.type("input", "做得真好看");
        driver.tap("submit");
        driver.waitSeconds(1);
        assertEquals(Arrays.asList("评论成功"), driver.newToasts());
        driver.tap("最新评论 / 1");
        shown("做得真好看");
        driver.tap("comment_like");
        driver.waitSeconds(1);
        // The comment's like count now reads 1, matching the like_num stored on the server.
        shown("1");
        assertTrue(table("diy_comment").values().stream().anyMatch(c -> "做得真好看".equals(c.getString("content"))
                && "1".equals(c.getString("like_num"))));
    }

    @Test
    public void shareATemplateLinkThroughQQAndWeChat() {
        start(null);
        driver.tap("企业宣传");
        driver.waitSeconds(1);
        open("公司年会");
        driver.tap("app_bar_right");
        driver.tap("QQ");
        driver.waitSeconds(1);
        driver.tap("app_bar_right");
        driver.tap("朋友圈");
        assertEquals(Arrays.asList("分享成功", "您还未安装微信客户端"), driver.newToasts());
    }

    @Test
    public void rewardStaysUnpaidAndOnlyPaidRewardsAreListed() {
        JSONObject u = start("13800005003");
        driver.tap("婚庆相册");
        driver.tap("纪念日");
        driver.waitSeconds(1);
        open("相识十年");
        // The author's money is read before any reward, so it can be compared later.
        String authorMoney = AppDriver.server.state.user("1000").getString("author_money");
        driver.tap("reward_holder");
        driver.type("self_support", "0");
        driver.tap("submit_btn");
        assertEquals(Arrays.asList("打赏金额不能为0"), driver.newToasts());
        // Unlike 0, which is refused on submit, -5 is refused only after a payment method is
        // chosen, with a different message.
        driver.type("self_support", "-5");
        driver.tap("submit_btn");
        driver.tap("微信");
        driver.waitSeconds(1);
        assertEquals(Arrays.asList("打赏金额必须大于0"), driver.newToasts());
        driver.tap("reward_holder");
        driver.type("self_support", "3");
        driver.tap("submit_btn");
        driver.tap("微信");
        driver.waitSeconds(1);
        driver.back();
        driver.tap("reward_holder");
        driver.tap("submit_btn");
        driver.tap("支付宝");
        driver.waitSeconds(1);
        assertTrue(driver.newToasts().contains("未安装支付宝，支付未完成"));
        assertTrue(driver.top() instanceof DIYDetailActivity);
        List<JSONObject> orders = table("reward").values().stream()
                .filter(o -> o.getString("user_id").equals(u.getString("user_id"))).collect(Collectors.toList());
        // Only two unpaid orders exist, both for template 203; the -5 attempt made none.
        assertEquals(2, orders.size());
        assertTrue(orders.stream().allMatch(o -> "0".equals(o.getString("status")) && "203".equals(o.getString("works_id"))));
        // While orders stay unpaid, the author's money is unchanged.
        assertEquals(authorMoney, AppDriver.server.state.user("1000").getString("author_money"));
        driver.tap("reward_holder");
        driver.tap("打赏榜");
        driver.waitSeconds(1);
        assertFalse(driver.texts().contains(u.getString("nickname")));
        driver.back();
        // Marking the stored order paid on the server is enough for the reward list to show the
        // user with amount 3.
        orders.get(0).put("status", "1");
        driver.tap("reward_holder");
        driver.tap("打赏榜");
        driver.waitSeconds(1);
        shown(u.getString("nickname"), "3");
    }

    @Test
    public void buyAPricedTemplateWithCoins() {
        JSONObject u = start("13800005004");
        // 25.00 is below the template's price of 30.0, so buying shows the insufficient-balance
        // dialog.
        u.put("money", "25.00");
        driver.tap("生日");
        driver.waitSeconds(1);
        open("生日蛋糕");
        driver.tap("maker");
        shown("此次购买花费 30.0金币");
        driver.tap("取消");
        assertTrue(driver.find("maker").isClickable());
        driver.tap("maker");
        driver.tap("购买");
        driver.waitSeconds(1);
        shown("余额不足, 请先充值");
        // A refused purchase writes no diy_buy row.
        assertNull(table("diy_buy").get(u.getString("user_id") + "_104"));
        driver.tap("确定");
        assertTrue(driver.top() instanceof BalanceActivity);
        driver.back();
        u.put("money", "35.00");
        driver.tap("maker");
        driver.tap("购买");
        driver.waitSeconds(1);
        assertTrue(driver.newToasts().contains("购买成功"));
        // The balance becomes 35.00 - 30.00 = 5.00, and the row records the price paid.
        assertEquals("5.00", u.getString("money"));
        assertEquals("30.00", table("diy_buy").get(u.getString("user_id") + "_104").getString("price"));
    }

    @Test
    public void aFreeTemplateNeedsNoCoins() {
        JSONObject u = start("13800005005");
        open("新春快乐");
        driver.tap("maker");
        driver.waitSeconds(1);
        assertTrue(driver.newToasts().contains("购买成功"));
        // A new user's money stays at 0.00 after buying a free template.
        assertEquals("0.00", u.getString("money"));
        assertTrue(table("diy_buy").containsKey(u.getString("user_id") + "_101"));
    }

    @Test
    public void searchTemplatesByKeyword() {
        start(null);
        // On the DIY tab the id "collect" opens the DIY search, which lists templates before any
        // key is typed.
        driver.tap("collect");
        driver.waitSeconds(1);
        assertTrue(driver.top() instanceof SearchActivity);
        shown("DIY搜索", "新春快乐", "金龙贺岁");
        typeAndSearch("婚");
        shown("浪漫婚礼", "婚纱相册");
        ArrayList<View> old = new ArrayList<>();
        // findViewsWithText gathers views showing that text. Finding none proves the search
        // replaced the old list rather than adding to it.
        driver.top().getWindow().getDecorView().findViewsWithText(old, "新春快乐", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(old.isEmpty());
        open("婚纱相册");
        shown("金币：50.0");
        driver.back();
        typeAndSearch("不存在");
        shown("没有\"不存在\"的搜索结果");
    }
}
