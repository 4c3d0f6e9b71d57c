/*
 * Lets the user pick a short video, preview it on loop, and upload it under a title. On start, an
 * upload token is fetched in the background. Picking a video goes through VideoPicker, or through
 * a plain result intent, into filePath. The upload button sends that file to remote storage under
 * a generated key and then registers the key and title with the server. isCancelled is shared by
 * the upload starter, the upload's cancellation signal, the completion handler and the back key,
 * so it acts as both "idle" flag and cancel switch.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.VideoPicker;
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.BaseBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBar;
import com.dorrivex.weidasheng.util.view.player.LandLayoutVideo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class AffirmUploadVideo extends BaseActivity {

    private Context mContext;
    @BindView(R.id.progressbar)
    DonutProgress progressBar;
    @BindView(R.id.video_upload_palyer)
    VideoView videoView;
    @BindView(R.id.myAppBar)
    MyAppBar myAppBar;
    @BindView(R.id.upload_exchange)
    TextView uploadExchange;
    @BindView(R.id.activity_video_upload_btn)
    View uploadBtn;
    @BindView(R.id.upload_Title)
    EditText uploadTitle;
    private LandLayoutVideo detailPlayer;
    private boolean isPlay = true;
    private OrientationUtils orientationUtils;
    private static final int SELECT_VIDEO = 1;

    /**
     * Empty string means no video chosen; the upload button and onInitView both test for "".
     */
    private String filePath = "";

    /**
     * Filled asynchronously by appUptokenUrl; uploadToQiniu returns silently while it is still
     * null.
     */
    private String token;

    /**
     * True means no upload is running. The upload's cancellation signal reads this same field, so
     * setting it to true during an upload asks the uploader to stop.
     */
    boolean isCancelled = true;

    @Override
    protected int inflateView() {
        return R.layout.activity_video_upload;
    }

    @Override
    protected void onInitView() {
        mContext = AffirmUploadVideo.this;
        // Requested before anything else so the token is likely ready by the time the user taps
        // upload.
        appUptokenUrl();
        myAppBar.setCenter("上传小视频");
        videoView.setVisibility(View.GONE);

        if(!filePath.equals("")){
            videoView.setVisibility(View.VISIBLE);

            videoView.stopPlayback();
            videoView.setVideoPath(filePath);
            videoView.start();
            // Restarting on completion makes the preview loop.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    videoView.start();
                }
            });
        }
    }

    @Override
    @OnClick({R.id.upload_exchange, R.id.activity_video_upload_btn})
    protected void onClickView(View v) {

        super.onClickView(v);

        switch (v.getId()) {
            case R.id.upload_exchange:
                // The view is shown and the label changed before the picker returns, so they
                // change even if the user backs out of the picker.
                pickVideo();
                videoView.setVisibility(View.VISIBLE);
                uploadExchange.setText("更换小视频");
                break;
            case R.id.activity_video_upload_btn:
                if (filePath.equals("")){
                    MyToastUtil.showToast(baseActivity, "请添加视频");
                }else{
                    videoView.setVisibility(View.VISIBLE);
                    uploadToQiniu();
                }

                break;
        }
    }

    VideoPicker videoPicker;

    /**
     * A fresh VideoPicker is built on every pick, replacing the previous callback.
     */
    private void pickVideo() {
        initVideoPicker();
        videoPicker.pickVideo();
    }

    private void initVideoPicker() {
        videoPicker = new VideoPicker(baseActivity);
        videoPicker.setVideoPickerCallback(new VideoPickerCallback() {
            @Override
            public void onVideosChosen(List<ChosenVideo> list) {
                // Only the first chosen video is used; an empty or null list leaves filePath and
                // the preview unchanged.
                if (list != null && list.size() != 0) {
                    ChosenVideo videoFile = list.get(0);
                    MyLog.i("chosen video=>" + videoFile.getOriginalPath());
                    filePath = videoFile.getOriginalPath();
                    MyLog.i("video=>" + filePath);

                    // Stopping first releases the old clip before the new path is set.
                    videoView.stopPlayback();
                    videoView.setVideoPath(filePath);
                    videoView.start();
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    private void uploadToQiniu() {
        // Bails out when there is no token yet, no path, or an upload already running (isCancelled
        // false), so repeated taps start only one upload.
        if (token == null || filePath == null || !isCancelled) {
            return;
        }
        // Marked as running before the upload starts, so both the guard above and the cancellation
        // signal see the new state.
        isCancelled = false;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);

        UploadManager uploadManager = new UploadManager();

        SimpleDateFormat sHms = new SimpleDateFormat("yyyy_MM_dd_HH_mm");
        // The key is the current time as year_month_day_hour_minute, an underscore, a random UUID
        // and ".mp4". Two uploads in the same minute differ only by the UUID.
        String spleVideoName = sHms.format(new Date())+"_"+UUID.randomUUID().toString()+".mp4";

        uploadManager.put(filePath, spleVideoName, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // res包含hash、key等信息，具体字段取决于上传策略的设置。
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                // On success the key goes to VideoAdd, the form resets and isCancelled returns to
                // true. On failure isCancelled also returns to true.
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    // VideoAdd reads the title field itself, so it must run before uploadTitle is
                    // cleared two lines below.
                    VideoAdd(key);
                    videoView.setVisibility(View.GONE);
                    uploadTitle.setText("");
                    uploadExchange.setText("添加小视频");
                    filePath = "";
                    isCancelled = true;
                } else {
                    Log.i("qiniu", "Upload Fail");
                    isCancelled = true;
                }
                // The progress ring is hidden whether the upload succeeded or failed.
                progressBar.setVisibility(View.GONE);
            }
        }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        // percent runs from 0.0 to 1.0 and is scaled to the ring's 0 to 100; for
                        // example 0.375 becomes 37 after the int cast drops the fraction.
                        progressBar.setProgress((int) (100.0 * percent));
                    }
                }, new UpCancellationSignal() {
            // Read again on each check, so a back press that flips isCancelled to true stops an
            // upload already under way.
            public boolean isCancelled() {
                // 返回true的时候取消上传，返回false的时候继续上传。
                return isCancelled;
            }
        }));
    }

    /**
     * Holds the upload token parsed from the token request's reply.
     */
    private static class TokenBean extends BaseBean {
        public String uptoken;
    }

    private void appUptokenUrl() {

        new IClientUtil(baseActivity)
                .setDialog(false)
                .appUptokenUrl(new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        // A null result leaves token unset, which keeps uploadToQiniu from doing
                        // anything.
                        TokenBean bean = IParserUtil.parseObject(object.toString(),TokenBean.class);
                        if(bean!=null){
                            token = bean.uptoken;
                        }
                    }

                    @Override
                    public void dataFailure(String message) {
                        super.dataFailure(message);

                    }
                });
    }

    /**
     * Registers the uploaded file's key with the server, together with whatever the title field
     * holds at the moment the upload completes; the server's message is shown as a toast on
     * success.
     */
    private void VideoAdd(String video) {
        String videoTitle = uploadTitle.getText().toString();

        new IClientUtil(baseActivity)
                .VideoAdd(videoTitle,video,new ICallback(){
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        MyToastUtil.showToast(baseActivity, message);
                    }

                });

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_VIDEO) {
                //得到选中视频的uri
                Uri imageUri = data.getData();

                MyLog.i("uri=>"+imageUri.toString());

                // Accepts the URI only when its text contains "video" and not "images". It then
                // takes the URI path as the file and starts the upload straight away, with no
                // button press.
                if(!imageUri.toString().contains("images") && imageUri.toString().contains("video")){
                    //视频路径
                    filePath = imageUri.getPath();
                    MyLog.i("video=>" + filePath);
                    uploadToQiniu();
                }



            }else if(requestCode == Picker.PICK_VIDEO_DEVICE){
                // Device picker results go back to the VideoPicker, which then calls
                // onVideosChosen. videoPicker is recreated here if the activity was recreated.
                if (videoPicker == null) {
                    initVideoPicker();
                }
                // The result goes back through the picker, which then calls onVideosChosen; the
                // null check covers a picker lost while the activity was away.
                videoPicker.submit(data);
            }

        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is handled, on release; every other key returns false so it is not
        // consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return isCustomBackKey();
        }

        return false;
    }

    /**
     * While an upload runs, the first back press only cancels it and hides the progress ring; the
     * next press, with isCancelled true, leaves the screen. It always returns true, consuming the
     * key.
     */
    private boolean isCustomBackKey() {
        MyLog.i("onBackPressed");
        if (!isCancelled) {
            isCancelled = true;
            progressBar.setVisibility(View.GONE);
        } else {
            myActivityUtil.stackBack();
        }
        return true;
    }

}
