/*
 * Drives the DIY video flow end to end through the app's UI. Each test that signs in registers a
 * new user in the server state, opens a template from the DIY tab, and steps through the maker,
 * clip cutter, dubbing and watermark screens. Steps are given to the driver as step strings.
 * Results are checked on the foreground activity, the toasts shown, and the files written under
 * the app's storage folders. The @Before method wipes the stored user and the whole storage tree,
 * so no cached template or earlier video changes the file counts and indexes the tests assert.
 */
package com.dorrivex.weidasheng;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.ui.MainActivity;
import com.dorrivex.weidasheng.ui.diy.DIYRecordActivity;
import com.dorrivex.weidasheng.ui.diy.DIYVideoShearActivity;
import com.dorrivex.weidasheng.ui.diy.DIYWatermarkPreviewActivity;
import com.dorrivex.weidasheng.ui.diy.DiyMakerActivity;
import com.dorrivex.weidasheng.util.network.MyConstant;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Making a DIY video: template, own clip, dubbing, preview, watermark. Phones 13800006xxx. */
public class DiyMakingJobsTest extends AppTest {

    /** A fresh install: no signed-in user, nothing under the app's folder. */
    @Before
    public void freshInstall() throws Exception {
        MyApp.mSP.userDelete();
        MyApp.mSP.setVersion(null);
        File root = new File(MyConstant.WDS_ROOT);
        if (root.exists()) {
            try (Stream<Path> all = Files.walk(root.toPath())) {
                // Sorting paths in reverse order deletes each file before its parent directory,
                // since File.delete fails on a non-empty directory. Try-with-resources closes the
                // walk's open directory handles.
                all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    /** A new user signs in, opens the template from the DIY tab (in a child category, if given) and taps 制作. */
    private void make(String phone, String child, String title) throws Exception {
        open(phone, child, title);
        driver.run("tap:maker;wait:3");
        assertEquals(DiyMakerActivity.class, driver.top().getClass());
    }

    /** A new user signs in and opens the template's detail page from the DIY tab. */
    private void open(String phone, String child, String title) throws Exception {
        // The user is added straight to the server state with password abc123. The nickname is 制作
        // plus the phone's last two digits, so 13800006001 gives 制作01.
        AppDriver.server.state.addUser(null, phone, "abc123", "制作" + phone.substring(9), "");
        driver.launch();
        // Steps are separated by semicolons and run in order: tap:target, type:field=value,
        // wait:seconds.
        driver.run("wait:3;tap:立即体验;type:phone=" + phone + ";type:password=abc123;tap:login;wait:2");
        if (child != null) {
            driver.run("tap:" + child + ";wait:1");
        }
        // Climbs from the title's text view through its parents until one holds a view with id
        // cover, then clicks that cover so the detail page of that exact item opens.
        View v = driver.findText(title);
        while (v.findViewById(R.id.cover) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(R.id.cover).performClick();
        driver.waitSeconds(1);
    }

    private String[] videos() {
        // If the folder does not exist, list returns null and the sort throws.
        String[] names = new File(MyConstant.WDS_VIDEO_DIY).list();
        // The sort is lexicographic, so index 0 and 1 follow name order: digit-led render names
        // sort before water_ names, since digits come before letters.
        Arrays.sort(names);
        return names;
    }

    private Bitmap layer(String name) {
        // decodeFile returns null for a missing or undecodable file, so a caller fails at its
        // first pixel access.
        return BitmapFactory.decodeFile(MyConstant.WDS_ASSET + name);
    }

    /**
     * Sends a one-finger drag at the view's vertical middle: down at fromX, a move to toX 50 ms
     * later, and up at 100 ms. Equal x values make it a tap. It then waits a second for the view
     * to react.
     */
    private void touch(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        driver.waitSeconds(1);
    }

    /** Taps the dialog button and returns the other app's screen it opens. */
    private ComponentName opens(String button) {
        driver.findText(button).performClick();
        // Idling the main looper lets the click's startActivity run before the intent is peeked.
        // Peeking leaves the intent queued, and a click that starts nothing gives a null here.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(driver.top()).peekNextStartedActivity();
        driver.waitSeconds(0.1);
        return next.getComponent();
    }

    @Test
    public void makeAVideoFromAFreeTemplateWithOwnPhotoAndText() throws Exception {
        // 新春快乐 has no child category, and its files sit under t101.
        make("13800006001", null, "新春快乐");
        driver.run("tap:coverView_ui;tap:photo1.jpg;wait:1;tap:我的DIY;type:input=生日快乐;tap:submit;tap:下一步;wait:2");
        assertEquals(DIYWatermarkPreviewActivity.class, driver.top().getClass());
        assertTrue(videos()[0].matches("\\d+_t101\\.mp4"));
        // The picked photo replaces the slot's layer at template size, cut where its mask is opaque.
        Bitmap photo = layer("t101/img_1.jpg");
        assertEquals(360, photo.getWidth());
        // Alpha 0 at (180,40) shows the mask cut the photo there, while the strong red at
        // (180,300) shows photo1.jpg's own pixels were kept.
        assertEquals(0, Color.alpha(photo.getPixel(180, 40)));
        assertTrue(Color.red(photo.getPixel(180, 300)) > 200 && Color.green(photo.getPixel(180, 300)) < 60);
        // The text layer holds the typed text inside the template's text bounds only.
        Bitmap text = layer("t101/text_1.png");
        assertEquals(0, Color.alpha(text.getPixel(180, 300)));
        // Counts the pixels with any alpha along row 550 for x from 40 to 319. More than ten such
        // pixels means text was drawn on that row, while (180,300) stays transparent.
        int inked = 0;
        for (int x = 40; x < 320; x++) {
            inked += Color.alpha(text.getPixel(x, 550)) > 0 ? 1 : 0;
        }
        assertTrue(inked > 10);
    }

    @Test
    public void replaceTheBackgroundMusicWithASongOfThePhone() throws Exception {
        make("13800006008", null, "新春快乐");
        // pick: chooses song2.mp3 from the phone's music folder. The template's music.mp3 must
        // then match it byte for byte.
        driver.run("tap:换背景音乐;pick:song2.mp3;wait:2");
        assertTrue(ShadowToast.showedToast("成功替换背景音乐"));
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song2.mp3");
        assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(new File(MyConstant.WDS_ASSET + "t101/music.mp3").toPath()));
        driver.run("tap:下一步;wait:2");
        assertEquals(DIYWatermarkPreviewActivity.class, driver.top().getClass());
    }

    /** A template archive cut short, as a killed download leaves it, is refused, and the next 制作 fetches it again. */
    @Test
    public void aCutShortTemplateArchiveIsFetchedAgain() throws Exception {
        File zip = new File(MyConstant.WDS_ZIP + "t101.zip");
        zip.getParentFile().mkdirs();
        // Only the first 100 bytes of the server's archive are written to the app's zip cache for
        // t101, so the app finds a file there that cannot be unpacked.
        byte[] whole = Files.readAllBytes(new File("stubs/server-data/files/diy/zip/tpl_photo.zip").toPath());
        Files.write(zip.toPath(), Arrays.copyOf(whole, 100));
        open("13800006009", null, "新春快乐");
        driver.run("tap:maker;wait:3");
        assertTrue(ShadowToast.showedToast("解压失败"));
        // The failed unpack keeps the user off the maker. The second tap opens the maker, so the
        // broken file was not used again.
        assertFalse(driver.top() instanceof DiyMakerActivity);
        driver.run("tap:maker;wait:3");
        assertEquals(DiyMakerActivity.class, driver.top().getClass());
    }

    @Test
    public void makingAgainAfterChangingTheTextRendersTheNewText() throws Exception {
        make("13800006002", null, "新春快乐");
        driver.run("tap:下一步;wait:2");
        // A snapshot of the text layer from the first render, to be compared with the layer after
        // the text changes.
        byte[] first = Files.readAllBytes(new File(MyConstant.WDS_ASSET + "t101/text_1.png").toPath());
        driver.run("back;tap:我的DIY;type:input=再做一次;tap:submit;tap:下一步;wait:2");
        assertEquals(DIYWatermarkPreviewActivity.class, driver.top().getClass());
        // The first video stays in the folder, so two renders leave two files.
        assertEquals(2, videos().length);
        assertFalse(Arrays.equals(first, Files.readAllBytes(new File(MyConstant.WDS_ASSET + "t101/text_1.png").toPath())));
    }

    @Test
    public void fitAnOwnClipIntoASlot() throws Exception {
        // 生日派对 is listed under the 生日 child tab, and its files sit under t103.
        make("13800006003", "生日", "生日派对");
        driver.run("tap:coverView_ui;tap:clip1.mp4;wait:1");
        assertEquals(DIYVideoShearActivity.class, driver.top().getClass());
        // Before any drag, the cutter shows 5.0秒 as the selected length of clip1.mp4.
        assertTrue(driver.texts().contains("5.0秒"));
        driver.run("tap:保存;wait:2");
        assertTrue(ShadowToast.showedToast("视频剪切成功"));
        assertEquals(DiyMakerActivity.class, driver.top().getClass());
        assertTrue(new File(MyConstant.WDS_ASSET + "t103/img_1.mp4").isFile());
        driver.run("tap:下一步;wait:3");
        // The clip's page is formatted to the slot before the render; the template's dub script comes next.
        assertTrue(Stream.of(new File(MyConstant.WDS_ASSET + "t103").list()).anyMatch(n -> n.matches("\\d+_img_1\\.mp4")));
        assertEquals(DIYRecordActivity.class, driver.top().getClass());
    }

    @Test
    public void aClipIsKeptAtLeastHalfASecond() throws Exception {
        make("13800006004", "生日", "生日派对");
        driver.run("tap:coverView_ui;tap:clip1.mp4;wait:1");
        View bar = driver.find("am_video_seekbar");
        // Drags the right handle from the bar's last pixel to 6% of its width. The label then
        // reads 0.5秒, the shortest length the cutter keeps.
        touch(bar, bar.getWidth() - 1, bar.getWidth() * 0.06f);
        assertTrue(driver.texts().contains("0.5秒"));
        driver.run("tap:保存;wait:2");
        assertTrue(ShadowToast.showedToast("视频剪切成功"));
        assertTrue(new File(MyConstant.WDS_ASSET + "t103/img_1.mp4").isFile());
    }

    @Test
    public void dubATemplateAndRenderAgain() throws Exception {
        make("13800006005", "生日", "生日派对");
        driver.run("tap:下一步;wait:2");
        assertEquals(DIYRecordActivity.class, driver.top().getClass());
        assertTrue(driver.texts().containsAll(Arrays.asList("旁白:", "祝你生日快乐！", "我:", "一起来吹蜡烛吧")));
        // The first tap on record_icon starts dubbing and the second, a second later, stops it,
        // each with its own toast.
        driver.run("tap:record_icon;wait:1;tap:record_icon");
        assertTrue(ShadowToast.showedToast("开始配音") && ShadowToast.showedToast("配音结束"));
        driver.run("tap:完成;wait:2");
        assertEquals(DIYWatermarkPreviewActivity.class, driver.top().getClass());
        // The render made by 下一步 is still in the folder, so the dubbed render, marked _record, is
        // at index 1.
        assertTrue(videos()[1].matches("\\d+_t103_record\\.mp4"));
    }

    @Test
    public void previewSaveAndHandToQQOrWeChat() throws Exception {
        make("13800006006", null, "新春快乐");
        // Save is tapped twice, and each tap has to produce one of the two toasts checked below.
        driver.run("tap:下一步;wait:2;tap:save;tap:save");
        assertTrue(ShadowToast.showedToast("保存成功") && ShadowToast.showedToast("文件已保存"));
        // Each share button opens a dialog whose 打开 button starts another app's screen. The exact
        // component is compared, so the other app need not be installed.
        driver.tap("qq");
        assertEquals(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity"), opens("打开"));
        driver.tap("weixin_friends");
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"), opens("打开"));
        driver.run("tap:返回首页;wait:1");
        assertEquals(MainActivity.class, driver.top().getClass());
    }

    @Test
    public void addATextWatermark() throws Exception {
        make("13800006007", null, "新春快乐");
        driver.run("tap:下一步;wait:2;tap:water;wait:1");
        View stickers = driver.find("sticker_view");
        // A tap at the middle of the sticker view, with the same from and to x, opens the text
        // input that is typed into next.
        touch(stickers, stickers.getWidth() / 2f, stickers.getWidth() / 2f);
        driver.run("type:input=我的水印;tap:edit_complete;tap:保存;wait:2");
        assertTrue(ShadowToast.showedToast("视频水印添加成功"));
        assertEquals(DIYWatermarkPreviewActivity.class, driver.top().getClass());
        // The watermarked file is named water_ plus the source name, and it sorts after the
        // digit-led render at index 0.
        assertTrue(videos()[1].matches("water_\\d+_t101\\.mp4"));
    }

    @Test
    public void theWatermarkActionAnswersWithTheOutputFileOfItsPath() throws Exception {
        // A sticky DIYBean for another template is posted before launch. The screen started by the
        // watermark action must still answer for the clip given in the path extra.
        DIYBean earlier = new DIYBean();
        earlier.zipName = "earlier";
        EventBus.getDefault().postSticky(earlier);
        String clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip1.mp4").getPath();
        Activity maker = driver.start(new Intent("watermark").putExtra("path", clip));
        driver.run("tap:保存;wait:2");
        assertTrue(maker.isFinishing());
        // The screen finishes with result code 1000 and an outputFile extra naming an existing
        // file, and with no outfileName extra.
        assertEquals(1000, shadowOf(maker).getResultCode());
        Intent result = shadowOf(maker).getResultIntent();
        assertFalse(result.hasExtra("outfileName"));
        assertTrue(new File(result.getStringExtra("outputFile")).isFile());
    }
}
