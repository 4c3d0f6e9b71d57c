/*
 * Binds the three switches of NotifycationSettingActivity after the base binding has run. The
 * one-argument constructor binds against the window's decor view. unbind nulls the three fields
 * and then calls the base unbind. A second unbind throws IllegalStateException.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;

public class NotifycationSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotifycationSettingActivity target;

  @UiThread
  public NotifycationSettingActivity_ViewBinding(NotifycationSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifycationSettingActivity_ViewBinding(NotifycationSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a Switch, and the
    // quoted field name appears in that error.
    target.diy_message = Utils.findRequiredViewAsType(source, R.id.diy_message, "field 'diy_message'", Switch.class);
    target.video_message = Utils.findRequiredViewAsType(source, R.id.video_message, "field 'video_message'", Switch.class);
    target.article_message = Utils.findRequiredViewAsType(source, R.id.article_message, "field 'article_message'", Switch.class);
  }

  @Override
  public void unbind() {
    NotifycationSettingActivity target = this.target;
    // target is nulled on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diy_message = null;
    target.video_message = null;
    target.article_message = null;

    super.unbind();
  }
}
