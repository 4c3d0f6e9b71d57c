/*
 * Lets the user customise an article template shown in a WebView and submit the result. The page
 * calls callRouter through the "bridge" JavaScript interface with a JSON request naming a field,
 * plus the name of a callback function. Text fields open an edit dialog, and picture fields open a
 * cropping gallery whose image is uploaded as Base64. Each accepted value is stored in a matching
 * field and echoed to the page through sendJson, which calls the callback with the value under the
 * current key. The shared fields key and index carry the chosen field from callRouter to the
 * dialog, picker and upload callbacks, and the Done button submits everything through makeArticle.
 */
package com.dorrivex.weidasheng.ui.article;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.ArticleBean;
import com.dorrivex.weidasheng.bean.BaseBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyFileUtil;
import com.dorrivex.weidasheng.util.MyLog;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBar;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleMakerActivity extends BaseActivity {

    /**
     * These are the slot numbers for the four pictures. index holds the slot last requested, is 0
     * before any picture request, and decides both the crop ratio and which pic_ field an upload
     * fills.
     */
    static final int INDEX_1 = 1, INDEX_2 = 2, INDEX_3 = 3, INDEX_4 = 4;
    int index = 0;

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.image_container)
    FlowLayout imgContainer;

    /**
     * fillImg inflates one view per picture slot on first use and reuses it for later picks of
     * that slot.
     */
    View img_1, img_2, img_3, img_4;


    /**
     * Serves as the JSON key for the next sendJson and as the case buildDialog switches on. It is
     * lowercase "title" or "name" for those two fields, and the Method string itself for
     * signatures and pictures.
     */
    String key;

    private String name;

    /**
     * The pic_ fields hold image URLs returned by the upload request, not local paths, and stay
     * null until that slot's upload succeeds.
     */
    private String pic_one;

    private String pic_two;

    private String pic_three;

    private String pic_four;

    private String sign_one;

    private String sign_two;
    private String title;

    @BindView(R.id.edit)
    View edit;

    /**
     * Local path of the last cropped image, set in pickeImage's callback and read by fillImg.
     */
    String imgPath;

    ArticleBean articleBean;

    @Override
    protected int inflateView() {
        return R.layout.activity_article_maker;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("热文制作");
        appBar.setRight("完成");
        appBar.setOnRightClickListener(new MyAppBar.OnRightClickListener() {
            @Override
            public void onClick(View v) {
                makeArticle();
            }
        });
        // The bean's make_details_url is the editable template page, and its id is sent with both
        // makeArticle and buyArticle.
        articleBean = myActivityUtil.getObject(ArticleBean.class);

        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page scripts as window.bridge; only methods annotated
        // @JavascriptInterface, here callRouter, are callable from the page.
        webView.addJavascriptInterface(this, "bridge");
        webView.loadUrl(articleBean.make_details_url);
    }

    @Override
    @OnClick(R.id.edit)
    protected void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {

        }
    }

    /**
     * Runs on a WebView background thread, so the JSON is parsed here and the UI work is posted
     * with runOnUiThread. req must be a JSON object with a string "Method"; otherwise a
     * JSONException is thrown before anything is posted. method is the page's callback function
     * name, which sendJson later splices into a javascript: URL. Unknown Method values are
     * ignored.
     */
    @JavascriptInterface
    public void callRouter(String req, String method) throws JSONException {
        JSONObject reqJson = new JSONObject(req);
        String methodStr = reqJson.getString("Method");
        MyLog.i("methodStr, req=>" + req + ", method=>" + method);
        runOnUiThread(() -> {
        switch (methodStr) {
            case "Title": {
                key = "title";
                buildDialog(method);
                break;
            }
            case "Name": {
                key = "name";
                buildDialog(method);
                break;
            }
            case "SignOne": {
                key = "SignOne";
                buildDialog(method);
                break;
            }
            case "SignTwo": {
                key = "SignTwo";
                buildDialog(method);
                break;
            }
            case "PicOne": {
                index = INDEX_1;
                key = methodStr;
                pickeImage(method);
                break;
            }
            case "PicTwo": {
                index = INDEX_2;
                key = methodStr;
                pickeImage(method);
                break;
            }
            case "PicThree": {
                index = INDEX_3;
                key = methodStr;
                pickeImage(method);
                break;
            }
            case "PicFour": {
                index = INDEX_4;
                key = methodStr;
                pickeImage(method);
                break;
            }
        }
        });
    }

    /**
     * Posts to the WebView so loadUrl runs on its thread, and key is read when the Runnable runs,
     * not when sendJson is called. For example, key "title", value it's and method cb give
     * javascript:cb('null','{"result":{"title":"it\'s"}}').
     */
    private void sendJson(final String value, final String method) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                JSONObject resultJson = new JSONObject();
                JSONObject valueJson = new JSONObject();
                try {
                    valueJson.put(key, value);
                    resultJson.put("result", valueJson);
                } catch (Exception e) {
                }
                // escape for use inside a single-quoted JS string literal
                String resultStr = resultJson.toString().replace("\\", "\\\\").replace("'", "\\'");
                // Backslashes are doubled before quotes are escaped, so each quote arrives as \'
                // and each original backslash as \\. In the other order, the backslash added
                // before a quote would itself be doubled and the quote would close the literal.
                // The first argument is always the string 'null'.
                String sendValue = String.format("javascript:%s('null','%s')", method, resultStr);
                MyLog.i("sendValue=>" + sendValue);
                webView.loadUrl(sendValue);
            }
        });
    }

    /**
     * The positive button only sends and stores non-empty text; empty input closes the dialog with
     * nothing changed.
     */
    private void buildDialog(final String method) {
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setTitle("编辑");
        View edit = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_edit, null);
        final EditText editText = (EditText) edit.findViewById(R.id.edit);
        builder.setView(edit);
        builder.setPositiveButton("修改", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // key is read at click time. "title" and "name" match the lowercase keys
                // callRouter sets, while the signature cases use the Method strings themselves.
                switch (key) {
                    case "title": {
                        if (!MyTextUtil.isEmpty(editText)) {
                            sendJson(MyTextUtil.getText(editText), method);
                            title = MyTextUtil.getText(editText);
                        }
                        break;
                    }
                    case "name": {
                        if (!MyTextUtil.isEmpty(editText)) {
                            sendJson(MyTextUtil.getText(editText), method);
                            name = MyTextUtil.getText(editText);
                        }
                        break;
                    }
                    case "SignOne": {
                        if (!MyTextUtil.isEmpty(editText)) {
                            sendJson(MyTextUtil.getText(editText), method);
                            sign_one = MyTextUtil.getText(editText);
                        }
                        break;
                    }
                    case "SignTwo": {
                        if (!MyTextUtil.isEmpty(editText)) {
                            sendJson(MyTextUtil.getText(editText), method);
                            sign_two = MyTextUtil.getText(editText);
                        }
                        break;
                    }
                }
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        builder.create().show();
    }

    /**
     * Submits only when at least one of the eight fields is set; otherwise it just shows a toast.
     * Unset fields are passed as null, so changing only the title sends the title plus seven
     * nulls.
     */
    private void makeArticle() {
        if (MyTextUtil.isEmpty(pic_one) && MyTextUtil.isEmpty(pic_two) && MyTextUtil.isEmpty(pic_three) && MyTextUtil.isEmpty(pic_four)
                && MyTextUtil.isEmpty(title)&& MyTextUtil.isEmpty(name)
                && MyTextUtil.isEmpty(sign_one)&& MyTextUtil.isEmpty(sign_two)){
            MyToastUtil.showToast(baseActivity, "热文没有更改");
        } else {
            new IClientUtil(baseActivity).makeArticle(articleBean.id, pic_one, pic_two, pic_three, pic_four, title, name, sign_one, sign_two, new ICallback() {
                @Override
                public void dataSuccess(Object data, String msg) {
                    super.dataSuccess(data, msg);
                    // buyArticle starts its own request without waiting for it. If the response
                    // parses, the server's url then replaces articleBean.url before the bean is
                    // handed to the display screen.
                    buyArticle();
                    MyToastUtil.showToast(baseActivity, "热文制作完成");
                    ArticleBean articleBeanNew = IParserUtil.parseObject(data.toString(), ArticleBean.class);
                    if (articleBeanNew != null) {
                        articleBean.url = articleBeanNew.url;
                    }
                    myActivityUtil.toActivityWithObject(ArticleDetailDisplayActivity.class, articleBean);
                }

                @Override
                public void dataFailure(String form) {
                    super.dataFailure(form);
                }
            });
        }
    }

    private void buyArticle(){
        new IClientUtil(baseActivity).setDialog(false).buyArticle(articleBean.id, new ICallback() {
            @Override
            public void dataSuccess(Object data, String msg) {
                super.dataSuccess(data, msg);

            }
        });
    }

    /**
     * Slots 1 and 3 crop at 4:3, slots 2 and 4 at 1:1. A single image is picked; the cropped
     * file's path is stored, Base64-encoded and uploaded with the same callback name.
     */
    private void pickeImage(final String method) {
        float wRatio = 4f, hRatio = 3f;
        if (index == INDEX_2 || index == INDEX_4) {
            wRatio = 1f;
            hRatio = 1f;
        }
        RxGalleryFinal
                .with(baseActivity)
                .image()
                .radio()
                .crop()
                .cropWithAspectRatio(wRatio, hRatio)
                .cropHideBottomControls(true)
                .imageLoader(ImageLoaderType.PICASSO)
                .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        if (imageRadioResultEvent != null) {
                            imgPath = imageRadioResultEvent.getResult().getCropPath();
                            MyLog.i("imgPath=>" + imgPath);
                            uploadImg(MyFileUtil.getBase64(imgPath), method);
                        }
                    }
                })
                .openGallery();
    }

    /**
     * Shows the picture at imgPath in the slot's view, inflating it and adding it to imgContainer
     * on first use. The container is made visible even when index is outside 1 to 4.
     */
    private void fillImg(int index) {
        imgContainer.setVisibility(View.VISIBLE);
        switch (index) {
            case INDEX_1: {
                if (img_1 == null) {
                    img_1 = LayoutInflater.from(baseActivity).inflate(R.layout.article_img, null);
                    imgContainer.addView(img_1);
                }
                ImageView imageView = (ImageView) img_1.findViewById(R.id.article_img);
                MyApp.loadByLocal(imgPath, imageView);
                break;
            }
            case INDEX_2: {
                if (img_2 == null) {
                    img_2 = LayoutInflater.from(baseActivity).inflate(R.layout.article_img, null);
                    imgContainer.addView(img_2);
                }
                ImageView imageView = (ImageView) img_2.findViewById(R.id.article_img);
                MyApp.loadByLocal(imgPath, imageView);
                break;
            }
            case INDEX_3: {
                if (img_3 == null) {
                    img_3 = LayoutInflater.from(baseActivity).inflate(R.layout.article_img, null);
                    imgContainer.addView(img_3);
                }
                ImageView imageView = (ImageView) img_3.findViewById(R.id.article_img);
                MyApp.loadByLocal(imgPath, imageView);
                break;
            }
            case INDEX_4: {
                if (img_4 == null) {
                    img_4 = LayoutInflater.from(baseActivity).inflate(R.layout.article_img, null);
                    imgContainer.addView(img_4);
                }
                ImageView imageView = (ImageView) img_4.findViewById(R.id.article_img);
                MyApp.loadByLocal(imgPath, imageView);
                break;
            }
        }
    }

    /**
     * On success the response is parsed into ParserData. Its url goes into the pic_ field chosen
     * by index at the moment the response arrives, and is echoed to the page under the current
     * key.
     */
    private void uploadImg(String imgBase64, final String method) {
        new IClientUtil(baseActivity).imageUpLoad(imgBase64, new ICallback() {
            @Override
            public void dataSuccess(Object data, String msg) {
                super.dataSuccess(data, msg);
                ParserData parserData = IParserUtil.parseObject(data.toString(), ParserData.class);
                switch (index) {
                    case INDEX_1: {
                        pic_one = parserData.url;
                        sendJson(pic_one, method);
                        break;
                    }
                    case INDEX_2: {
                        pic_two = parserData.url;
                        sendJson(pic_two, method);
                        break;
                    }
                    case INDEX_3: {
                        pic_three = parserData.url;
                        sendJson(pic_three, method);
                        break;
                    }
                    case INDEX_4: {
                        pic_four = parserData.url;
                        sendJson(pic_four, method);
                        break;
                    }
                }
            }

            @Override
            public void dataFailure(String form) {
                super.dataFailure(form);
            }
        });
    }

    /**
     * Shape of the upload response; only url is read.
     */
    private static class ParserData extends BaseBean {
        public String key;
        public String url;
    }
}
