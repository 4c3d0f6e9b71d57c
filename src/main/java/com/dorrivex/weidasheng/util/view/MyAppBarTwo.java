/*
 * Custom title bar with three tappable text slots (left, center, right), inflated into this
 * FrameLayout. The constructor inflates the layout, finds each TextView by id and makes this view
 * their shared click handler. onClick uses the view id to choose which per-slot listener to call.
 * The left slot falls back to the application's stackBack when no listener is set, while center
 * and right do nothing without one. After construction, setters can change slot text and colour
 * and the inner bar's background at any time.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;

public class MyAppBarTwo extends FrameLayout implements View.OnClickListener {
    /**
     * Holds the application context rather than the activity, because the left-button fallback
     * casts it to MyApp.
     */
    private Context mContext;
    /**
     * appBarPanel is the inflated root, which is this view itself because inflate attaches to
     * this. appBarTwo is the inner bar whose background the setters change.
     */
    protected View appBarPanel, appBarTwo;
    @BindView(R.id.app_bar_two_left)
    TextView appBarTwoLeft;
    @BindView(R.id.app_bar_two_center)
    TextView appBarTwoCenter;
    @BindView(R.id.app_bar_two_right)
    TextView appBarTwoRight;

    private OnLeftClickListener onLeftClickListener;
    private OnCenterClickListener onCenterClickListener;
    private OnRightClickListener onRightClickListener;

    public MyAppBarTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context.getApplicationContext();

        appBarPanel = LayoutInflater.from(context).inflate(R.layout.my_appbar_two_layout, this);
        appBarTwo = appBarPanel.findViewById(R.id.app_bar_two);
        appBarTwoLeft = (TextView) appBarPanel.findViewById(R.id.app_bar_two_left);
        appBarTwoLeft.setOnClickListener(this);
        appBarTwoCenter = (TextView) appBarPanel.findViewById(R.id.app_bar_two_center);
        appBarTwoCenter.setOnClickListener(this);
        appBarTwoRight = (TextView) appBarPanel.findViewById(R.id.app_bar_two_right);
        appBarTwoRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three slots share this handler, so the view id decides which listener runs; ids
        // other than the three are ignored.
        switch (v.getId()) {
            case R.id.app_bar_two_left:
                // With no left listener the button acts as back by calling stackBack on the
                // application, so the application object must be a MyApp or the cast throws
                // ClassCastException.
                if (onLeftClickListener != null)
                    onLeftClickListener.onClick(v);
                else
                    ((MyApp) mContext).stackBack();
                break;
            case R.id.app_bar_two_center:
                if (onCenterClickListener != null)
                    onCenterClickListener.onClick(v);
                break;
            case R.id.app_bar_two_right:
                if (onRightClickListener != null)
                    onRightClickListener.onClick(v);
                break;
            default:
                break;
        }
    }

    public void setCenter(String text) {
        appBarTwoCenter.setText(text);
    }

    /**
     * color is a colour resource id resolved through the view's resources, not an ARGB value; an
     * id that names no resource makes the lookup throw.
     */
    public void setCenter(String text, int color) {
        appBarTwoCenter.setText(text);
        appBarTwoCenter.setTextColor(getResources().getColor(color));
    }

    public void setRight(String text) {
        appBarTwoRight.setText(text);
    }

    public void setRight(String text, int color) {
        appBarTwoRight.setText(text);
        appBarTwoRight.setTextColor(getResources().getColor(color));
    }

    public void setBarBackgroundResource(int resId) {
        appBarTwo.setBackgroundResource(resId);
    }

    /**
     * Clears the inner bar's background so whatever lies behind the bar shows through;
     * setBarBackgroundResource puts one back.
     */
    public void setAppBarTrans() {
        appBarTwo.setBackground(null);
    }
    /**
     * @Description 左侧文字点击监听回调接口
     */
    public interface OnLeftClickListener {
        void onClick(View view);
    }

    /**
     * Replaces any earlier listener; passing null brings back the stackBack fallback for the left
     * slot.
     */
    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    /**
     * @Description 中间文字点击监听回调接口
     */
    public interface OnCenterClickListener {
        void onClick(View view);
    }

    public void setOnCenterClickListener(OnCenterClickListener onCenterClickListener) {
        this.onCenterClickListener = onCenterClickListener;
    }

    /**
     * @Description 右侧文字点击监听回调接口
     */
    public interface OnRightClickListener {
        void onClick(View view);
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }
}
