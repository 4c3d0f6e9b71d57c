/*
 * Shows a centered editing popup for a video text sticker: text typed into input is mirrored in
 * inputDisplay, and two lists let the user pick a font or a color for it. All edits go into one
 * FontBean, the first element of the font list, which is updated in place and passed to onSticker
 * after each text, color or font change. Within one showMenu, the listener therefore receives the
 * same object each time. The radio group switches which list is visible. A font row either offers
 * the system font, applies a .ttf already saved under MyConstant.WDS_FONT and named by the bean's
 * key, or offers a download that rebinds the list when it succeeds.
 */
package com.dorrivex.weidasheng.util.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.FontBean;
import com.dorrivex.weidasheng.util.MyBaseAdapter;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.network.OKClient;

import java.io.File;
import java.util.List;

public class PopupVideoMaker {

    private Context context;
    PopupWindow mpopupWindow;

    private OnStickerListener onStickerListener;
    private RadioGroup radioGroup;
    private TextView inputDisplay;
    private EditText input;
    private View complete;
    ListView colorListview;
    ListView fontListview;
    /**
     * Refers to videoFontBeanList.get(0) rather than holding a copy, so later edits change that
     * list element, and a new showMenu starts again from the same element with the first color.
     */
    FontBean currentVideoFontBean;

    public PopupVideoMaker(Context context) {
        this.context = context;
    }

    public void showMenu(View locationView, List<FontBean> videoFontBeanList, List<FontBean> colorList,
                         OnStickerListener onSticker) {
        // Read at event time; while it is null, edits still update inputDisplay but no callback
        // fires.
        this.onStickerListener = onSticker;

        final View view = View.inflate(context, R.layout.popup_video_maker, null);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio);
        inputDisplay = (TextView) view.findViewById(R.id.input_display);
        input = (EditText) view.findViewById(R.id.input);
        colorListview = (ListView) view.findViewById(R.id.color_listview);
        fontListview = (ListView) view.findViewById(R.id.font_listview);
        complete = view.findViewById(R.id.edit_complete);

        // Both lists need at least one element here; the sticker starts with the first font entry,
        // the first color and whatever text inputDisplay already shows.
        currentVideoFontBean = videoFontBeanList.get(0);
        currentVideoFontBean.fontColor = colorList.get(0).fontColor;
        currentVideoFontBean.fontCharSequence = inputDisplay.getText();
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mpopupWindow != null) {
                    mpopupWindow.dismiss();
                }
            }
        });

        if (videoFontBeanList != null) {
            fontListview.setAdapter(new MyFontAdpater(videoFontBeanList));
        }
        if (colorList != null) {
            colorListview.setAdapter(new MyColorAdpater(colorList));
        }
        // 监听输入框
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change copies the text into inputDisplay and then stores inputDisplay's
                // text on the bean, so the sticker carries the display text, and the listener is
                // notified on every keystroke.
                if (s != null) {
                    inputDisplay.setText(s);
                    if (onStickerListener != null && currentVideoFontBean != null) {
                        currentVideoFontBean.fontCharSequence = inputDisplay.getText();
                        onStickerListener.onSticker(currentVideoFontBean);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // text_rb hides both lists, leaving only the text editor; font_rb and color_rb each show
        // their own list and hide the other one; any other id changes nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.text_rb:
                        colorListview.setVisibility(View.GONE);
                        fontListview.setVisibility(View.GONE);
                        break;
                    case R.id.font_rb:
                        colorListview.setVisibility(View.GONE);
                        fontListview.setVisibility(View.VISIBLE);
                        break;
                    case R.id.color_rb:
                        colorListview.setVisibility(View.VISIBLE);
                        fontListview.setVisibility(View.GONE);
                        break;
                }
            }
        });

        view.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
            }
        });

        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        view.findViewById(R.id.root).startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));

        // This window sets an empty background drawable and turns outside touch off, so taps
        // outside it do not close it; it is created once and reused with new content.
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(context);
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(false);// 是否可以点击外面取消
        }

        mpopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mpopupWindow.setContentView(view);
        // Centered rather than anchored at the bottom, so the editor sits in the middle of
        // locationView's window.
        mpopupWindow.showAtLocation(locationView, Gravity.CENTER, 0, 0);
        mpopupWindow.update();
    }

    /**
     * Each color row shows its color string as text over that same color as background, so every
     * fontColor has to be in a form Color.parseColor accepts, such as #RRGGBB.
     */
    private class MyColorAdpater extends MyBaseAdapter<FontBean> {

        public MyColorAdpater(List<FontBean> list) {
            super(list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_video_color, null);
            }
            final FontBean videoFontBean = list.get(position);

            TextView colorText = (TextView) convertView.findViewById(R.id.color);
            colorText.setText(videoFontBean.fontColor);
            colorText.setBackgroundColor(Color.parseColor(videoFontBean.fontColor));
            colorText.setTag(videoFontBean);

            colorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies only the color from the tapped row's bean into the current bean; the
                    // row bean itself is unchanged, and the current bean stays the first font
                    // entry.
                    currentVideoFontBean.fontColor = ((FontBean) v.getTag()).fontColor;
                    currentVideoFontBean.fontCharSequence = inputDisplay.getText();

                    inputDisplay.setTextColor(Color.parseColor(currentVideoFontBean.fontColor));
                    if (onStickerListener != null) {
                        onStickerListener.onSticker(currentVideoFontBean);
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * Each row offers the system font, a downloaded font file to apply, or a download button,
     * depending on the bean and on whether the font file exists on disk.
     */
    private class MyFontAdpater extends MyBaseAdapter<FontBean> {

        public MyFontAdpater(List<FontBean> list) {
            super(list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_video_font, null);
            }
            final FontBean videoFontBean = list.get(position);
            // Every bean that gets bound receives the current display text, not only the current
            // bean.
            videoFontBean.fontCharSequence = inputDisplay.getText();

            ImageView fontImg = (ImageView) convertView.findViewById(R.id.font_img);
            final ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            View systemFont = convertView.findViewById(R.id.system_font);
            // Cleared on every bind because a recycled convertView may still carry the download
            // listener of a row bound earlier.
            icon.setOnClickListener(null);

            if (videoFontBean.isSystemFont) {// 系统字体
                icon.setImageResource(R.drawable.icon_choose_set);
                systemFont.setVisibility(View.VISIBLE);
                fontImg.setVisibility(View.GONE);

                systemFont.setTag(videoFontBean);
                // Sets Typeface.DEFAULT on the bean but passes null to inputDisplay, and it does
                // not change which bean is current.
                systemFont.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        currentVideoFontBean.fontCharSequence = inputDisplay.getText();
                        currentVideoFontBean.fontTypeface = Typeface.DEFAULT;
                        inputDisplay.setTypeface(null);
                        if (onStickerListener != null) {
                            onStickerListener.onSticker(currentVideoFontBean);
                        }
                    }
                });

            } else {// 网络字体
                systemFont.setVisibility(View.GONE);
                fontImg.setVisibility(View.VISIBLE);

                MyApp.loadByResUrl(list.get(position).img, fontImg);
                // Whether this file exists decides the row state: if present, the font can be
                // applied; if absent, the row shows icon_down_nor and a download handler. For a
                // key abc, the path is WDS_FONT followed by abc.ttf.
                File fontFile = new File(MyConstant.WDS_FONT + videoFontBean.key + ".ttf");

                if (fontFile.exists()) {
                    icon.setImageResource(R.drawable.icon_choose_set);

                    fontImg.setTag(videoFontBean);
                    // The path is rebuilt from the tagged bean's key, the same one checked above;
                    // the typeface is set on the current bean, not on the tapped row's bean.
                    fontImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 拿到字体
                            Typeface typeface = Typeface
                                    .createFromFile(MyConstant.WDS_FONT + ((FontBean) v.getTag()).key + ".ttf");

                            currentVideoFontBean.fontCharSequence = inputDisplay.getText();
                            currentVideoFontBean.fontTypeface = typeface;

                            inputDisplay.setTypeface(currentVideoFontBean.fontTypeface);
                            if (onStickerListener != null) {
                                onStickerListener.onSticker(currentVideoFontBean);
                            }
                        }
                    });

                } else {
                    // fontImg's listener is cleared so that a recycled row cannot apply a font
                    // that is not on disk.
                    icon.setImageResource(R.drawable.icon_down_nor);
                    fontImg.setOnClickListener(null);
                    icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 下载字体
                            final ProgressDialog progressDialog = new ProgressDialog(context);
                            progressDialog.show();

                            // The dialog is closed on both success and failure; progress updates
                            // are ignored.
                            new IClientUtil(context).downloadFont(videoFontBean, new OKClient.IDownloadListener() {

                                @Override
                                public void update(int writeLength, int lenght) {
                                }

                                @Override
                                public void downloadSuccess(String savePath) {
                                    // 下载成功 更换图标
                                    icon.setImageResource(R.drawable.icon_choose_set);
                                    progressDialog.dismiss();
                                    // Rebinding the list re-runs the existence check, so this row
                                    // switches to the apply branch and fontImg becomes clickable.
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void downloadFail() {
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    });
                }

            }

            return convertView;
        }

    }


    /**
     * Receives the shared current bean, carrying the text, color and typeface, after each change.
     */
    public interface OnStickerListener {
        void onSticker(FontBean videoFont);
    }
}
