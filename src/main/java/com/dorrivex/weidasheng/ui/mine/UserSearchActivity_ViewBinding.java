/*
 * Binds UserSearchActivity's view fields and its search-button click, and clears them again on
 * unbind. The constructor looks up each id in the source view and fails if one is missing or of
 * the wrong type. It keeps the button so that unbind can detach its listener. Unbind may run only
 * once, after which the activity's bound fields are null.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;

public class UserSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserSearchActivity target;

  private View searchBtnView;

  @UiThread
  public UserSearchActivity_ViewBinding(UserSearchActivity target) {
    // The window's decor view is used as the root, so every id must be in the activity's own
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSearchActivity_ViewBinding(final UserSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.myAppBarTwo = Utils.findRequiredViewAsType(source, R.id.my_app_bar_two, "field 'myAppBarTwo'", MyAppBarTwo.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.searchResultPanel = Utils.findRequiredView(source, R.id.search_result_panel, "field 'searchResultPanel'");
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    target.searchTip = Utils.findRequiredView(source, R.id.search_tip, "field 'searchTip'");
    View view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks, and then
    // reach onClickView with the button as argument.
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClickView'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSearchActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.myAppBarTwo = null;
    target.listView = null;
    target.searchResultPanel = null;
    target.searchContent = null;
    target.searchTip = null;

    // The listener is removed so the button no longer refers to the activity after unbinding.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
