/*
 * Connects DIYRecordActivity's bound fields and click handlers to its layout. The constructor
 * looks up each id in source, casts the view to the field's type and stores it on the target. It
 * also wires record_icon and video_holder to onClickView through debouncing listeners. unbind
 * clears the same fields and listeners, then defers to the superclass.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class DIYRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DIYRecordActivity target;

  private View recordIconView;

  private View videoHolderView;

  @UiThread
  public DIYRecordActivity_ViewBinding(DIYRecordActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DIYRecordActivity_ViewBinding(final DIYRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.jc_video, "field 'jcVideoPlayer'", JCVideoPlayerStandard.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'playerLayout'", FrameLayout.class);
    target.line_container = Utils.findRequiredViewAsType(source, R.id.line_container, "field 'line_container'", LinearLayout.class);
    View view;
    // A required lookup throws with a message naming the field and method if the layout lacks the
    // id.
    view = Utils.findRequiredView(source, R.id.record_icon, "field 'record_icon' and method 'onClickView'");
    target.record_icon = Utils.castView(view, R.id.record_icon, "field 'record_icon'", ImageView.class);
    recordIconView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding the view to
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_holder, "field 'video_holder' and method 'onClickView'");
    target.video_holder = view;
    videoHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", DonutProgress.class);
  }

  @Override
  public void unbind() {
    DIYRecordActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jcVideoPlayer = null;
    target.playerLayout = null;
    target.line_container = null;
    target.record_icon = null;
    target.video_holder = null;
    target.progressBar = null;

    // The listeners capture the target, so removing them drops that reference along with the
    // fields.
    recordIconView.setOnClickListener(null);
    recordIconView = null;
    videoHolderView.setOnClickListener(null);
    videoHolderView = null;

    super.unbind();
  }
}
