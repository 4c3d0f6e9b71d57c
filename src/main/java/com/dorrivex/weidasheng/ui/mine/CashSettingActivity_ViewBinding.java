/*
 * Connects CashSettingActivity's fields and click handler to views in its layout, and removes
 * those links on unbind. The constructor looks up the app bar, the list and the master switch;
 * ButterKnife's Utils fails if any of these views is missing. Clicks on add_cash_mode and
 * present_application go to onClickView through debouncing listeners, which drop rapid repeat
 * clicks. The two clickable views are kept in fields so unbind can detach their listeners.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.view.InnerListView;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;
import com.dorrivex.weidasheng.util.view.SwitchView;

public class CashSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CashSettingActivity target;

    private View view2131689782;
    private View view2131689778;

    @UiThread
    public CashSettingActivity_ViewBinding(CashSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashSettingActivity_ViewBinding(final CashSettingActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.myAppBarTwo = Utils.findRequiredViewAsType(source, R.id.my_app_bar_two, "field 'myAppBarTwo'", MyAppBarTwo.class);
        target.cashList = Utils.findRequiredViewAsType(source, R.id.cash_list, "field 'cashList'", InnerListView.class);
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchView.class);
        view = Utils.findRequiredView(source, R.id.add_cash_mode, "method 'onClickView'");
        view2131689782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.present_application, "method 'onClickView'");
        view2131689778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CashSettingActivity target = this.target;
        // unbind can run only once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myAppBarTwo = null;
        target.cashList = null;
        target.switchBtn = null;

        view2131689782.setOnClickListener(null);
        view2131689782 = null;
        view2131689778.setOnClickListener(null);
        view2131689778 = null;

        super.unbind();
    }
}
