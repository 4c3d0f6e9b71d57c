/*
 * Binds DIYSubFragment's flowLayout to the child_category view and clears it on unbind, on top of
 * the bindings the superclass handles.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BasicRecyclerViewFragment_ViewBinding;
import com.dorrivex.weidasheng.R;

public class DIYSubFragment_ViewBinding extends BasicRecyclerViewFragment_ViewBinding {
  private DIYSubFragment target;

  @UiThread
  public DIYSubFragment_ViewBinding(DIYSubFragment target, View source) {
    super(target, source);

    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.child_category, "field 'flowLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DIYSubFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;

    super.unbind();
  }
}
