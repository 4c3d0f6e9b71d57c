/*
 * Butter Knife binding for AboutVersionActivity. The one-argument constructor binds against the
 * window's decor view. The two-argument one runs the parent binding first, then looks up
 * version_name, which must exist in the layout or the lookup throws.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;

public class AboutVersionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AboutVersionActivity target;

    @UiThread
    public AboutVersionActivity_ViewBinding(AboutVersionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutVersionActivity_ViewBinding(AboutVersionActivity target, View source) {
        super(target, source);
        this.target = target;

        target.version_name = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'version_name'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutVersionActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.version_name = null;

        super.unbind();
    }

}
