/*
 * Binds MyAppBarTwo's three text fields by looking them up by id in a source view, which is the
 * bar itself by default, and unbinds them by setting them back to null.
 */
package com.dorrivex.weidasheng.util.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivex.weidasheng.R;

public class MyAppBarTwo_ViewBinding implements Unbinder {
  private MyAppBarTwo target;

  @UiThread
  public MyAppBarTwo_ViewBinding(MyAppBarTwo target) {
    this(target, target);
  }

  @UiThread
  public MyAppBarTwo_ViewBinding(MyAppBarTwo target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not a TextView, and the
    // message names the field.
    target.appBarTwoLeft = Utils.findRequiredViewAsType(source, R.id.app_bar_two_left, "field 'appBarTwoLeft'", TextView.class);
    target.appBarTwoCenter = Utils.findRequiredViewAsType(source, R.id.app_bar_two_center, "field 'appBarTwoCenter'", TextView.class);
    target.appBarTwoRight = Utils.findRequiredViewAsType(source, R.id.app_bar_two_right, "field 'appBarTwoRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppBarTwo target = this.target;
    // target is null after the first unbind, so a second call throws; each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarTwoLeft = null;
    target.appBarTwoCenter = null;
    target.appBarTwoRight = null;
  }
}
