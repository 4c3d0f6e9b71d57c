/*
 * Full-screen popup, anchored to the bottom, with one text field that edits an auto-fit text view
 * live. The constructor builds the content and the PopupWindow. Callers then chain setters,
 * usually setCurrentText with the target view, and call showPopup. While the popup is open, each
 * keystroke is copied into the target view. Submit dismisses the popup, writes the final text to
 * the target and hands it to the submit listener. Tapping the holder area dismisses without
 * calling the listener, but the target still shows whatever was typed.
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
 * @Description 个性制作 文字输入 弹窗
 */
public class PopupEditDiyInput {

    private Context context;
    private View view;
    /**
     * Target view kept in step with the field; it may be null, and then edits reach only the
     * submit listener.
     */
    private MyAutofitTextView currentText;
    private TextView submit;

    private PopupWindow mpopupWindow;
    private EditText input;
    private OnSubmitClick onSubmitClick;

    private View.OnClickListener onMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.submit:
                    // Dismisses first, then writes to the target and notifies, so the listener
                    // runs with the popup already closed.
                    mpopupWindow.dismiss();
                    if (currentText != null) {
                        currentText.setText(MyTextUtil.getText(input));
                    }
                    if (onSubmitClick != null) {
                        onSubmitClick.onSubmit(MyTextUtil.getText(input));
                    }
                    break;
            }
        }
    };

    public PopupEditDiyInput(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Call this before showPopup, which copies the target's text into the field. If it is set
     * later, the field keeps its current text until the next show.
     */
    public PopupEditDiyInput setCurrentText(MyAutofitTextView currentText) {
        this.currentText = currentText;
        return this;
    }

    /**
     * With a target already set, this text also reaches the target at once, because the text
     * watcher copies every change into it.
     */
    public PopupEditDiyInput setInputContent(String currentText) {
        this.input.setText(currentText);
        return this;
    }

    public PopupEditDiyInput setSumitStr(String str) {
        this.submit.setText(str);
        return this;
    }

    public PopupEditDiyInput setOnSubmitClick(OnSubmitClick onSubmitClick) {
        this.onSubmitClick = onSubmitClick;
        return this;
    }


    public void showPopup(View locationView) {
        mpopupWindow.showAtLocation(locationView, Gravity.BOTTOM, 0, 0);
        mpopupWindow.setFocusable(true);
        mpopupWindow.update();
        if (currentText != null) {
            // Loading the target's text fires the watcher, which writes the same text back into
            // the target, so the target is unchanged.
            input.setText(MyTextUtil.getText(currentText));
        }
        input.requestFocus();
        // With all the text selected, the first keystroke replaces the old text.
        input.selectAll();
    }

    private void initView() {
        view = View.inflate(context, R.layout.popup_edit_input, null);
        input = (EditText) view.findViewById(R.id.input);

        submit = (TextView) view.findViewById(R.id.submit);
        submit.setOnClickListener(onMenuClick);

        if (currentText != null) {
            input.setText(currentText.getText());
        }

        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard request is posted to the field's queue so that it runs after the
                // current focus change has been handled.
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
                // Copies the whole field content, not just the changed span, so the target always
                // matches the field exactly.
                if (s != null && currentText != null) {
                    String currentString = s.toString();
                    currentText.setText(currentString);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The empty handler makes the panel clickable, so taps on it are consumed there and do not
        // dismiss the popup the way holder taps do.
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

        // Sized to fill the screen and made focusable so the field can take keyboard input.
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(context);
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);
        }
        // Resize mode shrinks the window when the keyboard opens, keeping the panel anchored at
        // the bottom above it.
        mpopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mpopupWindow.setContentView(view);
    }

    public interface OnSubmitClick {
        void onSubmit(CharSequence content);
    }
}
