/*
 * Shows a popup anchored at the bottom for choosing an amount, either from a radio group of fixed
 * values or typed into a text field, and hands that amount to a listener when pay is pressed. The
 * radio listener and the text watcher both write the shared money field, and typing clears the
 * radio check, so the most recent input decides the amount. The onMenuClick handler refuses a zero
 * amount with a toast; otherwise it dismisses the window, stores money as the pay view's tag and
 * calls onPay. One PopupWindow is created on first use and reused with new content on later calls.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;

public class PopupSupport {

    private Context context;
    PopupWindow mpopupWindow;

    private OnSelectListener onSelectListener;
    private RadioGroup count_radio;
    /**
     * The amount passed to onPay; 0 means there is no valid amount, and paying is blocked.
     */
    private int money = 1;
    private EditText moneyEdit;
    private TextView pay;

    public PopupSupport(Context context) {
        this.context = context;
    }

    public void showMenu(View locationView, final OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        // Reset to 1 on each show, so a fresh popup can pay before any radio or text input.
        money = 1;

        final View view = View.inflate(context, R.layout.popup_support, null);
        count_radio = (RadioGroup) view.findViewById(R.id.radio);
        moneyEdit = (EditText) view.findViewById(R.id.money);
        pay = (TextView) view.findViewById(R.id.pay);
        pay.setOnClickListener(onMenuClick);
        count_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts at 0, so an unmatched id, such as the -1 reported when clearCheck runs,
                // leaves no amount; for example, count_2 gives 3.
                money = 0;

                if (checkedId == R.id.count_1) {
                    money = 1;
                } else if (checkedId == R.id.count_2) {
                    money = 3;
                } else if (checkedId == R.id.count_3) {
                    money = 5;
                }
            }
        });
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text keeps the 0 set in beforeTextChanged, and text that is not an int,
                // such as eleven digits, leaves 0, so pay is refused.
                if (!MyTextUtil.isEmpty(s)) {
                    try {
                        money = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the radio before each edit, so a typed amount replaces a chosen one;
                // clearCheck also fires the radio listener with -1, which sets money to 0. Typing
                // 10 after picking count_2 moves money through 3, 0, 1, 0 and then 10 as each
                // keystroke is cleared and parsed.
                count_radio.clearCheck();
                money = 0;
            }

            @Override
            public void afterTextChanged(Editable s) {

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

        // Created and configured once; focus lets the EditText take keyboard input, and later
        // calls only swap the content view.
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(context);
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);
        }

        mpopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mpopupWindow.setContentView(view);
        mpopupWindow.showAtLocation(locationView, Gravity.BOTTOM, 0, 0);
        mpopupWindow.update();
    }

    /**
     * 监听器
     */
    private View.OnClickListener onMenuClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only pay is routed here; any other id does nothing.
            switch (v.getId()) {
                case R.id.pay:
                    if (money == 0) {
                        MyToastUtil.showToast(context, "打赏金额不能为0");
                    } else {
                        mpopupWindow.dismiss();
                        if (onSelectListener != null) {
                            // The amount reaches the listener as an Integer tag on the pay view,
                            // so onPay has to read it from v.getTag().
                            v.setTag(money);
                            onSelectListener.onPay(v);
                        }
                    }
                    break;
            }
        }
    };


    public interface OnSelectListener {
        void onPay(View v);
    }
}
