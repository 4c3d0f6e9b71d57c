/*
 * Signs in as a fresh user, publishes through the app, and then checks the result both on screen
 * and in the test server. centre creates the user in the shared server State and signs in through
 * the login screen. It returns the user's JSON, whose user_id the tests use to find their rows in
 * the album, video and author_apply tables. Uploaded files are fetched back over HTTP and compared
 * byte for byte with the device files they came from. backCancelsUpload holds an upload open by
 * giving the app a named pipe as the clip.
 */
package com.dorrivex.weidasheng;

import android.os.Environment;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import server.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing: image posts, video uploads, author applications, through the app from sign-in on. */
public class PublishJobsTest extends AppTest {
    /**
     * The same State object the server answers from: users added here can sign in, and rows the
     * app's requests create can be read here.
     */
    private final State st = AppDriver.server.state;

    /** Signs in through the login screen and opens the user centre from home's avatar. */
    private JSONObject centre(String phone) throws Exception {
        // The nickname uses the phone's last two digits, for example 13800011001 gives 发布者01. Each
        // test has its own phone, which keeps its user, and the rows found through its user_id,
        // apart from the other tests.
        JSONObject u = st.addUser(null, phone, "abc123", "发布者" + phone.substring(9), "");
        driver.launch();
        // Three seconds covers the start screen before the guide's 立即体验 button.
        driver.waitSeconds(3);
        driver.tap("立即体验");
        driver.type("phone", phone);
        driver.type("password", "abc123");
        driver.tap("login");
        driver.waitSeconds(1);
        driver.tap("header");
        driver.waitSeconds(0.5);
        assertEquals("AuthorActivity", top());
        return u;
    }

    private String top() {
        // Returns the simple class name, so activities are compared as strings without importing
        // their classes.
        return driver.top().getClass().getSimpleName();
    }

    private static File device(String folder, String name) {
        // Files are looked up in the public external-storage folders, where the pickers find
        // photo1.jpg to photo3.jpg and clip1.mp4.
        return new File(Environment.getExternalStoragePublicDirectory(folder), name);
    }

    /** Taps 添加小视频 and chooses the phone's file in the system video picker it opens. */
    private void pickVideo(File file) {
        driver.tap("upload_exchange");
        driver.pick(file.getName());
        driver.waitSeconds(1);
    }

    private void backKey() {
        // Sends the down and up events straight to the top activity's dispatchKeyEvent, so its own
        // back handling runs. This is the path on which back cancels an upload.
        driver.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        driver.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        driver.waitSeconds(0.2);
    }

    private DonutProgress ring() {
        return (DonutProgress) driver.top().findViewById(R.id.progressbar);
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads until read returns -1 at the end of the stream. It returns the whole body,
            // which the tests compare with file bytes.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** Two pictures and a text become an album post on my author page; the server serves the pictures. */
    @Test
    public void publishImagePost() throws Exception {
        JSONObject u = centre("13800011001");
        driver.tap("gallery");
        driver.waitSeconds(0.5);
        driver.tap("app_bar_right");
        assertEquals("ImagePublishActivity", top());
        driver.type("content", "海边的一天");
        driver.tap("发布");
        // Publishing without pictures is refused with a single toast, and the screen stays open.
        assertEquals(Arrays.asList("请上传图片"), driver.newToasts());
        driver.tap("+");
        driver.tap("photo1.jpg");
        driver.tap("photo2.jpg");
        driver.tap("确定");
        driver.tap("发布");
        driver.waitSeconds(1);
        assertEquals(Arrays.asList("发布成功"), driver.newToasts());
        assertEquals("AuthorInfoActivity", top());
        driver.tap("相册");
        driver.waitSeconds(0.5);
        assertTrue(driver.texts().contains("海边的一天"));

        // Keeps the last album row whose user_id matches this test's user.
        JSONObject post = null;
        for (JSONObject a : st.table("album").values()) {
            if (a.getString("user_id").equals(u.getString("user_id"))) post = a;
        }
        // Both sides are turned into Base64 strings in sets because byte arrays lack value
        // equality, and sets ignore the order in which the server lists the pictures.
        Set<String> served = new HashSet<>(), picked = new HashSet<>();
        for (int i = 0; i < post.getJSONArray("images").size(); i++) {
            served.add(Base64.getEncoder().encodeToString(fetch(post.getJSONArray("images").getString(i))));
            picked.add(Base64.getEncoder().encodeToString(Files.readAllBytes(
                    device(Environment.DIRECTORY_PICTURES, "photo" + (i + 1) + ".jpg").toPath())));
        }
        // Two distinct entries show that the two served pictures differ. Equality with the picked
        // set shows that each one is an unchanged upload.
        assertEquals(2, served.size());
        assertEquals(picked, served);
    }

    /** A picked clip goes up through the upload token and Qiniu, the ring runs to 100, and VideoAdd lists it. */
    @Test
    public void uploadVideo() throws Exception {
        JSONObject u = centre("13800011002");
        driver.tap("upload");
        assertEquals("AffirmUploadVideo", top());
        driver.tap("activity_video_upload_btn");
        // Uploading with no clip chosen is refused with a toast.
        assertEquals(Arrays.asList("请添加视频"), driver.newToasts());
        File clip = device(Environment.DIRECTORY_MOVIES, "clip1.mp4");
        pickVideo(clip);
        driver.type("upload_Title", "我的短片");
        driver.tap("activity_video_upload_btn");
        driver.waitSeconds(1);
        assertEquals(Arrays.asList("上传成功"), driver.newToasts());
        // After success the ring is at 100 and hidden, and the screen is back to its empty 添加小视频
        // state.
        assertEquals(100, ring().getProgress());
        assertFalse(ring().isShown());
        assertTrue(driver.texts().contains("添加小视频"));

        JSONObject video = null;
        for (JSONObject v : st.table("video").values()) {
            if (u.getString("user_id").equals(v.getString("user_id"))) video = v;
        }
        assertEquals("我的短片", video.getString("title"));
        // video_url is stored relative, so it is resolved against the server's files/ path before
        // the bytes are compared with the clip.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), fetch(AppDriver.server.url("files/" + video.getString("video_url"))));
        driver.back();
        driver.tap("gallery");
        driver.waitSeconds(0.5);
        // The 小视频 tab of the user's gallery must now list the uploaded title.
        driver.tap("小视频");
        driver.waitSeconds(0.5);
        assertTrue(driver.texts().contains("我的短片"));
    }

    /**
     * Cancelling an upload: back during an upload hides the ring and stops the upload (nothing is added),
     * and the next back leaves. The clip is a pipe the test feeds, so the upload is held mid-way.
     */
    @Test
    public void backCancelsUpload() throws Exception {
        JSONObject u = centre("13800011003");
        File pipe = device(Environment.DIRECTORY_MOVIES, "slow.mp4");
        // Any leftover file of that name is removed first, because mkfifo fails if the path
        // exists. An exit status of 0 confirms the pipe was created.
        pipe.delete();
        assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
        try {
            driver.tap("upload");
            pickVideo(pipe);
            driver.tap("activity_video_upload_btn");
            // Opening a FIFO for reading blocks until a writer opens it, so the upload stalls and
            // the ring stays visible.
            assertTrue(ring().isShown());
            backKey();
            assertFalse(ring().isShown());
            assertEquals("AffirmUploadVideo", top());
        } finally {
            // The feeder opens the write end, which releases the app's read, and writes some
            // bytes. It runs as a daemon and is joined for at most 5 s, so a pipe that nobody
            // opened cannot hang the test.
            Thread feeder = new Thread(() -> {
                try (FileOutputStream feed = new FileOutputStream(pipe)) {
                    feed.write(new byte[4096]);
                } catch (Exception ignored) {
                    // the upload never opened the pipe: the assertions below fail
                }
            });
            feeder.setDaemon(true);
            feeder.start();
            feeder.join(5000);
        }
        // After the data has flowed, the cancelled upload must produce no toast and no video row
        // for this user.
        driver.waitSeconds(1);
        assertTrue(driver.newToasts().isEmpty());
        for (JSONObject v : st.table("video").values()) {
            assertFalse(u.getString("user_id").equals(v.getString("user_id")));
        }
        assertEquals("AffirmUploadVideo", top());
        // The second back leaves the upload screen for the user centre.
        backKey();
        assertEquals("AuthorActivity", top());
    }

    /** Two ID photos and the form go to authorApply; the server keeps them and the centre shows 申请中. */
    @Test
    public void applyAsAuthor() throws Exception {
        JSONObject u = centre("13800011004");
        driver.tap("author_apply_holder");
        // 同意 accepts the dialog that stands before the application form.
        driver.tap("同意");
        assertEquals("AuthorApplyActivity", top());
        driver.tap("post");
        // The checks run in form order: the front photo is reported first, and the personal info
        // is reported last, once everything else is filled.
        assertEquals(Arrays.asList("身份证正面不能为空"), driver.newToasts());
        driver.tap("card_front");
        driver.tap("photo1.jpg");
        driver.waitSeconds(0.5);
        driver.tap("card_back");
        driver.tap("photo3.jpg");
        driver.waitSeconds(0.5);
        driver.type("name", "张三");
        driver.tap("gender");
        driver.tap("女");
        driver.type("qq", "12345");
        driver.type("phone", "13800011004");
        driver.type("ic_card_num", "110101199001011234");
        driver.tap("post");
        assertEquals(Arrays.asList("个人简介不能为空"), driver.newToasts());
        driver.type("info", "喜欢拍视频");
        driver.tap("post");
        driver.waitSeconds(1);
        assertEquals(Arrays.asList("申请已提交，请等待审核"), driver.newToasts());
        assertEquals("AuthorActivity", top());
        assertTrue(driver.texts().contains("申请中"));

        // author_apply rows are keyed by user_id.
        JSONObject apply = st.table("author_apply").get(u.getString("user_id"));
        // Choosing 女 is stored as gender "2".
        assertEquals("2", apply.getString("gender"));
        assertEquals("喜欢拍视频", apply.getString("brief_info"));
        assertArrayEquals(Files.readAllBytes(device(Environment.DIRECTORY_PICTURES, "photo3.jpg").toPath()),
                fetch(apply.getString("id_card_back")));
    }
}
