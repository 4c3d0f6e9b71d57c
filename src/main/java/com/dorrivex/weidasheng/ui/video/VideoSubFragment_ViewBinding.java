/*
 * Binds VideoSubFragment's full-screen video container on top of the views the base class binds,
 * and clears it again on unbind. The constructor looks up R.id.video_full_container in the source
 * view as a FrameLayout. unbind nulls that field, forgets the target and then lets the base class
 * clear its own views.
 */
package com.dorrivex.weidasheng.ui.video;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BasicRecyclerViewFragment_ViewBinding;
import com.dorrivex.weidasheng.R;

public class VideoSubFragment_ViewBinding extends BasicRecyclerViewFragment_ViewBinding {
  private VideoSubFragment target;

  @UiThread
  public VideoSubFragment_ViewBinding(VideoSubFragment target, View source) {
    super(target, source);

    this.target = target;

    target.video_full_container = Utils.findRequiredViewAsType(source, R.id.video_full_container, "field 'video_full_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoSubFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_full_container = null;

    super.unbind();
  }
}
