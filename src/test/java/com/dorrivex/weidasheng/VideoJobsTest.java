/*
 * Drives the app's short-video screens and checks each effect both on screen and in the tables of
 * the server that AppDriver holds. Every test first makes a fresh user with its own phone number
 * and level through signInToVideos, signs in and opens the 小视频 tab. The helpers then find a list
 * row by its text, gather the visible texts under it, click a child view found by its resource id
 * name, or send a raw touch. Server rows for likes, collections and purchases are keyed as user
 * id, a bar, then video id, so the checks look that key up directly.
 */
package com.dorrivex.weidasheng;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.util.network.MyConstant;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Short videos and video search, through the app's screens against the replacement server. */
public class VideoJobsTest extends AppTest {

    /**
     * Reads the video's current record from the server state, so counts such as play_num and
     * like_num can be compared before and after an action.
     */
    private JSONObject video(String id) {
        return AppDriver.server.state.table("video").get(id);
    }

    /** A new user with the given level signs in through the login screen and opens the 小视频 tab. */
    private JSONObject signInToVideos(String phone, String level) throws Exception {
        // The nickname is 看客 plus the phone's characters from index 7 on, so 13800007001 gives
        // 看客7001; a phone shorter than seven characters makes substring throw.
        JSONObject u = AppDriver.server.state.addUser(null, phone, "abc123", "看客" + phone.substring(7),
                AppDriver.server.url("files/head/default_head.png"));
        // The level is set after the user is created and before sign-in; the tests use "0" for a
        // plain user and "1" for a member.
        u.put("level", level);
        signInWithPassword(phone, "abc123");
        // Waits half a second after the tap so the list has loaded before the helpers search it.
        driver.run("tap:小视频;wait:0.5");
        return u;
    }

    /** The list row that shows this text. */
    private View row(String text) {
        View v = driver.findText(text);
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Walks depth first in child order, adding v's own text first, and returns out so calls can be
     * chained; isShown also checks ancestors, so nothing under a hidden view is added.
     */
    private List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private void tapIn(View row, String idName) {
        // The id is looked up by name at run time against the app's resources; performClick fires
        // the listener without a touch, and the half-second wait lets the request finish.
        row.findViewById(driver.app().getResources().getIdentifier(idName, "id", driver.app().getPackageName())).performClick();
        driver.waitSeconds(0.5);
    }

    /** A finger's tap on the view, some ms from now: down and up. */
    private void touch(View v, long in) {
        // Both events are stamped `in` ms ahead of now at 5,5 in the view's own coordinates, with
        // the up 40 ms after the down; the detail test sends two, at 0 and 100 ms, and then
        // expects a landscape request.
        long t = SystemClock.uptimeMillis() + in;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void browseTwoCategoriesAndPlayOneInline() throws Exception {
        signInToVideos("13800007001", "0");
        driver.tap("生活");
        // A row's parent is the list itself, so this gathers every visible text in the 生活 list;
        // the next checks show that 海边日落 is absent from it but sits in a list that also holds
        // 城市夜景.
        List<String> life = texts((View) row("早餐三分钟").getParent(), new ArrayList<>());
        assertTrue(life.containsAll(Arrays.asList("早餐三分钟", "周末骑行")));
        assertFalse(life.contains("海边日落"));
        assertTrue(texts((View) row("海边日落").getParent(), new ArrayList<>()).contains("城市夜景"));
        // The count is read first so the check is relative to whatever the server holds; after the
        // touch and a 3 s wait, video 4 must show exactly one more play.
        int plays = video("4").getIntValue("play_num");
        touch(row("早餐三分钟").findViewById(R.id.vidoe_holder), 0);
        driver.waitSeconds(3);
        assertEquals(plays + 1, video("4").getIntValue("play_num"));
    }

    @Test
    public void likeAndUnlikeAVideo() throws Exception {
        JSONObject u = signInToVideos("13800007002", "0");
        int likes = video("1").getIntValue("like_num");
        tapIn(row("海边日落"), "good");
        // The label must show the stored count plus one: 12 before the tap gives "13".
        assertEquals("" + (likes + 1), ((TextView) row("海边日落").findViewById(R.id.good)).getText().toString());
        assertTrue(AppDriver.server.state.table("video_like").containsKey(u.getString("user_id") + "|1"));
        tapIn(row("海边日落"), "good");
        // A second tap reverses the like, so the stored count is back to its starting value.
        assertEquals(likes, video("1").getIntValue("like_num"));
    }

    @Test
    public void collectAVideoFromTheShareSheet() throws Exception {
        JSONObject u = signInToVideos("13800007003", "0");
        tapIn(row("海边日落"), "share");
        driver.tap("collect");
        driver.waitSeconds(0.5);
        assertTrue(driver.newToasts().contains("收藏成功"));
        assertTrue(AppDriver.server.state.table("video_collect").containsKey(u.getString("user_id") + "|1"));
        // The sheet is opened again from holder_bottom this time, and the same collect toggles the
        // collection off.
        tapIn(row("海边日落"), "holder_bottom");
        driver.waitSeconds(0.5);
        driver.tap("collect");
        driver.waitSeconds(0.5);
        assertTrue(driver.newToasts().contains("取消收藏"));
        assertFalse(AppDriver.server.state.table("video_collect").containsKey(u.getString("user_id") + "|1"));
    }

    @Test
    public void shareALinkAndEditIsForMembersOnly() throws Exception {
        signInToVideos("13800007004", "0");
        tapIn(row("海边日落"), "share");
        driver.tap("qq");
        assertTrue(driver.newToasts().contains("分享成功"));
        tapIn(row("海边日落"), "share");
        // Ticking checkbox before qq asks for the edit path, which a level "0" user is refused
        // with the members dialog; aMemberEditsAVideoWithAnOwnWatermark takes the same steps at
        // level "1".
        driver.tap("checkbox");
        driver.tap("qq");
        driver.waitSeconds(1);
        assertTrue(driver.texts().contains("需要开通会员才能编辑小视频\n是否开通会员"));
    }

    @Test
    public void downloadAVideoToTheAlbum() throws Exception {
        signInToVideos("13800007005", "0");
        tapIn(row("海边日落"), "share");
        driver.tap("download");
        driver.waitSeconds(2);
        assertTrue(driver.newToasts().contains("小视频已经保存到相册"));
        byte[] served = Files.readAllBytes(new File("stubs/server-data/files/video/v1_w.mp4").toPath());
        // The saved file must be byte-for-byte the file the server serves from its data folder, a
        // path relative to the working directory.
        assertArrayEquals(served, Files.readAllBytes(new File(MyConstant.WDS_VIDEO_TINY_SOURCE + "video/v1_w.mp4").toPath()));
    }

    @Test
    public void openADetailAndCommentAndLikeAComment() throws Exception {
        JSONObject u = signInToVideos("13800007006", "0");
        tapIn(row("海边日落"), "holder_bottom");
        driver.waitSeconds(1);
        touch(driver.find("player_click"), 0);
        touch(driver.find("player_click"), 100);
        driver.waitSeconds(1);
        // After the two taps on player_click the top activity must request landscape; back then
        // returns to the detail with its comments.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, driver.top().getRequestedOrientation());
        driver.back();
        assertTrue(driver.texts().contains("欢迎评论我的小视频"));
        driver.tap("comment");
        driver.tap("submit");
        // Submitting with nothing typed must give the empty-comment toast.
        assertTrue(driver.newToasts().contains("评论内容不能为空"));
        driver.tap("comment");
        driver.type("input", "拍得真好");
        driver.tap("submit");
        driver.waitSeconds(1);
        assertTrue(driver.newToasts().contains("评论成功"));
        tapIn(row("拍得真好"), "comment_like");
        Map<String, JSONObject> likes = AppDriver.server.state.table("video_comment_like");
        // Exactly one comment like for this user, counted by key prefix because the liked
        // comment's id is made during the test.
        assertEquals(1, likes.keySet().stream().filter(k -> k.startsWith(u.getString("user_id") + "|")).count());
    }

    @Test
    public void aMemberEditsAVideoWithAnOwnWatermark() throws Exception {
        JSONObject u = signInToVideos("13800007007", "1");
        tapIn(row("海边日落"), "share");
        driver.tap("checkbox");
        driver.tap("qq");
        driver.waitSeconds(2);
        assertEquals("VideoMakerActivity", driver.top().getClass().getSimpleName());
        driver.tap("保存");
        driver.waitSeconds(1.5);
        assertTrue(driver.newToasts().contains("视频水印添加成功"));
        assertEquals("VideoPreviewActivity", driver.top().getClass().getSimpleName());
        // Editing as a member records a purchase of video 1 for this user.
        assertTrue(AppDriver.server.state.table("video_buy").containsKey(u.getString("user_id") + "|1"));
        File[] made = new File(MyConstant.WDS_VIDEO_TINY).listFiles();
        // made[0] is only the right folder when this run's output is the sole entry under
        // WDS_VIDEO_TINY.
        assertTrue(new File(made[0], "v1.mp4").isFile());
        // Opened again from the purchases, with only its video_id, the detail loads its comments.
        driver.start("com.dorrivex.weidasheng.ui.mine.BuyedActivity");
        driver.waitSeconds(0.5);
        driver.tap("小视频");
        driver.waitSeconds(0.5);
        driver.tap("海边日落");
        driver.waitSeconds(1);
        assertEquals("VideoDetailActivity", driver.top().getClass().getSimpleName());
        // An empty toast list shows that opening the detail with only the video_id raised no error
        // toast.
        assertEquals(Arrays.asList(), driver.newToasts());
        assertTrue(driver.texts().contains("欢迎评论我的小视频"));
    }

    @Test
    public void searchVideosThenTipAndComeBack() throws Exception {
        signInToVideos("13800007008", "0");
        driver.tap("collect");
        // On the video tab the collect view opens search, as its title shows.
        assertEquals("小视频搜索", ((TextView) driver.find("search_title")).getText().toString());
        typeAndSearch("夜景");
        // Only texts mentioning 夜景 or 日落 are kept, so the list must hold 城市夜景 and not 海边日落.
        assertEquals(Arrays.asList("城市夜景"), texts((View) row("城市夜景").getParent(), new ArrayList<>()).stream()
                .filter(s -> s.contains("夜景") || s.contains("日落")).collect(Collectors.toList()));
        tapIn(row("城市夜景"), "support");
        assertTrue(driver.texts().contains("打赏榜"));
        driver.tap("关闭");
        driver.back();
        // After the reward list is closed and search is left, the same support button is used on
        // the home list.
        tapIn(row("海边日落"), "support");
        // The popup hangs on home's window, not on the closed search screen's (a device refuses that).
        View popup = driver.roots().get(driver.roots().size() - 1);
        assertEquals(driver.top().getWindow().getDecorView().getWindowToken(), popup.getApplicationWindowToken());
        assertTrue(driver.texts().contains("打赏榜"));
    }

}
