/*
 * Butter Knife view binding for DIYVideoShearActivity. The constructor looks up seven views by id
 * under a root view, checks their types and assigns them to the activity's fields. unbind clears
 * those fields and then the base class bindings.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.VideoSeekBar;
import com.dorrivex.weidasheng.util.view.player.LandLayoutVideo;

public class DIYVideoShearActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DIYVideoShearActivity target;

  @UiThread
  public DIYVideoShearActivity_ViewBinding(DIYVideoShearActivity target) {
    // With no root given, lookups run against the window's decor view, so binding must happen
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DIYVideoShearActivity_ViewBinding(DIYVideoShearActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing view or a wrong type throws, and the message names the
    // field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", DonutProgress.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
    target.player_click = Utils.findRequiredViewAsType(source, R.id.player_click, "field 'player_click'", FrameLayout.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    target.translate = Utils.findRequiredViewAsType(source, R.id.translate, "field 'translate'", ImageView.class);
    target.adaptSize = Utils.findRequiredViewAsType(source, R.id.adapt_size, "field 'adaptSize'", ImageView.class);
    target.amVideoSeekbar = Utils.findRequiredViewAsType(source, R.id.am_video_seekbar, "field 'amVideoSeekbar'", VideoSeekBar.class);
  }

  @Override
  public void unbind() {
    DIYVideoShearActivity target = this.target;
    // A second unbind throws; clearing target first marks this binding as used before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.detailPlayer = null;
    target.player_click = null;
    target.videoTime = null;
    target.translate = null;
    target.adaptSize = null;
    target.amVideoSeekbar = null;

    super.unbind();
  }
}
