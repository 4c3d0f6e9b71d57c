/*
 * Plays a watermarked short video stored under WDS_VIDEO_TINY and offers two actions. Save
 * registers the file with the media scanner; back-to-home closes the four screens of the
 * video-making flow. The VideoBean comes from myActivityUtil and supplies the file name and title.
 * The player is paused with the activity and released when it is destroyed.
 */
package com.dorrivex.weidasheng.ui.video;

import android.view.View;
import android.webkit.MimeTypeMap;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.VideoBean;
import com.dorrivex.weidasheng.ui.diy.DIYWatermarkPreviewActivity;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.player.LandLayoutVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * 加水印后的小视频预览：播放 WDS_VIDEO_TINY + local_url，可保存到相册或返回首页
 */
public class VideoPreviewActivity extends BaseActivity {
    private LandLayoutVideo detailPlayer;
    private VideoBean videoBean;
    private boolean isSave;

    @Override
    protected int inflateView() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void onInitView() {
        // Must not be null, because local_url and title are read from it below.
        videoBean = myActivityUtil.getObject(VideoBean.class);
        appBar.setCenter("预览");
        appBar.setRight("返回首页");
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                // These are simple class names, the form MyApp.destroyActivitys(List) matches
                // against; this screen is listed too, so it closes with the rest.
                List<String> activityListDestroy = new ArrayList<>();
                activityListDestroy.add(VideoDetailActivity.class.getSimpleName());
                activityListDestroy.add(VideoMakerActivity.class.getSimpleName());
                activityListDestroy.add(VideoShearActivity.class.getSimpleName());
                activityListDestroy.add(VideoPreviewActivity.class.getSimpleName());
                myActivityUtil.destroyActivitys(activityListDestroy);
            }
        });

        detailPlayer = (LandLayoutVideo) findViewById(R.id.detail_player);
        detailPlayer.setBackVisibility(View.GONE);
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        // local_url is a file name inside WDS_VIDEO_TINY; the same path is scanned on save.
        detailPlayer.setUp(MyConstant.WDS_VIDEO_TINY + videoBean.local_url, false, null, videoBean.title);
        detailPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPlayer.startPlayLogic();
            }
        }, 200);

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lasts per screen instance, so a second press only shows the
                // already-saved toast.
                if (isSave) {
                    MyToastUtil.showToast(baseActivity, "文件已保存");
                    return;
                }
                isSave = true;
                // The file is not copied; its path and the mp4 MIME type go to
                // DIYWatermarkPreviewActivity's MediaScanner.
                DIYWatermarkPreviewActivity.MediaScanner mediaScanner = new DIYWatermarkPreviewActivity.MediaScanner(baseActivity);
                mediaScanner.scanFiles(new String[]{MyConstant.WDS_VIDEO_TINY + videoBean.local_url},
                        new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4")});
                MyToastUtil.showToast(baseActivity, "保存成功");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback while the screen is hidden.
        detailPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        detailPlayer.release();
    }
}
