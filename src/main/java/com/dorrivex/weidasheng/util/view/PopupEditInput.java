/*
 * Full-screen popup, anchored to the bottom, with one text field whose text is passed to a
 * listener on Submit. The constructor builds the content view and the PopupWindow. Callers chain
 * setInputContent, setInputHint, setSumitStr and setOnSubmitClick, then call showPopup. Unlike the
 * DIY variant, no outside view is updated while typing and the existing text is not selected when
 * the popup shows. Tapping the holder area closes the popup without notifying the listener.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.MyTextUtil;

/**
 * @Description 文字输入 弹窗
 */
public class PopupEditInput {

    private Context context;
    private View view;
    private TextView submit;

    private PopupWindow mpopupWindow;
    private EditText input;
    private OnSubmitClick onSubmitClick;

    private View.OnClickListener onMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.submit:
                    // Closes before notifying, so the listener runs with the popup already gone;
                    // without a listener, Submit only closes.
                    mpopupWindow.dismiss();
                    if (onSubmitClick != null) {
                        onSubmitClick.onSubmit(MyTextUtil.getText(input));
                    }
                    break;
            }
        }
    };

    public PopupEditInput(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Works before or after showPopup, because the field exists from construction onward and
     * showPopup does not overwrite its text.
     */
    public PopupEditInput setInputContent(String currentText) {
        this.input.setText(currentText);
        return this;
    }

    public PopupEditInput setInputHint(String currentText) {
        this.input.setHint(currentText);
        return this;
    }

    /**
     * Only changes the Submit button's label; what the button does stays the same.
     */
    public PopupEditInput setSumitStr(String str) {
        this.submit.setText(str);
        return this;
    }

    public PopupEditInput setOnSubmitClick(OnSubmitClick onSubmitClick) {
        this.onSubmitClick = onSubmitClick;
        return this;
    }


    /**
     * setFocusable followed by update applies focusability to the window that is already showing,
     * so the field can take the keyboard. requestFocus then fires the focus listener, which asks
     * for the soft keyboard.
     */
    public void showPopup(View locationView) {
        mpopupWindow.showAtLocation(locationView, Gravity.BOTTOM, 0, 0);
        mpopupWindow.setFocusable(true);
        mpopupWindow.update();
        input.requestFocus();
    }

    private void initView() {
        view = View.inflate(context, R.layout.popup_edit_input, null);
        input = (EditText) view.findViewById(R.id.input);

        submit = (TextView) view.findViewById(R.id.submit);
        submit.setOnClickListener(onMenuClick);

        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Posted to the field's queue so the keyboard request runs after the current focus
                // change has been handled.
                input.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    String currentString = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The empty handler makes the panel clickable, so taps inside it are consumed and do not
        // close the popup.
        view.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Tapping holder closes the popup without calling the submit listener.
        view.findViewById(R.id.holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpopupWindow.dismiss();
            }
        });

        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        view.findViewById(R.id.root).startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));

        // Created here during construction, sized to fill the screen and made focusable so the
        // field can take keyboard input.
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(context);
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);
        }
        // Resize mode shrinks the window when the keyboard opens, so the panel at the bottom stays
        // above it.
        mpopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mpopupWindow.setContentView(view);
    }

    public interface OnSubmitClick {
        void onSubmit(CharSequence content);
    }
}
