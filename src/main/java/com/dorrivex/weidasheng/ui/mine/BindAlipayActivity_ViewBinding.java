/*
 * Connects BindAlipayActivity's annotated fields to the views found by id, routes taps on the
 * submit view into its onClickView, and undoes all of it in unbind. The one-argument constructor
 * searches the activity's decor view, and both constructors hand the same target and source to
 * BaseActivity_ViewBinding first.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;

public class BindAlipayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BindAlipayActivity target;

    private View submitView;

    @UiThread
    public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.alipayName = Utils.findRequiredViewAsType(source, R.id.alipay_name, "field 'alipayName'", EditText.class);
        target.alipayNumber = Utils.findRequiredViewAsType(source, R.id.alipay_number, "field 'alipayNumber'", EditText.class);
        target.myAppBarTwo = Utils.findRequiredViewAsType(source, R.id.my_app_bar_two, "field 'myAppBarTwo'", MyAppBarTwo.class);
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClickView'");
        submitView = view;
        // DebouncingOnClickListener ignores further clicks until it resets, so a quick double tap
        // on submit sends one request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindAlipayActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alipayName = null;
        target.alipayNumber = null;
        target.myAppBarTwo = null;

        // Removing the listener drops the view's reference back to the activity through the
        // anonymous class.
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
