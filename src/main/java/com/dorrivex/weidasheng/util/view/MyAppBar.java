/*
 * Inflates the bar's layout into itself, keeps its text views, and sends every click through one
 * onClick switch on the view id. The left view calls MyApp.stackBack, and each right view calls
 * its own optional listener. Setters change the text, colour, icon or visibility of those views,
 * and getters hand out the right views for changes the setters don't cover.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;

/**
 * The title bar at the top of a BaseActivity layout (BaseActivity.appBar): back on the left, a
 * title, and up to three right buttons (right, right_1, right_2) with text or an icon. Colour
 * arguments are colour resource ids.
 */
public class MyAppBar extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private View appBar;
    private TextView left, center, right, right_1, right_2;

    private OnRightClickListener onRightClickListener, onRightClickListener_1, onRightClickListener_2;

    public MyAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default left action goes through MyApp, the application context.
        mContext = context.getApplicationContext();

        // Inflating with this view as root attaches the layout's views as children, so
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.my_appbar_layout, this);
        appBar = findViewById(R.id.app_bar);
        left = (TextView) findViewById(R.id.app_bar_left);
        center = (TextView) findViewById(R.id.app_bar_center);
        right = (TextView) findViewById(R.id.app_bar_right);
        right_1 = (TextView) findViewById(R.id.app_bar_right_1);
        right_2 = (TextView) findViewById(R.id.app_bar_right_2);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        right_1.setOnClickListener(this);
        right_2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the four views given this listener in the constructor reach this switch.
            case R.id.app_bar_left:
                ((MyApp) mContext).stackBack();
                break;
            // A right view with no listener set does nothing on click.
            case R.id.app_bar_right:
                if (onRightClickListener != null)
                    onRightClickListener.onClick(v);
                break;
            case R.id.app_bar_right_1:
                if (onRightClickListener_1 != null)
                    onRightClickListener_1.onClick(v);
                break;
            case R.id.app_bar_right_2:
                if (onRightClickListener_2 != null)
                    onRightClickListener_2.onClick(v);
                break;
            default:
                break;
        }
    }

    public void setCenter(String text) {
        center.setText(text);
    }

    public void setCenter(String text, int color) {
        center.setText(text);
        // color is a colour resource id that getColor resolves, not an ARGB value.
        center.setTextColor(getResources().getColor(color));
    }

    public void setRight(String text) {
        right.setText(text);
    }

    public void setRight(String text, int color) {
        right.setText(text);
        right.setTextColor(getResources().getColor(color));
    }

    public void setRight_1(String text) {
        right_1.setText(text);
        // Unlike setRight, this also makes the view visible.
        right_1.setVisibility(VISIBLE);
    }

    public void setRight_2(String text) {
        right_2.setText(text);
        right_2.setVisibility(VISIBLE);
    }

    public void setRightIcon(int resId) {
        // The icon goes in the left drawable slot, before any text, and the zeros clear the other
        // three slots.
        right.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setRightIcon_1(int resId) {
        right_1.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        // As with setRight_1, setting the icon also makes right_1 visible.
        right_1.setVisibility(VISIBLE);
    }

    public void setLeftIcon(int resId) {
        left.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftShow(boolean isShow) {
        // INVISIBLE rather than GONE, so the hidden back view still takes its space in the layout.
        left.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public void setAppBarBackground(int color) {
        appBar.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * Drops the background, so what lies under the bar shows through.
     */
    public void setAppBarTrans() {
        appBar.setBackground(null);
    }

    public View getRightView() {
        return right;
    }

    public View getRightView_1() {
        return right_1;
    }

    public View getRightView_2() {
        return right_2;
    }

    public interface OnRightClickListener {
        void onClick(View view);
    }

    /**
     * Each setter replaces the single listener for its view; null clears it.
     */
    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public void setOnRightClickListener_1(OnRightClickListener onRightClickListener) {
        this.onRightClickListener_1 = onRightClickListener;
    }

    public void setOnRightClickListener_2(OnRightClickListener onRightClickListener) {
        this.onRightClickListener_2 = onRightClickListener;
    }
}
