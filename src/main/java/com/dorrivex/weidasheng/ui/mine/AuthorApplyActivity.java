/*
 * Collects an author application: two cropped ID card photos, name, gender, QQ, phone, ID number
 * and a short bio, then submits them in one request. Each photo is picked and cropped in a
 * gallery, base64-encoded and uploaded at once. The returned URL is stored in imgUrlFront or
 * imgUrlBack and shown in the matching ImageView. Submitting checks that both URLs and every field
 * are filled, then sends them together and returns to the previous screen on success.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.MyFileUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

public class AuthorApplyActivity extends BaseActivity {


    @BindView(R.id.card_front)
    ImageView cardFront;
    @BindView(R.id.card_back)
    ImageView cardBack;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.qq)
    EditText qq;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.ic_card_num)
    EditText icCardNum;
    @BindView(R.id.info)
    EditText info;
    @BindView(R.id.post)
    View post;

    /**
     * URLs of the uploaded card photos; set only by a successful uploadImg and null until then,
     * which blocks submission.
     */
    String imgUrlFront;
    String imgUrlBack;


    @Override
    protected int inflateView() {
        return R.layout.activity_author_apply;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("申请成为作者");


    }

    @Override
    @OnClick({R.id.card_front, R.id.card_back, R.id.gender, R.id.post})
    protected void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()){
            case R.id.card_front:
                // The clicked view's id travels through picking and uploading so the result lands
                // on the right card.
                pickeImage(v.getId());
                break;
            case R.id.card_back:
                pickeImage(v.getId());
                break;
            case R.id.gender:
                final String[] items = {"男", "女"};
                //        创建了 AlertDialog 的构造器。
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(baseActivity);
                alertDialog.setTitle("选择性别");
                //        设置选项是单选框中的形式，items 是一个存放内容的数组，-1 表示默认所有选项都不被选中，监听器是点击不同的选项有不同的对应

                int index_gender = -1;
                // Preselects the current choice: "男" checks index 0, "女" checks index 1, and any
                // other text leaves -1 so nothing is checked.
                if ("男".equals(MyTextUtil.getText(gender))) {
                    index_gender = 0;
                } else if ("女".equals(MyTextUtil.getText(gender))) {
                    index_gender = 1;
                }

                alertDialog.setSingleChoiceItems(items, index_gender
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The chosen label is written into the gender view as soon as an
                                // item is tapped.
                                gender.setText(items[(which)]);
                            }
                        }).create().show();

                break;
            case R.id.post:
                authorApply();
                break;
        }
    }

    private void authorApply(){
        // Checks run in order and stop at the first empty one, so the user sees one toast at a
        // time, card photos first.
        if(MyTextUtil.isEmpty(this.imgUrlFront)){
            MyToastUtil.showToast(baseActivity,"身份证正面不能为空");
        }else if(MyTextUtil.isEmpty(this.imgUrlBack)){
            MyToastUtil.showToast(baseActivity,"身份证背面不能为空");
        }else if(MyTextUtil.isEmpty(name)){
            MyToastUtil.showToast(baseActivity,"名字不能为空");
        }else if(MyTextUtil.isEmpty(gender)){
            MyToastUtil.showToast(baseActivity,"性别不能为空");
        }else if(MyTextUtil.isEmpty(qq)){
            MyToastUtil.showToast(baseActivity,"qq不能为空");
        }else if(MyTextUtil.isEmpty(phone)){
            MyToastUtil.showToast(baseActivity,"电话不能为空");
        }else if(MyTextUtil.isEmpty(icCardNum)){
            MyToastUtil.showToast(baseActivity,"身份证号码不能为空");
        }else if(MyTextUtil.isEmpty(info)){
            MyToastUtil.showToast(baseActivity,"个人简介不能为空");
        }else{
            // Gender is sent as a code: "男" maps to "1", and any other non-empty text maps to "2".
            new IClientUtil(baseActivity)
                    .authorApply(
                            MyTextUtil.getText(name),
                            "男".equals(MyTextUtil.getText(gender))?"1":"2",
                            MyTextUtil.getText(qq),
                            MyTextUtil.getText(phone),
                            MyTextUtil.getText(icCardNum),
                            MyTextUtil.getText(info),
                            MyTextUtil.getText(this.imgUrlFront),
                            MyTextUtil.getText(this.imgUrlBack),
                            new ICallback(){
                                @Override
                                public void dataSuccess(Object object, String message) {
                                    super.dataSuccess(object, message);

                                    MyToastUtil.showToast(baseActivity,message);
                                    // On success the server's message is shown and this screen is
                                    // popped from the activity stack.
                                    myActivityUtil.stackBack();
                                }

                                @Override
                                public void dataFailure(String message) {
                                    super.dataFailure(message);
                                }
                            });
        }
    }

    /**
     * Opens a single-choice gallery that crops to a 10:7 box. The cropped file is base64-encoded
     * and passed to uploadImg with the id of the card that was tapped.
     */
    private void pickeImage(final int viewId){
        RxGalleryFinal.with(baseActivity)
                .image()
                .radio()
                .crop()
                .cropWithAspectRatio(10F, 7F)//裁剪框比例
                .cropHideBottomControls(true)
                .imageLoader(ImageLoaderType.PICASSO)
                .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        // A null event is skipped, so cancelling the gallery changes nothing.
                        if (imageRadioResultEvent != null) {
                            String imgPath = imageRadioResultEvent.getResult().getCropPath();//裁剪后的全路径名
                            MyLog.i("imgPath=>" + imgPath);

                            //上传到服务器
                            uploadImg(viewId,MyFileUtil.getBase64(imgPath));
                        }
                    }
                })
                .openGallery();
    }

    private void uploadImg(final int viewId,String imgBase64){
        new IClientUtil(baseActivity)
                .imageUpLoad(imgBase64,new ICallback(){
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);

                        // The upload reply, cast to a fastjson JSONObject, gives the stored
                        // image's "url".
                        String url = ((JSONObject)object).getString("url");

                        // Only the two card ids are handled; the URL is saved first and then
                        // loaded into the matching ImageView, and any other id is ignored.
                        switch (viewId){
                            case R.id.card_front:
                                AuthorApplyActivity.this.imgUrlFront = url;

                                MyApp.loadByUrl(url,cardFront);
                                break;
                            case R.id.card_back:
                                AuthorApplyActivity.this.imgUrlBack = url;

                                MyApp.loadByUrl(url,cardBack);
                                break;
                        }
                    }

                    @Override
                    public void dataFailure(String message) {
                        super.dataFailure(message);
                    }
                });
    }
}
