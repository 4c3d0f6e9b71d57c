/*
 * Binds RecommendUrlActivity's share field to the R.id.share_url view, after
 * BaseActivity_ViewBinding has bound the base class fields. The one-argument constructor searches
 * the activity's decor view. unbind clears the field and then the base bindings, and a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;

public class RecommendUrlActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecommendUrlActivity target;

  @UiThread
  public RecommendUrlActivity_ViewBinding(RecommendUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendUrlActivity_ViewBinding(RecommendUrlActivity target, View source) {
    super(target, source);

    this.target = target;

    target.share = Utils.findRequiredView(source, R.id.share_url, "field 'share'");
  }

  @Override
  public void unbind() {
    RecommendUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share = null;

    super.unbind();
  }
}
