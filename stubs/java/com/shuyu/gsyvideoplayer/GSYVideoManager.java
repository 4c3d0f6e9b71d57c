// Stand-in for GSYVideoPlayer's GSYVideoManager (not served by the registry): the one shared android.media.MediaPlayer
// that the player views play through; only the members the app calls, plus what the stand-in player needs.
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Keeps one lazily created android.media.MediaPlayer that the player views share, plus the current
 * listener view with its play position and tag. prepare gives the player to a new view, first
 * telling any previous view it completed. The player's prepared, completion and error callbacks go
 * on to whichever view is current at that moment.
 */
public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    private static GSYVideoManager manager;
    private MediaPlayer mediaPlayer;
    private GSYVideoPlayer listener;
    private int playPosition = -22;
    private String playTag = "";
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (manager == null) {
            manager = new GSYVideoManager();
        }
        return manager;
    }

    public static void onPause() {
        if (instance().listener != null) {
            instance().listener.onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().listener != null) {
            instance().listener.onVideoResume();
        }
    }

    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
        return mediaPlayer;
    }

    public GSYVideoPlayer listener() {
        return listener;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void prepare(GSYVideoPlayer player, String url, boolean looping, int position, String tag, Surface surface) {
        if (listener != null && listener != player) {
            listener.onCompletion(false);
        }
        listener = player;
        playPosition = position;
        playTag = tag == null ? "" : tag;
        MediaPlayer mp = getMediaPlayer();
        try {
            mp.reset();
            mp.setDataSource(player.getContext(), Uri.parse(url));
            mp.setLooping(looping);
            setNeedMute(needMute);
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.prepareAsync();
        } catch (Exception e) {
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setSurface(GSYVideoPlayer player, Surface surface) {
        if (player == listener && mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void releaseMediaPlayer() {
        GSYVideoPlayer old = listener;
        listener = null;
        playPosition = -22;
        playTag = "";
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (old != null) {
            old.onCompletion(false);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion(true);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onError();
        }
        return true;
    }
}
