/*
 * Publishes a post made of text and up to nine images. Images are picked through RxGalleryFinal
 * into selectList and shown in an ItemCirclePublishLayout with an add tile. Publishing checks the
 * text and the selection, converts each chosen image to Base64 on a background thread, and uploads
 * them in one request. It then sends the text with the returned image urls as a second request.
 * The two requests run strictly in sequence: the post is only sent from the upload's success
 * callback.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.BaseBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyFileUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.ItemCirclePublishLayout;
import com.dorrivex.weidasheng.util.view.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 发布动态
 */
public class ImagePublishActivity extends BaseActivity {
    private static final int EDIT_SIZE = 100;
    /**
     * Cap on selected images; it limits both the gallery selection and the layout size, and
     * decides whether the add tile is shown.
     */
    private static final int MAX_SIZE = 9;

    @BindView(R.id.circle_layout)
    ItemCirclePublishLayout circlePublishLayout;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.publish)
    View publis;

    /**
     * Current selection, replaced by the gallery callback and read by the Base64 step.
     */
    private List<MediaBean> selectList = new ArrayList<>();

    @Override
    protected int inflateView() {
        return R.layout.activity_circle_publish;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("发布图片");

        circlePublishLayout.setSize(MAX_SIZE)
                .setOnItemClick(onItemClick)
                .addAddButton(baseActivity);

        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
    }


    /**
     * Add taps open the gallery, and each delete puts the add tile back in the layout.
     */
    private ItemCirclePublishLayout.OnItemClick onItemClick = new ItemCirclePublishLayout.OnItemClick() {
        @Override
        public void onAdd() {
            pickeImage();
        }

        @Override
        public void onDelete() {
            circlePublishLayout.addAddButton(baseActivity);
        }
    };

    @Override
    @OnClick(R.id.publish)
    protected void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.publish:
                postDynamic();
                break;
        }
    }

    /**
     * 选择照片
     */
    private void pickeImage() {
        // Passing selectList as already selected makes the gallery return the whole new selection,
        // which onEvent uses to replace the list rather than append to it.
        RxGalleryFinal.with(baseActivity)
                .image()
                .multiple()
                .maxSize(MAX_SIZE)
                .imageLoader(ImageLoaderType.PICASSO)
                .selected(selectList)
                .subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        if (imageMultipleResultEvent != null) {
                            // The result replaces the selection wholesale, and the add tile is
                            // removed before the items are added so that it ends up after them.
                            selectList.clear();
                            selectList.addAll(imageMultipleResultEvent.getResult());
                            circlePublishLayout.deleteAddButton();
                            circlePublishLayout.addItem(baseActivity, selectList);
                            // With 9 images chosen no add tile comes back; with 8, it is added
                            // after the last image.
                            if (selectList.size() < MAX_SIZE) {
                                circlePublishLayout.addAddButton(baseActivity);
                            }
                        }
                    }
                }).openGallery();
    }

    /**
     * 上传动态
     */
    private void postDynamic() {
        // Checked in order: text first, then at least one image; only the first failure is
        // reported.
        if (MyTextUtil.isEmpty(content)) {
            MyToastUtil.showToast(baseActivity, "请输入内容");
        } else if (selectList.size() == 0) {
            MyToastUtil.showToast(baseActivity, "请上传图片");
        } else {

            final ProgressUtil progressUtil = new ProgressUtil(baseActivity);
            // Base64 encoding of the image files runs off the UI thread; the progress dialog
            // covers it from onPreExecute to onPostExecute.
            new AsyncTask<Void, Void, List<String>>() {
                @Override
                protected List<String> doInBackground(Void... params) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        MediaBean mediaBean = selectList.get(i);
                        // The large thumbnail path is encoded, not the original file, and the list
                        // keeps the selection order.
                        String base64 = MyFileUtil.getBase64(mediaBean.getThumbnailBigPath());
                        list.add(base64);
                    }
                    return list;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    if (progressUtil != null)
                        progressUtil.show();
                }

                @Override
                protected void onPostExecute(List<String> list) {
                    super.onPostExecute(list);
                    if (progressUtil != null)
                        progressUtil.dismiss();
                    // The upload starts on the UI thread once encoding is done; the dialog is
                    // already dismissed before this network call.
                    imageMultiUpLoad(list);
                }
            }.execute();
        }
    }

    /**
     * 上传多图片
     */
    private void imageMultiUpLoad(List<String> list) {
        new IClientUtil(baseActivity).imageMultiUpLoad(list, new ICallback() {
            @Override
            public void dataSuccess(Object data, String url) {
                super.dataSuccess(data, url);
                // Each returned entry carries a key and a url; only the url is used by albumAdd.
                List<UploadBean> list = IParserUtil.parseArray(data.toString(), UploadBean.class);
                albumAdd(list);
            }

            @Override
            public void dataFailure(String url) {
                super.dataFailure(url);
            }

        });
    }

    /**
     * 发布图文消息
     */
    public void albumAdd(List<UploadBean> list) {
        // A null or empty upload result ends the flow here: no post is sent and the screen stays
        // open.
        if (list == null || list.size() == 0)
            return;

        List<String> images = new ArrayList<>();
        // Urls keep the order in which the server returned them.
        for (UploadBean bean : list) {
            images.add(bean.url);
        }

        String contentStr = MyTextUtil.getText(content);
        MyLog.i("content=>" + contentStr);
        new IClientUtil(baseActivity).albumAdd(contentStr, images, new ICallback() {
            @Override
            public void dataSuccess(Object data, String url) {
                super.dataSuccess(data, url);
                MyToastUtil.showToast(baseActivity, url);
                myActivityUtil.stackBack();
            }

            @Override
            public void dataFailure(String url) {
                super.dataFailure(url);
                // Here only dataSuccess and dataFailure pop the screen; onFailure only calls its
                // super method.
                myActivityUtil.stackBack();
            }

            @Override
            public void onFailure(Call call) {
                super.onFailure(call);
            }
        });

    }

    private static class UploadBean extends BaseBean {
        public String key;
        public String url;
    }
}
