/*
 * Binds the upgrade screen's app bar and rule list into ProxyUpgradeActivity after the base
 * binding runs. unbind clears them once, and a repeated call throws.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;

public class ProxyUpgradeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProxyUpgradeActivity target;

  @UiThread
  public ProxyUpgradeActivity_ViewBinding(ProxyUpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProxyUpgradeActivity_ViewBinding(ProxyUpgradeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.myAppBarTwo = Utils.findRequiredViewAsType(source, R.id.my_app_bar_two, "field 'myAppBarTwo'", MyAppBarTwo.class);
    target.agencyRuleListView = Utils.findRequiredViewAsType(source, R.id.agency_rule_listView, "field 'agencyRuleListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ProxyUpgradeActivity target = this.target;
    // Clearing target before the fields makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myAppBarTwo = null;
    target.agencyRuleListView = null;

    super.unbind();
  }
}
