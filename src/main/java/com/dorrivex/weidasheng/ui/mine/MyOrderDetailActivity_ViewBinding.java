/*
 * Finds each view of MyOrderDetailActivity by id and assigns it to the matching field after the
 * base binding has run. unbind clears those fields again and then the base ones.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;

public class MyOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrderDetailActivity target;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Searches the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error.
    target.appBarTwo = Utils.findRequiredViewAsType(source, R.id.my_app_bar_two, "field 'appBarTwo'", MyAppBarTwo.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarTwo = null;
    target.orderName = null;
    target.orderNum = null;
    target.orderTime = null;
    target.orderInfo = null;

    // This class's fields are cleared before the base class releases its own.
    super.unbind();
  }
}
