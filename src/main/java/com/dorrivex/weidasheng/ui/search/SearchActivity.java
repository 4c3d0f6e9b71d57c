/*
 * Hosts one search-result fragment chosen by a search type read through myActivityUtil, and drives
 * it from a search box. Type 0 shows the DIY fragment, 1 the video fragment and 2 the article
 * fragment. Each gets the same listener, whose noData and hasData calls show or hide the no-result
 * panel. The keyboard's search action hides the keyboard and passes the trimmed text to the
 * fragment's setSearchKey. The clear icon empties the box and searches again with an empty key.
 * The clear icon is visible only while the box has text.
 */
package com.dorrivex.weidasheng.ui.search;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.MyActivityUtil;
import com.dorrivex.weidasheng.util.SearchDataListener;
import com.dorrivex.weidasheng.util.StatusBarUtil;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.delete_search_icon)
    ImageView deleteDearchIcon;
    @BindView(R.id.back_btn)
    View backBtn;
    @BindView(R.id.no_search_result)
    View noSearchResult;
    @BindView(R.id.search_tip)
    TextView searchTip;
    @BindView(R.id.content_panel)
    LinearLayout contentPanel;
    @BindView(R.id.search_title)
    TextView searchTitle;
    /**
     * At most one of the three fragment fields below is set: the one matching this type. Click and
     * editor handlers branch on the same values.
     */
    private int searchType;
    private DIYSearchFragment diySearchFragment;
    private ArticleSearchFragment articleSearchFragment;
    private VideoSearchFragment videoSearchFragment;

    @Override
    protected int inflateView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onInitView() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text, even a single space, shows the clear icon; an empty box hides it.
                if (s.length() > 0) {
                    deleteDearchIcon.setVisibility(View.VISIBLE);
                } else {
                    deleteDearchIcon.setVisibility(View.GONE);
                }
            }
        });

        // noData passes the box's current text so the empty-result message can quote it. hasData
        // passes an empty string because the message is hidden in that case.
        SearchDataListener searchDataListener = new SearchDataListener() {
            @Override
            public void noData() {
                dealResult(false, searchEdit.getText().toString());
            }

            @Override
            public void hasData() {
                dealResult(true, "");
            }
        };

        searchType = this.myActivityUtil.getObject(Integer.class);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Any type outside 0 to 2 adds no fragment and leaves the title unchanged.
        if (searchType == 0) {
            searchTitle.setText("DIY搜索");
            diySearchFragment = new DIYSearchFragment(searchDataListener);
            ft.add(R.id.content_panel, diySearchFragment);
        } else if (searchType == 1) {
            searchTitle.setText("小视频搜索");
            videoSearchFragment = new VideoSearchFragment(searchDataListener);
            ft.add(R.id.content_panel, videoSearchFragment);
        } else if (searchType == 2) {
            searchTitle.setText("热文搜索");
            articleSearchFragment = new ArticleSearchFragment(searchDataListener);
            ft.add(R.id.content_panel, articleSearchFragment);
        }
        // The transaction is committed even when no branch matched, in which case it adds nothing.
        ft.commit();


        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (searchType == 0) {
                        // The text is trimmed first, so "  cake " searches "cake" and
                        // whitespace-only input searches an empty key.
                        diySearchFragment.setSearchKey(searchEdit.getText().toString().trim());
                    } else if (searchType == 1) {
                        videoSearchFragment.setSearchKey(searchEdit.getText().toString().trim());
                    } else if (searchType == 2) {
                        articleSearchFragment.setSearchKey(searchEdit.getText().toString().trim());
                    }
                    // Returning true consumes the search action. Other editor actions return false
                    // so the editor keeps its default handling.
                    return true;
                }
                return false;
            }
        });

        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.wds_bg);
    }

    @OnClick({R.id.delete_search_icon, R.id.back_btn})
    @Override
    protected void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.delete_search_icon:
                // Setting empty text also hides the clear icon through the text watcher before the
                // fragment reloads with an empty key.
                searchEdit.setText("");
                if (searchType == 0) {
                    diySearchFragment.setSearchKey("");
                } else if (searchType == 1) {
                    videoSearchFragment.setSearchKey("");
                } else if (searchType == 2) {
                    articleSearchFragment.setSearchKey("");
                }
                break;
            case R.id.back_btn:
                new MyActivityUtil(baseActivity).stackBack();
                break;
        }
    }

    /**
     * true hides the no-result panel. false shows it with a message that quotes the key when it is
     * non-empty: key "cake" gives 没有"cake"的搜索结果, while an empty key gives the generic message.
     */
    private void dealResult(boolean result, String searchKey) {
        if (result) {
            noSearchResult.setVisibility(View.GONE);
        } else {
            noSearchResult.setVisibility(View.VISIBLE);
            searchTip.setText("".equals(searchKey) ? "没有搜索结果" : "没有\"" + searchKey + "\"的搜索结果");
        }
    }
}
