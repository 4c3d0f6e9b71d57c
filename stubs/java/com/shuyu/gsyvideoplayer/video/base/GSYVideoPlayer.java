// Stand-in for GSYVideoPlayer's base player view (not served by the registry): a FrameLayout that shows the video's
// first frame (or a thumb view, or a grey placeholder), plays through GSYVideoManager's MediaPlayer onto a TextureView,
// and has start/back/fullscreen/lock buttons and a title. Only the members the app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;
import java.util.HashMap;

public class GSYVideoPlayer extends FrameLayout implements View.OnClickListener, TextureView.SurfaceTextureListener {
    /**
     * There is no buffering state here, unlike the library's state 3, so a stall during playback
     * still shows as PLAYING.
     */
    protected static final int NORMAL = 0, PREPARING = 1, PLAYING = 2, PAUSE = 5, COMPLETE = 6, ERROR = 7;
    private static GSYVideoPlayer fullPlayer;

    protected FrameLayout thumbContainer;
    protected StandardVideoAllCallBack callBack;
    protected String url, title;
    protected int state = NORMAL;
    private ImageView cover, startButton, backButton, fullscreenButton, lockButton;
    private TextView titleTextView;
    private Surface surface;
    private LockClickListener lockClickListener;
    private boolean touchWiget, rotateViewAuto = true, lockLand, needLockFull, looping, locked, fullscreen;
    private float seekRatio = 1;
    private int playPosition = -22;
    private String playTag = "";
    private float downX;
    private int downPosition;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private boolean hidActionBar, hidStatusBar;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbContainer = new FrameLayout(context);
        thumbContainer.setBackgroundColor(Color.DKGRAY);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbContainer.addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(44), Gravity.TOP);
        titleParams.leftMargin = dp(44);
        addView(titleTextView, titleParams);
        backButton = button(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.LEFT);
        startButton = button(android.R.drawable.ic_media_play, Gravity.CENTER);
        fullscreenButton = button(android.R.drawable.ic_menu_zoom, Gravity.BOTTOM | Gravity.RIGHT);
        lockButton = button(android.R.drawable.ic_lock_idle_lock, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        updateControls();
    }

    private ImageView button(int icon, int gravity) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(icon);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        view.setOnClickListener(this);
        addView(view, new LayoutParams(dp(44), dp(44), gravity));
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public static void releaseAllVideos() {
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    public static boolean backFromWindowFull(Context context) {
        if (fullPlayer == null || activityOf(fullPlayer.getContext()) != activityOf(context)) {
            return false;
        }
        fullPlayer.exitFullscreen();
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    // A row rebound to the video it is playing keeps playing; any other setUp stops this player's playback.
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        // cacheWithPlay and cachePath are ignored here, so the URL is always streamed directly;
        // GSYVideoPlayer plays through a local caching proxy when cacheWithPlay is true.
        if (isCurrent() && state != NORMAL && state != COMPLETE && state != ERROR) {
            if (url != null && url.equals(this.url)) {
                return false;
            }
            release();
        }
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        setState(NORMAL);
        if (url != null && thumbContainer.indexOfChild(cover) >= 0) {
            loadFirstFrame(url);
        }
        return true;
    }

    private void loadFirstFrame(final String path) {
        cover.setImageDrawable(null);
        new Thread() {
            @Override
            public void run() {
                final Bitmap frame = firstFrame(path);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (frame != null && path.equals(url)) {
                            cover.setImageBitmap(frame);
                        }
                    }
                });
            }
        }.start();
    }

    private static Bitmap firstFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        setState(PREPARING);
        GSYVideoManager.instance().prepare(this, url, looping, playPosition, playTag, surface);
    }

    private boolean isCurrent() {
        return GSYVideoManager.instance().listener() == this;
    }

    public void onVideoPause() {
        if (state == PLAYING && isCurrent()) {
            GSYVideoManager.instance().getMediaPlayer().pause();
            setState(PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == PAUSE && isCurrent()) {
            GSYVideoManager.instance().getMediaPlayer().start();
            setState(PLAYING);
        }
    }

    public void release() {
        if (isCurrent()) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
    }

    public void onPrepared() {
        setState(PLAYING);
        if (callBack != null) {
            callBack.onPrepared(url, title);
        }
    }

    public void onCompletion(boolean auto) {
        setState(auto ? COMPLETE : NORMAL);
        if (auto && callBack != null) {
            callBack.onAutoComplete(url, title);
        }
    }

    public void onError() {
        setState(ERROR);
    }

    protected void setState(int state) {
        this.state = state;
        updateControls();
    }

    /**
     * The controls here stay on screen and there is no progress bar or time display; the library's
     * player shows both and hides its controls after a short idle time.
     */
    private void updateControls() {
        startButton.setImageResource(state == PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setVisibility(locked ? GONE : VISIBLE);
        thumbContainer.setVisibility(state == PLAYING || state == PAUSE ? GONE : VISIBLE);
        lockButton.setVisibility(fullscreen && needLockFull ? VISIBLE : GONE);
        lockButton.setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (state == PLAYING) {
                onVideoPause();
            } else if (state == PAUSE) {
                onVideoResume();
            } else if (state != PREPARING) {
                if (state == ERROR && callBack != null) {
                    callBack.onClickStartError(url, title);
                }
                // Playback starts at once on any network here, while StandardGSYVideoPlayer first
                // asks for confirmation when the device is not on Wi-Fi.
                startPlayLogic();
            }
        } else if (v == fullscreenButton) {
            if (fullscreen) {
                exitFullscreen();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (v == backButton) {
            if (fullscreen) {
                exitFullscreen();
            } else if (activityOf(getContext()) != null) {
                activityOf(getContext()).onBackPressed();
            }
        } else if (v == lockButton) {
            locked = !locked;
            updateControls();
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a horizontal drag is handled here, with the seek applied when the finger lifts; the
        // library's player also changes volume and brightness on vertical drags and shows the
        // target position while dragging.
        if (locked || !(touchWiget || fullscreen) || !isCurrent() || (state != PLAYING && state != PAUSE)) {
            return super.onTouchEvent(event);
        }
        MediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downPosition = mp.getCurrentPosition();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && getWidth() > 0) {
                int duration = mp.getDuration();
                int to = (int) (downPosition + dx * duration / getWidth() / seekRatio);
                mp.seekTo(Math.max(0, Math.min(duration, to)));
            }
        }
        return true;
    }

    /**
     * This view itself is moved into the activity's content and moved back on exit, so no second
     * player exists; GSYVideoPlayer's version builds a new full-screen player, copies the state
     * into it and returns it.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (fullscreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        hidActionBar = actionBar && bar != null && bar.isShowing();
        if (hidActionBar) {
            bar.hide();
        }
        if (lockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        fullscreen = true;
        fullPlayer = this;
        updateControls();
        if (callBack != null) {
            callBack.onEnterFullscreen(url, title);
        }
    }

    private void exitFullscreen() {
        Activity activity = activityOf(getContext());
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        if (hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hidActionBar) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        }
        if (lockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        fullscreen = false;
        fullPlayer = null;
        locked = false;
        updateControls();
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        GSYVideoManager.instance().setSurface(this, surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        GSYVideoManager.instance().setSurface(this, null);
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public boolean isRotateViewAuto() {
        return rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    // The stand-in draws no enter/quit animation.
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        updateControls();
    }

    public void setSeekRatio(float seekRatio) {
        this.seekRatio = seekRatio <= 0 ? 1 : seekRatio;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }
}
