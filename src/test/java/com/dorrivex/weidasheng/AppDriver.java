package com.dorrivex.weidasheng;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, as Android and a user's finger would:
 * starts the replacement server on this machine, starts activities by intent and follows each one
 * the app starts or finishes, runs the main looper as time passes, taps, types and goes back, and
 * reports what is on screen. It calls nothing of the app's own classes.
 */
public class AppDriver {
    /** One server for the whole run: the app reads its address once. */
    public static AppServer server;
    /** The length (ms) the player and the decoder read from a media file that nothing registered. */
    private static final int UNREGISTERED_LENGTH_MS = 5000;
    private final List<Entry> stack = new ArrayList<>();
    private int toastsSeen;
    /** Each VideoView the driver has prepared, with the video it prepared. */
    private final Map<VideoView, String> prepared = new WeakHashMap<>();
    /** The last request the app sent outside itself for a result (a system picker), and who sent it. */
    private Activity asker;
    private Intent askedFor;

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /** Starts the replacement server once; before the app's Application, which reads its address. */
    public static void startServer() throws Exception {
        if (server == null) {
            System.setProperty("wds.server", "http://127.0.0.1:0/");
            server = new AppServer();
            server.start();
        }
    }

    public AppDriver() throws Exception {
        startServer();
        if (Boolean.getBoolean("log")) ShadowLog.stream = System.out;
        provideMedia();
    }

    /**
     * The device's own media, as a user's phone has them: three pictures in Pictures, a clip in Movies
     * and two songs in Music (the served silent track, once and twice over), which the media provider
     * lists. A media file gets a 5 s length unless registered (see registerMedia, MediaFileRetriever).
     */
    private void provideMedia() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(UNREGISTERED_LENGTH_MS, 0));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        pictures.mkdirs();
        movies.mkdirs();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo" + (i + 1) + ".jpg"))) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        File clip = new File(movies, "clip1.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[4096]);
        }
        registerMedia(clip.getAbsolutePath(), 640, 360, 5000);
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        ByteArrayOutputStream track = new ByteArrayOutputStream();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("server-data/files/pinshi/music/morning.mp3")) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) track.write(buf, 0, n);
        }
        String[][] songs = {{"song1.mp3", "海风", "小乐队"}, {"song2.mp3", "夏夜", "大乐队"}};
        for (int i = 0; i < songs.length; i++) {
            File song = new File(music, songs[i][0]);
            try (FileOutputStream out = new FileOutputStream(song)) {
                for (int n = 0; n <= i; n++) track.writeTo(out);
            }
            ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_TITLE, songs[i][1]);
            ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, songs[i][2]);
            registerLength(song.getPath(), 5000 * (i + 1));
        }
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Android's media provider, for the phone's songs: a query of MediaStore.Audio.Media lists the
     * files in Music, by title, with the media data each file reads with.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (!uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) return null;
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
            List<String[]> rows = new ArrayList<>();
            for (File f : files == null ? new File[0] : files) {
                MediaMetadataRetriever r = new MediaMetadataRetriever();
                r.setDataSource(f.getPath());
                rows.add(new String[]{f.getPath(), f.getName(), r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE),
                        r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST), r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)});
            }
            rows.sort((a, b) -> String.valueOf(a[2]).compareTo(String.valueOf(b[2])));
            List<String> columns = Arrays.asList(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    int at = columns.indexOf(projection[c]);
                    row[c] = projection[c].equals(MediaStore.Audio.Media._ID) ? i + 1 : at < 0 ? null : rows.get(i)[at];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * As a phone reads a media file's length from the file: a file that nothing has registered reads
     * as 5 s long, as MediaPlayer gives it (for a track the app saves, say).
     */
    @Implements(MediaMetadataRetriever.class)
    public static class MediaFileRetriever extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected String extractMetadata(int keyCode) {
            String value = super.extractMetadata(keyCode);
            return value == null && keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION ? String.valueOf(UNREGISTERED_LENGTH_MS) : value;
        }
    }

    /** Gives a media file its length (ms), as the player and the decoder would read it. */
    private static void registerLength(String path, long durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
    }

    /** Gives a media file its size, length (ms) and a frame, as the decoder and the player would read them. */
    public static void registerMedia(String path, int width, int height, long durationMs) {
        registerLength(path, durationMs);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        Bitmap frame = Bitmap.createBitmap(width / 10, height / 10, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        for (long t = 0; t <= durationMs; t += 500) {
            ShadowMediaMetadataRetriever.addFrame(path, t * 1000, frame);
        }
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Starts an activity by explicit class name, as Android starts one by intent. */
    public Activity start(String className) throws ClassNotFoundException {
        return start(new Intent(app(), Class.forName(className)));
    }

    public Activity start(Intent intent) {
        open(intent, -1);
        settle();
        return top();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("(outside the app: " + intent + ")");
                if (requestCode >= 0) {
                    asker = top();
                    askedFor = intent;
                }
                return;
            }
            name = info.activityInfo.name;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("(outside the app: " + intent + ")");
            return;
        }
        Entry parent = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (parent != null && !parent.controller.get().isFinishing()) parent.controller.pause();
        stack.add(new Entry(Robolectric.buildActivity(cls, new Intent(intent)).setup(), intent, requestCode));
        if (parent != null && !parent.controller.get().isFinishing()) parent.controller.stop();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Follows what the app did: activities it started, activities that finished. */
    private void settle() {
        for (int guard = 0; guard < 50; guard++) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = top();
            if (top == null) return;
            if (prepareVideos()) continue;
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                open(next.intent, next.requestCode);
                continue;
            }
            boolean changed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                Activity a = e.controller.get();
                if (!a.isFinishing() && !a.isDestroyed()) continue;
                boolean wasTop = i == stack.size() - 1;
                if (!a.isDestroyed()) e.controller.pause().stop().destroy();
                stack.remove(i);
                changed = true;
                if (wasTop && i > 0) {
                    Entry under = stack.get(i - 1);
                    if (e.requestCode >= 0) {
                        ShadowActivity sa = shadowOf(a);
                        shadowOf(under.controller.get()).receiveResult(e.intent, sa.getResultCode(), sa.getResultIntent());
                    }
                    if (!under.controller.get().isFinishing()) under.controller.restart().resume();
                }
            }
            if (!changed) return;
        }
    }

    /**
     * As the platform does and Robolectric doesn't: a shown VideoView with its video set prepares a
     * player for it (once per video) and calls its prepared listener.
     */
    private boolean prepareVideos() {
        boolean any = false;
        for (View root : roots()) any |= prepareVideos(root);
        return any;
    }

    private boolean prepareVideos(View v) {
        if (!v.isShown()) return false;
        boolean any = false;
        if (v instanceof VideoView) {
            ShadowVideoView video = shadowOf((VideoView) v);
            String path = video.getVideoPath() != null ? video.getVideoPath() : video.getVideoURIString();
            if (path != null && video.getOnPreparedListener() != null && !path.equals(prepared.get(v))) {
                prepared.put((VideoView) v, path);
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(path);
                    player.prepare();
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                video.getOnPreparedListener().onPrepared(player);
                any = true;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) any |= prepareVideos(g.getChildAt(i));
        }
        return any;
    }

    /** Lets time pass: the main looper's clock moves on as the server and other threads run for real. */
    public void waitSeconds(double seconds) {
        long steps = Math.max(1, Math.round(seconds * 10));
        for (int i = 0; i < steps; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /**
     * Every shown window's root view, the top-most last (activities, dialogs, popups); the windows of
     * the activities under the top one are hidden, as Android hides a stopped activity's window.
     */
    @SuppressWarnings("unchecked")
    public List<View> roots() {
        List<View> out = new ArrayList<>();
        List<View> hidden = new ArrayList<>();
        for (int i = 0; i < stack.size() - 1; i++) hidden.add(stack.get(i).controller.get().getWindow().peekDecorView());
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object global = wmg.getMethod("getInstance").invoke(null);
            Field f = wmg.getDeclaredField("mViews");
            f.setAccessible(true);
            for (View v : (List<View>) f.get(global)) {
                if (v.getVisibility() == View.VISIBLE && !hidden.contains(v)) out.add(v);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Activity top = top();
        if (out.isEmpty() && top != null) out.add(top.getWindow().getDecorView());
        return out;
    }

    public View find(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id named " + idName);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            for (boolean onScreen : new boolean[]{true, false}) {
                View v = findShown(roots.get(i), id, onScreen);
                if (v != null) return v;
            }
        }
        throw new IllegalStateException("no view " + idName + " on screen");
    }

    /** onScreen: only views inside the window (not on a pager's page beside the current one). */
    private static View findShown(View v, int id, boolean onScreen) {
        if (!v.isShown()) return null;
        if (v.getId() == id && (!onScreen || v.getGlobalVisibleRect(new Rect()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findShown(g.getChildAt(i), id, onScreen);
                if (r != null) return r;
            }
        }
        return null;
    }

    public View findText(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findText(roots.get(i), text);
            if (v != null) return v;
        }
        throw new IllegalStateException("no text \"" + text + "\" on screen");
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findText(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Taps a view given by id name or, failing that, by its text, as a finger would. "ID@FX,FY" touches
     * the view with that id at that fraction of its width and height (a point on a canvas).
     */
    public void tap(String idOrText) {
        if (idOrText.contains("@")) {
            View v = find(idOrText.substring(0, idOrText.indexOf('@')));
            String[] at = idOrText.substring(idOrText.indexOf('@') + 1).split(",");
            int[] loc = new int[2];
            v.getLocationInWindow(loc);
            touch(v.getRootView(), loc[0] + Float.parseFloat(at[0]) * v.getWidth(), loc[1] + Float.parseFloat(at[1]) * v.getHeight());
            settle();
            return;
        }
        int id = app().getResources().getIdentifier(idOrText, "id", app().getPackageName());
        View v = null;
        if (id != 0) {
            try {
                v = find(idOrText);
            } catch (IllegalStateException ignored) {
                // not on screen by id: try the text
            }
        }
        if (v == null) v = findText(idOrText);
        click(v);
        settle();
    }

    /** A finger down and up at (x, y) of v; whether a view took it. */
    private static boolean touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        boolean taken = v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        return taken;
    }

    /**
     * The first clickable view from v up takes the tap, as a finger's touch; a disabled one swallows it.
     * With none, v's own touch handling decides.
     */
    private static void click(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() && target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int pos = list.getPositionForView(target);
            list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
        } else if (target.isClickable() && target.isEnabled()) {
            target.performClick();
        } else if (target.isClickable() || !touch(v, v.getWidth() / 2f, v.getHeight() / 2f)) {
            System.out.println("(the tap on " + v + " reaches no enabled clickable view)");
        }
    }

    /**
     * Types into a text field. "{code:PHONE}" stands for the phone code the server last sent to
     * PHONE, as its log shows it to the user.
     */
    public void type(String idName, String text) {
        if (text.startsWith("{code:") && text.endsWith("}")) {
            String phone = text.substring(6, text.length() - 1);
            for (java.util.Map.Entry<String, String> e : server.state.codes.entrySet()) {
                if (e.getKey().startsWith(phone + "|")) text = e.getValue();
            }
        }
        View v = find(idName);
        ((EditText) v).setText(text);
        settle();
    }

    /** Presses the keyboard's action key (search, done, ...) of a text field given by id name. */
    public void ime(String idName) {
        TextView field = (TextView) find(idName);
        shadowOf(top()).setCurrentFocus(field);
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_SEARCH : action);
        settle();
    }

    /**
     * Chooses the phone's file NAME (in Movies or Music) in the system picker the app last asked
     * for a result, as a user would: the answer is OK with the file's URI.
     */
    public void pick(String name) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name);
        if (!file.exists()) file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), name);
        if (askedFor == null || !file.exists()) throw new IllegalStateException("no picker open, or no file " + name);
        shadowOf(asker).receiveResult(askedFor, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        askedFor = null;
        settle();
    }

    public void back() {
        Activity top = top();
        if (top != null) top.onBackPressed();
        settle();
    }

    /** The texts on screen, top window last. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Toasts shown since the last call. */
    public List<String> newToasts() {
        List<Toast> shown = shadowOf(app()).getShownToasts();
        List<String> out = new ArrayList<>();
        for (int i = toastsSeen; i < shown.size(); i++) {
            try {
                Field f = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
                f.setAccessible(true);
                out.add(String.valueOf(f.get(shadowOf(shown.get(i)))));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        toastsSeen = shown.size();
        return out;
    }

    public String report() {
        Activity top = top();
        return "activity: " + (top == null ? "none" : top.getClass().getName())
                + "\ntexts: " + texts() + "\ntoasts: " + newToasts();
    }

    /** Writes a PNG of the screen: each window drawn over the ones below it. */
    public void screenshot(File file) throws Exception {
        List<View> roots = roots();
        if (roots.isEmpty()) return;
        View first = roots.get(0);
        int w = Math.max(1, first.getWidth()), h = Math.max(1, first.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Runs steps separated by ';': wait:SECONDS, tap:ID_OR_TEXT, type:ID=TEXT, ime:ID (the keyboard's
     * action key), pick:NAME (the phone's file in the open system picker), back, start:CLASS.
     * Prints the screen after each.
     */
    public void run(String steps) throws Exception {
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            int colon = step.indexOf(':');
            String verb = colon < 0 ? step : step.substring(0, colon);
            String arg = colon < 0 ? "" : step.substring(colon + 1);
            switch (verb) {
                case "wait":
                    waitSeconds(Double.parseDouble(arg));
                    break;
                case "tap":
                    tap(arg);
                    break;
                case "type":
                    type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                    break;
                case "ime":
                    ime(arg);
                    break;
                case "pick":
                    pick(arg);
                    break;
                case "back":
                    back();
                    break;
                case "start":
                    start(arg);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            System.out.println("== " + step + "\n" + report());
        }
    }
}
