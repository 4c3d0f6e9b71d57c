/*
 * Binds the rules text view of WithDrawRuleActivity after the base binding runs, and clears it on
 * unbind before the base unbind.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;

public class WithDrawRuleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithDrawRuleActivity target;

  @UiThread
  public WithDrawRuleActivity_ViewBinding(WithDrawRuleActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawRuleActivity_ViewBinding(WithDrawRuleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.content_text = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'content_text'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawRuleActivity target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_text = null;

    super.unbind();
  }
}
