/*
 * Drives each job of the 拼视 tab through the real screens under Robolectric and then checks the
 * result inside the views' models, the download folders and the rendered files. Every test starts
 * from the state freshInstall sets up. It then reaches the tab as a guest through pinShiTab, or
 * through template, which also opens the first template of a sub-tab. item and swipe are the only
 * ways the tests touch lists and canvases; item clicks a list child, and swipe builds raw touch
 * events. Most tests end with renderToPreview, which returns the rendered file's path, and
 * duration then measures that file or a chosen clip.
 */
package com.dorrivex.weidasheng;

import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrivex.weidasheng.ui.MainActivity;
import com.dorrivex.weidasheng.ui.diy.DIYWaterMakerActivity;
import com.example.pinshilibrary.activity.CalendarActivity;
import com.example.pinshilibrary.activity.CutMusicActivity;
import com.example.pinshilibrary.activity.ImageCutActivity;
import com.example.pinshilibrary.activity.JigsawActivity;
import com.example.pinshilibrary.activity.PosterActivity;
import com.example.pinshilibrary.activity.PreviewActivity;
import com.example.pinshilibrary.activity.VideoCutActivity;
import com.example.pinshilibrary.model.PinTuAssetModel;
import com.example.pinshilibrary.model.PolygonModel;
import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.view.CalendarStyleEditView;
import com.example.pinshilibrary.view.FreeEditStyleView;
import com.example.pinshilibrary.view.PSView;
import com.example.pinshilibrary.view.PosterStyleEditView;
import com.example.pinshilibrary.view.TextLayoutView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 拼视 tab's jobs, each from the tab as a guest, against the replacement server. */
public class PinShiJobsTest extends AppTest {

    @Before
    public void freshInstall() {
        // Clearing both the signed-in user and the stored version puts the app back to its first
        // launch, so pinShiTab's script meets the guide and the login screen again.
        MyApp.mSP.userDelete();
        MyApp.mSP.setVersion(null);
        // The music folder is fixed once per run, so downloads of earlier tests would stay in it.
        File[] music = new File(DownloadManager.musicPath).listFiles();
        // listFiles returns null when the folder does not exist yet, and the null check covers
        // that case. Only plain files are removed, because delete fails on a non-empty subfolder.
        for (int i = 0; music != null && i < music.length; i++) {
            music[i].delete();
        }
    }

    /** From the start as a guest to the 拼视 tab. */
    private void pinShiTab() throws Exception {
        driver.launch();
        // The script waits past the start screen, then taps 立即体验 on the guide, 随便看看 to enter as a
        // guest, and the 拼视 tab.
        driver.run("wait:2.1;tap:立即体验;tap:随便看看;tap:拼视;wait:0.5");
    }

    /**
     * Takes the i-th laid-out child of the named ViewGroup and calls performClick on it, which
     * runs its click listener without any touch events. It then waits a second for the screen that
     * the click opens.
     */
    private void item(String list, int i) {
        ((ViewGroup) driver.find(list)).getChildAt(i).performClick();
        driver.waitSeconds(1);
    }

    /** A finger from (x0, y0) to (x1, y1) on a view, in its own coordinates; a tap when they are equal. */
    private void swipe(View v, float x0, float y0, float x1, float y1) {
        // All events share the down time t, and their event times step 20 ms apart, with the up at
        // t + 120.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Moves happen only when x changes, and they travel along y0 in five equal steps. For
        // example, x0 = 100 and x1 = 60 give moves at 92, 84, 76, 68 and 60. When x0 equals x1 no
        // moves are sent, even if y0 and y1 differ.
        for (int i = 1; x0 != x1 && i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
        driver.waitSeconds(1);
    }

    private void template(String tab) throws Exception {
        pinShiTab();
        driver.run("tap:" + tab + ";wait:1");
        // item already waits a second, so with the extra wait the template screen gets two seconds
        // to load its layers.
        item("list_poster", 0);
        driver.waitSeconds(1);
    }

    private PosterStyleEditView poster() {
        return (PosterStyleEditView) driver.find("poster_style_view");
    }

    /**
     * The duration key holds milliseconds as a decimal string. parseLong throws
     * NumberFormatException if the file has no duration entry.
     */
    private static long duration(String path) throws Exception {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        r.setDataSource(path);
        long ms = Long.parseLong(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        r.release();
        return ms;
    }

    private String renderToPreview() throws Exception {
        // The two-second wait is the time the render is given before the preview must be on top.
        // The preview's "path" extra is the file that callers check.
        driver.run("tap:right_btn;wait:2");
        assertEquals(PreviewActivity.class, driver.top().getClass());
        return driver.top().getIntent().getStringExtra("path");
    }

    @Test
    public void splitScreenFromTemplateWithTwoPicturesAndARim() throws Exception {
        pinShiTab();
        item("pin_grid", 0);
        driver.run("tap:photo1.jpg;tap:photo2.jpg;tap:确定;wait:2");
        // This is the manager's live list, so reads after the drag and after the padding change
        // see the updated polygons.
        List<PolygonModel> polygons = ((PSView) driver.find("ps_view")).getManager().polygons;
        assertEquals(2, polygons.size());
        assertTrue(polygons.get(0).assetModel.hasContent() && polygons.get(1).assetModel.hasContent());
        // A picture held and dragged onto the other one swaps the two, and the swap is drawn.
        View ps = driver.find("ps_view");
        PinTuAssetModel first = polygons.get(0).assetModel;
        RectF from = polygons.get(0).getBounds(), to = polygons.get(1).getBounds();
        // A long press followed by a drag: the down event, a 0.2 s hold, a move on the same spot,
        // then a move to the other polygon's centre.
        long t = SystemClock.uptimeMillis();
        ps.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY(), 0));
        driver.waitSeconds(0.2);
        ps.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, from.centerX(), from.centerY(), 0));
        ps.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_MOVE, to.centerX(), to.centerY(), 0));
        driver.waitSeconds(0.1);
        // The invalidation flag is cleared just before the finger lifts, so the check after the up
        // event proves the drop itself caused a redraw.
        shadowOf(ps).clearWasInvalidated();
        ps.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, to.centerX(), to.centerY(), 0));
        // The asset that sat in polygon 0 must now be held by polygon 1.
        assertSame(first, polygons.get(1).assetModel);
        assertTrue(shadowOf(ps).wasInvalidated());
        // This is the width before the padding changes, used as the base for the expected shrink.
        float width = polygons.get(0).getBounds().width();
        ((SeekBar) driver.find("seek_bar_padding")).setProgress(100);
        // The outer edges move in by 20 px, then each polygon is inset by another 20 px.
        assertEquals(width - 60, polygons.get(0).getBounds().width(), 1);
        // The rendered file must exist with some bytes before it is saved.
        assertTrue(new File(renderToPreview()).length() > 0);
        // right_btn on the preview, followed by 保存, is expected to lead back to the home screen.
        driver.run("tap:right_btn;tap:保存;wait:1");
        assertEquals(MainActivity.class, driver.top().getClass());
        // Exactly one file in the save folder is what this single save is expected to leave.
        assertEquals(1, new File(DownloadManager.getSaveDir()).list().length);
    }

    @Test
    public void jigsawOfThreePictures() throws Exception {
        pinShiTab();
        driver.run("tap:拼图;tap:素材;tap:photo1.jpg;tap:photo2.jpg;tap:photo3.jpg;tap:确定;wait:2");
        // Each of the three picked pictures becomes its own layer in the free-edit view.
        assertEquals(3, ((FreeEditStyleView) driver.find("free_edit_view")).mLayers.size());
        assertTrue(new File(renderToPreview()).length() > 0);
    }

    @Test
    public void posterFromADownloadedTemplate() throws Exception {
        pinShiTab();
        driver.run("tap:海报;wait:1");
        // The template name 春日海报 comes from the server's list, so seeing it shows that the list
        // loaded.
        assertTrue(driver.texts().contains("春日海报"));
        item("list_poster", 0);
        driver.waitSeconds(1);
        assertEquals(PosterActivity.class, driver.top().getClass());
        // Opening the template downloads it under the temporary path for poster_spring, and its
        // ui.json must be there as a file.
        assertTrue(new File(DownloadManager.getTempFilePath("poster_spring"), "ui.json").isFile());
        assertEquals(3, poster().getModel().mLayers.size());
        renderToPreview();
    }

    @Test
    public void calendarCardWithAQuotation() throws Exception {
        template("日历");
        assertEquals(CalendarActivity.class, driver.top().getClass());
        // The 语录 tab lists quotations, and tapping 立春 fills both the calendar's title layer and
        // its content layer.
        driver.run("tap:语录;wait:1;tap:立春");
        CalendarStyleEditView v = (CalendarStyleEditView) driver.find("calendar_edit_view");
        assertEquals("立春", v.getTitleLayer().getAsset().getTextLayoutView().getTitle());
        assertEquals("一年之计在于春，一日之计在于晨。", v.getContentLayer().getAsset().getTextLayoutView().getTitle());
        renderToPreview();
    }

    @Test
    public void editATextLayerWithAFontFromTheServer() throws Exception {
        template("海报");
        View v = poster();
        // A tap at mid-width and 430/640 of the height, given as a fraction so it holds for any
        // view size. The test expects this point to hit the text layer, which is layer 2 below.
        swipe(v, v.getWidth() / 2f, v.getHeight() * 430 / 640f, v.getWidth() / 2f, v.getHeight() * 430 / 640f);
        driver.run("type:et_title=新标题;tap:字体;wait:1");
        // The first font in the list is downloaded from the server as ps_font1. Its 4336-byte size
        // is checked below.
        item("list_text_typeface", 0);
        driver.waitSeconds(1);
        driver.tap("完成");
        TextLayoutView text = poster().getModel().mLayers.get(2).getAsset().getTextLayoutView();
        assertEquals("新标题", text.getTitle());
        assertEquals(4336, new File(DownloadManager.getFontFilePath("ps_font1")).length());
        // The typeface is read from the text view's "typeface" field by reflection. Anything other
        // than MONOSPACE shows that the downloaded font was applied.
        assertNotSame(Typeface.MONOSPACE, ReflectionHelpers.getField(text, "typeface"));
        // Tapping 完成 must close the text editor panel.
        assertFalse(driver.top().findViewById(R.id.text_edit_view).isShown());
    }

    @Test
    public void pickAndTrimMusicFromACategory() throws Exception {
        pinShiTab();
        driver.run("tap:拼图;tap:音乐;tap:选择音乐;wait:1");
        // The category tabs, the track 晨光 with its artist, and its length 0:05 must all be listed.
        assertTrue(driver.texts().containsAll(Arrays.asList("轻音乐", "流行", "晨光", "微乐队", "0:05")));
        driver.run("tap:晨光;wait:1");
        assertEquals(CutMusicActivity.class, driver.top().getClass());
        View wave = driver.find("wave_view");
        // Drags from the wave's right edge to 60% of its width. The 3000 ms expected below is 0.6
        // of the 0:05 track, with 300 ms allowed either way.
        swipe(wave, wave.getWidth() - 1, wave.getHeight() / 2f, wave.getWidth() * 0.6f, wave.getHeight() / 2f);
        driver.run("tap:right_btn;wait:1");
        assertEquals("晨光", ((TextView) driver.find("tv_music_name")).getText().toString());
        // The trimmed file's path is read from the activity's musicPath field by reflection.
        assertEquals(3000, duration((String) ReflectionHelpers.getField(driver.top(), "musicPath")), 300);
        // The full track is kept in the music folder under its title. This is the folder that
        // freshInstall empties.
        assertTrue(new File(DownloadManager.musicPath, "晨光.mp3").isFile());
    }

    @Test
    public void musicSearchAndTheDownloadedTab() throws Exception {
        pinShiTab();
        driver.run("tap:拼图;tap:音乐;tap:选择音乐;wait:1");
        // The search field gets focus before the text is typed into it.
        driver.find("et_music_search").requestFocus();
        driver.run("type:et_music_search=夜;wait:1");
        // The result list is the first child of search_result_container.
        ViewGroup results = (ViewGroup) ((ViewGroup) driver.find("search_result_container")).getChildAt(0);
        assertEquals(2, results.getChildCount()); // the track and the footer
        assertEquals("城市之夜", ((TextView) results.getChildAt(0).findViewById(R.id.tv_music_name)).getText().toString());
        results.getChildAt(0).performClick();
        driver.waitSeconds(1);
        assertEquals(CutMusicActivity.class, driver.top().getClass());
        driver.back(); // leaves the cut screen
        driver.back(); // closes the search
        driver.run("tap:已下载;wait:1");
        // The 已下载 tab lists only what is in the music folder. freshInstall emptied it, so 城市之夜
        // here can only be the track this test just picked from the search.
        assertTrue(driver.texts().containsAll(Arrays.asList("城市之夜", "0:05")));
        driver.run("tap:城市之夜;wait:1");
        assertEquals(CutMusicActivity.class, driver.top().getClass());
    }

    @Test
    public void pickASongOfThePhoneForTheJigsaw() throws Exception {
        pinShiTab();
        driver.run("tap:拼图;tap:音乐;tap:选择音乐;wait:1;tap:btn_local_music;wait:1");
        // btn_local_music lists songs already on the phone, each with its artist and length.
        assertTrue(driver.texts().containsAll(Arrays.asList("夏夜", "大乐队", "0:10", "海风", "小乐队", "0:05")));
        driver.run("tap:海风;wait:1");
        assertEquals(CutMusicActivity.class, driver.top().getClass());
        driver.run("tap:right_btn;wait:1");
        // Confirming the cut returns to the jigsaw screen, which shows the chosen song's name.
        assertEquals(JigsawActivity.class, driver.top().getClass());
        assertEquals("海风", ((TextView) driver.find("tv_music_name")).getText().toString());
    }

    @Test
    public void trimAClipForAPosterSlot() throws Exception {
        template("海报");
        // The tap at half-width and a third of the height opens the picker for the poster's video
        // slot, which is layer 1 below.
        driver.run("tap:poster_style_view@0.5,0.33;tap:clip1.mp4;wait:1");
        assertEquals(VideoCutActivity.class, driver.top().getClass());
        View cut = driver.find("video_cut");
        // Drags the cut's end handle from near the right edge to the middle, shortening the clip.
        swipe(cut, cut.getWidth() - 2, cut.getHeight() / 2f, cut.getWidth() / 2f, cut.getHeight() / 2f);
        driver.run("tap:right_btn;wait:2");
        PinTuAssetModel slot = poster().getModel().mLayers.get(1).getAsset();
        assertTrue(slot.hasVideo());
        // The slot's file is the trimmed clip, and its length is checked with a 500 ms tolerance.
        assertEquals(2500, duration(slot.file), 500);
    }

    @Test
    public void aClipOverThirtySecondsSetsThePosterLength() throws Exception {
        // Writes a 16-byte placeholder file. registerMedia then gives that path 640×360 and 45000
        // ms metadata, so the app sees a 45 s clip without real video data.
        File clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "long.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[16]);
        }
        AppDriver.registerMedia(clip.getPath(), 640, 360, 45000);
        template("海报");
        View v = poster();
        // A tap at mid-width and a third of the height on the same video slot that
        // trimAClipForAPosterSlot uses.
        swipe(v, v.getWidth() / 2f, v.getHeight() / 3f, v.getWidth() / 2f, v.getHeight() / 3f);
        driver.run("tap:long.mp4;wait:1");
        driver.run("tap:right_btn;wait:1;tap:时长");
        assertTrue(driver.texts().contains("45 s"));
        // The render must last the full 45000 ms of the clip, with no tolerance.
        assertEquals(45000, duration(renderToPreview()));
    }

    @Test
    public void cropACoverPicture() throws Exception {
        pinShiTab();
        driver.run("tap:拼图;tap:封面;tap:选择封面;tap:photo1.jpg;wait:1");
        assertEquals(ImageCutActivity.class, driver.top().getClass());
        driver.run("tap:btn_finish;wait:1");
        String name = ((TextView) driver.find("tv_cover_name")).getText().toString();
        // The cropped cover is written as a .png into the temporary folder, and the screen shows
        // its file name. The name is also the assertion message if the check fails.
        assertTrue(name, name.endsWith(".png") && new File(DownloadManager.getTempPath(), name).isFile());
    }

    @Test
    public void previewSavesAndOpensTheWatermarkScreen() throws Exception {
        pinShiTab();
        driver.run("tap:拼图;tap:素材;tap:photo1.jpg;tap:确定;wait:2");
        String path = renderToPreview();
        // The first preview action saves the file and toasts 文件已保存至： followed by the saved path.
        // The substring after that prefix is the path.
        item("list_preview", 0);
        String toast = driver.newToasts().get(0);
        File saved = new File(toast.substring("文件已保存至：".length()));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PinShi"), saved.getParentFile());
        // The saved copy must match the rendered file in size.
        assertEquals(new File(path).length(), saved.length());
        item("list_preview", 1);
        assertEquals(DIYWaterMakerActivity.class, driver.top().getClass());
        // The watermark screen receives the same path that the preview rendered.
        assertEquals(path, driver.top().getIntent().getStringExtra("path"));
        driver.run("tap:保存;wait:2");
        // outputFile is the watermarked file, read from the activity by reflection.
        String marked = ReflectionHelpers.getField(driver.top(), "outputFile");
        item("list_preview", 0);
        List<String> toasts = driver.newToasts();
        // The last new toast belongs to the second save. It must name a different file, whose size
        // equals the watermarked output rather than the first render.
        String again = toasts.get(toasts.size() - 1);
        assertFalse(again.equals(toast));
        assertEquals(new File(marked).length(), new File(again.substring("文件已保存至：".length())).length());
    }
}
