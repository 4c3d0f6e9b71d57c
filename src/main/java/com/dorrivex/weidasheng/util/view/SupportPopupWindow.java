/*
 * Shows a popup for choosing a tip amount, either from three preset radio choices or from a typed
 * number. The radio group and the text watcher both write the one shared money field, and
 * whichever changed last wins. Typing clears the radio selection. Submit passes money to the
 * registered listener unless it is zero. The list button forwards to the listener and then closes.
 * Register the listener before the user taps, since neither button acts without one.
 */
package com.dorrivex.weidasheng.util.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;

public class SupportPopupWindow extends PopupWindow {

    private View mMenuView;
    private EditText editText;

    private Button btn_cancel;
    private Button btn_confirm;

    Animation anim;
    Animation anim2;

    /**
     * Amount handed to submint. It is 1 until any choice or typing happens, and 0 marks no usable
     * amount, so submit is refused.
     */
    private int money = 1;

    private SupportPopupWindowListener supportPopupWindowListener;

    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean
                isChecked) {
            editText.setFocusable(false);
        }
    };

    @SuppressWarnings("deprecation")
    public SupportPopupWindow(final Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the window's size comes from setWidth and setHeight below.
        mMenuView = inflater.inflate(R.layout.support_alert_dialog, null);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        anim = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        mMenuView.findViewById(R.id.pop_layout).setAnimation(anim);
        // Black with alpha 0xB0, set as the popup window's background drawable.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        mMenuView.findViewById(R.id.close_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMenuView.findViewById(R.id.support_list).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing, not even dismissing.
                if (supportPopupWindowListener != null) {
                    supportPopupWindowListener.supportList();
                    dismiss();
                }
            }
        });
        mMenuView.findViewById(R.id.close_bg).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        editText = (EditText) mMenuView.findViewById(R.id.self_support);
        RadioGroup radioGroup = (RadioGroup) mMenuView.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Resetting first means any id not matched below, such as the -1 sent when the
                // text watcher calls clearCheck, leaves money at 0.
                money = 0;
                if (checkedId == R.id.radio_one) {
                    money = 1;
                } else if (checkedId == R.id.radio_two) {
                    money = 3;
                } else if (checkedId == R.id.radio_three) {
                    money = 5;
                }
            }
        });

        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is enabled only on tap and requested right away, so the keyboard can
                // target this field.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.findFocus();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 输入自定义金额时取消预设金额的选中
                radioGroup.clearCheck();
                // clearCheck above already fires the radio listener with no selection, which
                // zeroes money; this repeats it so the value is 0 before parsing.
                money = 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text keeps the 0 from beforeTextChanged, so deleting every digit blocks
                // submit. For example, "15" gives 15, while "1a" or a number past int range throws
                // and gives 0.
                if (!MyTextUtil.isEmpty(s)) {
                    try {
                        money = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mMenuView.findViewById(R.id.submit_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (supportPopupWindowListener != null) {
                    // Submitting does not dismiss the popup here; only the close controls and the
                    // list button do.
                    if (money == 0) {
                        MyToastUtil.showToast(context, "打赏金额不能为0");
                    } else {
                        supportPopupWindowListener.submint(money);
                    }
                }
            }
        });
    }

    public void setSupportPopupWindowListener(SupportPopupWindowListener supportPopupWindowListener) {
        // Replaces any earlier listener; the buttons read it at tap time, so a later call takes
        // effect on the next tap.
        this.supportPopupWindowListener = supportPopupWindowListener;
    }

    public interface SupportPopupWindowListener {
        /**
         * Called only with a nonzero money value from the submit button.
         */
        void submint(int money);

        /**
         * Called from the list button, just before the popup dismisses itself.
         */
        void supportList();
    }
}
