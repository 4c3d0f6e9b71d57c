/*
 * Butter Knife binding for AffirmUploadVideo. It finds each required view in the source and wires
 * the two clickable ones to the activity's onClickView through debouncing listeners. It keeps
 * those two views so unbind can detach their listeners. unbind nulls every bound field, clears
 * both listeners and then lets the parent unbind; a second call throws.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.view.MyAppBar;

public class AffirmUploadVideo_ViewBinding extends BaseActivity_ViewBinding {
    private AffirmUploadVideo target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View view2131690017;
    private View view2131690015;

    @UiThread
    public AffirmUploadVideo_ViewBinding(AffirmUploadVideo target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AffirmUploadVideo_ViewBinding(final AffirmUploadVideo target, View source) {
        // The parent binding runs first, so any views it binds are set before this class's
        // lookups.
        super(target, source);
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", DonutProgress.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_upload_palyer, "field 'videoView'", VideoView.class);
        target.myAppBar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'myAppBar'", MyAppBar.class);
        // One required lookup serves both the uploadExchange field, after a cast to TextView, and
        // the click listener. A missing id throws with this description.
        View view = Utils.findRequiredView(source, R.id.upload_exchange, "field 'uploadExchange' and method 'onClickView'");
        target.uploadExchange = Utils.castView(view, R.id.upload_exchange, "field 'uploadExchange'", TextView.class);
        view2131690017 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_video_upload_btn, "field 'uploadBtn' and method 'onClickView'");
        // uploadBtn is used as a plain View, so no cast is needed.
        target.uploadBtn = view;
        view2131690015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.uploadTitle = Utils.findRequiredViewAsType(source, R.id.upload_Title, "field 'uploadTitle'", EditText.class);
    }

    @Override
    public void unbind() {
        AffirmUploadVideo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.videoView = null;
        target.myAppBar = null;
        target.uploadExchange = null;
        target.uploadBtn = null;
        target.uploadTitle = null;

        // Listeners are detached before the references are dropped, so the views stop pointing
        // back to the activity through the anonymous listeners.
        view2131690017.setOnClickListener(null);
        view2131690017 = null;
        view2131690015.setOnClickListener(null);
        view2131690015 = null;

        super.unbind();
    }
}
