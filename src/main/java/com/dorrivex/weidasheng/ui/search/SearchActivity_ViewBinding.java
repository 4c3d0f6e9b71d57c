/*
 * Binds SearchActivity's annotated fields to views in its layout and routes clicks on the clear
 * icon and back button to onClickView. The constructor looks up each view by id, with Utils
 * raising an error when a required view is missing. It keeps the two clickable views so unbind can
 * detach their listeners. unbind nulls every bound field, clears those listeners, and then lets
 * the base binding release its own.
 */
package com.dorrivex.weidasheng.ui.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchActivity target;

    /**
     * Kept only so unbind can remove the clear icon's click listener; the next field does the same
     * for the back button.
     */
    private View view2131689965;
    private View view2131689962;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // The one-argument form searches every id within the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        // The base binding runs first, so fields of the parent activity are bound before this
        // class's own.
        super(target, source);

        this.target = target;

        View view;
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.delete_search_icon, "field 'deleteDearchIcon' and method 'onClickView'");
        target.deleteDearchIcon = Utils.castView(view, R.id.delete_search_icon, "field 'deleteDearchIcon'", ImageView.class);
        view2131689965 = view;
        // The debouncing listener filters rapid repeated clicks before forwarding one to
        // onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClickView'");
        target.backBtn = view;
        view2131689962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.noSearchResult = Utils.findRequiredView(source, R.id.no_search_result, "field 'noSearchResult'");
        target.searchTip = Utils.findRequiredViewAsType(source, R.id.search_tip, "field 'searchTip'", TextView.class);
        target.contentPanel = Utils.findRequiredViewAsType(source, R.id.content_panel, "field 'contentPanel'", LinearLayout.class);
        target.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.searchEdit = null;
        target.deleteDearchIcon = null;
        target.backBtn = null;
        target.noSearchResult = null;
        target.searchTip = null;
        target.contentPanel = null;
        target.searchTitle = null;

        // Removing the listeners keeps the views from holding a reference back to the activity
        // through the anonymous listeners.
        view2131689965.setOnClickListener(null);
        view2131689965 = null;
        view2131689962.setOnClickListener(null);
        view2131689962 = null;

        super.unbind();
    }
}
