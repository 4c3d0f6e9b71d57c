/*
 * Lets the user pick a music track from online categories fetched over Retrofit and shown as
 * tabbed pages, from mp3 files already in the download folder, or from a local-music picker
 * activity. Any chosen track goes to CutMusicActivity, and when that returns OK its result Intent
 * is passed back to whoever called start, and this activity finishes. A search field shows an
 * overlay fragment whose title follows the typed text. The downloaded list is built the first time
 * its tab is chosen and is rescanned on a worker thread each time the tab is selected.
 */
package com.example.pinshilibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.adapter.MusicItemAdapter;
import com.example.pinshilibrary.fragment.MusicItemFragment;
import com.example.pinshilibrary.retrofit.DownloadManager;
import com.example.pinshilibrary.retrofit.MusicService;
import com.example.pinshilibrary.retrofit.ServiceGenerator;
import com.example.pinshilibrary.retrofit.bean.MusicListBean;
import com.example.pinshilibrary.retrofit.bean.MusicTypeBean;
import com.example.pinshilibrary.util.MD5Util;
import com.example.pinshilibrary.util.ScreenUtils;
import com.example.pinshilibrary.view.CustomProgressDialog;
import com.example.pinshilibrary.view.SimpleDividerItemDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectMusicActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "SelectMusicActivity";
	
	/**
	 * Request code for LocalMusicActivity, matched in onActivityResult to send the picked file on
	 * to the cut screen.
	 */
	private static final int REQUEST_LOCAL_MUSIC_CODE = 134;
	
	/**
	 * Request code used by start; the caller receives the cut music Intent that onActivityResult
	 * forwards under it.
	 */
	public static final int REQUEST_FOR_MUSIC = 288;
	
	private View searchContainer;
	
	private InputMethodManager imm;
	
	/**
	 * Started for result so that the cut track's data reaches the calling activity's
	 * onActivityResult.
	 */
	public static void start(Activity activity) {
		Intent starter = new Intent(activity, SelectMusicActivity.class);
		activity.startActivityForResult(starter, REQUEST_FOR_MUSIC);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_music);
        initToolbar();
		// Assigned after initToolbar, which works because the radio listener that reads this view
		// only fires on later user taps.
		layout_down_music = findViewById(R.id.layout_down_music);
		((ImageButton) findViewById(R.id.btn_local_music)).setOnClickListener(this);
        // The dialog covers the category request and is dismissed once the request completes or
        // fails. It is cancelable so the user is never stuck behind it.
        dialog = new CustomProgressDialog(this);
        dialog.setCancelable(true);
        dialog.show();
        // The category list is fetched asynchronously; pages are built only when the body reports
        // status 1 with at least one category, otherwise the tab area stays empty.
        ServiceGenerator.create(MusicService.class).getMusicTypeList(MD5Util.MD5("YOUR_API_KEY"))
                .enqueue(new Callback<MusicTypeBean>() {
                    @Override
                    public void onResponse(Call<MusicTypeBean> call,
                                           Response<MusicTypeBean> response) {
                        dialog.dismissOnUI();
                        if (response.isSuccessful()) {
                            if (response.body().status == 1 && response.body().data.size() > 0) {
								initPager(response.body().data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MusicTypeBean> call, Throwable t) {
						dialog.dismissOnUI();
                    }
                });
		initSearch();
    }
	
	/**
	 * Right-hand drawable of the search field while it has focus; a tap on it closes the search.
	 */
	private Drawable drawableDelete;
	
	/**
	 * Right-hand drawable shown while the search field is not focused.
	 */
	private Drawable drawableSearch;
	
	private EditText etSearch;
	
	private void initSearch() {
		searchContainer = findViewById(R.id.search_result_container);
		// A single fragment instance serves every search, with its title used as the query; it
		// starts with a null category and an empty title.
		final MusicItemFragment fragment = MusicItemFragment.newInstance(null, "");
		android.support.v4.app.FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(R.id.search_result_container, fragment);
		transaction.commit();
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		drawableDelete = getResources().getDrawable(R.drawable.icon_delete);
		// setCompoundDrawables draws with the bounds as set, so each drawable needs explicit
		// bounds here or it would not appear.
		drawableDelete.setBounds(0, 0, drawableDelete.getMinimumWidth(),
		                         drawableDelete.getMinimumHeight());
		drawableSearch = getResources().getDrawable(R.drawable.icon_search);
		drawableSearch.setBounds(0, 0, drawableSearch.getMinimumWidth(),
		                         drawableSearch.getMinimumHeight());
		etSearch = (EditText) findViewById(R.id.et_music_search);
		// Gaining focus clears the previous query and shows the overlay; losing focus hides it and
		// restores the search icon.
		etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					etSearch.setCursorVisible(true);
					etSearch.setCompoundDrawables(null, null, drawableDelete, null);
					fragment.setTitle("");
					searchContainer.setVisibility(View.VISIBLE);
				} else {
					etSearch.setCompoundDrawables(null, null, drawableSearch, null);
					searchContainer.setVisibility(View.GONE);
				}
			}
		});
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every edit pushes the full current text to the fragment as its new query.
				fragment.setTitle(s.toString());
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
		etSearch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A tap on the right-hand drawable closes the search while it is focused
				final Drawable drawable = etSearch.getCompoundDrawables()[2];
				if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
					// The tap counts only inside the drawable's strip at the right edge; with
					// width 600, right padding 20 and a 48 px icon, x must exceed 532.
					if (event.getX() > etSearch.getWidth() - etSearch.getPaddingRight() -
							drawable.getIntrinsicWidth()) {
						if (etSearch.hasFocus()) {
							closeSearch();
							// Consuming the event stops the EditText from handling this tap; other
							// taps return false and behave normally.
							return true;
						}
					}
				}
				return false;
			}
		});
	}
	
	/**
	 * Clearing the text resets the fragment query, clearing focus hides the overlay through the
	 * focus listener, moving focus to the root keeps it from landing back on the field, and the
	 * keyboard is then hidden.
	 */
	private void closeSearch() {
		etSearch.setText("");
		etSearch.clearFocus();
		etSearch.setCursorVisible(false);
		findViewById(R.id.root).requestFocus();
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}
	
	private View layout_down_music;
	
	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.icon_back2);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setDisplayShowTitleEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(true);
		final RadioGroup rg_music = (RadioGroup) findViewById(R.id.rg_music_select_toolbar);
		// Checked before the listener is attached, so startup fires no callback and the online
		// layout stays visible by default.
		rg_music.check(R.id.rb_music_select_download);
		rg_music.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_music_select_download) {
					layout_down_music.setVisibility(View.VISIBLE);
					if (list_music_downloaded != null) {
						list_music_downloaded.setVisibility(View.GONE);
					}
				} else if (checkedId == R.id.rb_music_select_done) {
					// The downloaded list and its adapter are created once, on the first selection
					// of this tab; later selections only rescan.
					if (list_music_downloaded == null) {
						initMusicDownloaded();
					}
					list_music_downloaded.setVisibility(View.VISIBLE);
					layout_down_music.setVisibility(View.GONE);
					refreshDownloadedList();
				}
			}
		});
	}
	
	/**
	 * Items are separated by a 3 dp divider; a click opens the cut screen with the file path and
	 * title, ignoring the id and thumbnail.
	 */
	private void initMusicDownloaded() {
		list_music_downloaded = (RecyclerView)findViewById(R.id.list_music_downloaded);
		list_music_downloaded.setLayoutManager(new LinearLayoutManager(this));
		list_music_downloaded.addItemDecoration(
				new SimpleDividerItemDecoration(this, ScreenUtils.dpToPx(3)));
		list_music_downloaded.setHasFixedSize(true);
		adapter = new MusicItemAdapter(this);
		list_music_downloaded.setAdapter(adapter);
		adapter.setOnItemClickListener(new MusicItemAdapter.OnClickListener() {
			@Override
			public void onClick(String url, String title, String music_id, String thumb_url) {
				startMusicEditActivity(url, title);
			}
		});
	}
	
	private RecyclerView list_music_downloaded;
	
	private MusicItemAdapter adapter;
	
	public void startMusicEditActivity(String path, String title) {
		CutMusicActivity.start(SelectMusicActivity.this, path, title);
	}
	
	/**
	 * Scanning files and reading metadata runs off the main thread; the result is handed to the
	 * adapter on the UI thread and the footer is set to no more.
	 */
	private void refreshDownloadedList() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				musicDownloaded = getMusicDownloaded();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.setData(musicDownloaded);
						adapter.setFooterStateNoMore();
					}
				});
			}
		}).start();
	}
	
	/**
	 * Written by the worker thread and read by the runnable it posts to the UI thread.
	 */
	private ArrayList<MusicListBean.DataBean> musicDownloaded;
	
	/**
	 * One retriever is reused for every file and released after the loop; only names ending in
	 * .mp3 are listed, and the title is the name without that suffix, so song.mp3 gives song.
	 */
	private ArrayList<MusicListBean.DataBean> getMusicDownloaded() {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		ArrayList<MusicListBean.DataBean> dataBeans = new ArrayList<>();
		File musicDir = new File(DownloadManager.musicPath);
		File[] files = musicDir.listFiles();
		// listFiles returns null when the folder is missing or unreadable, which yields an empty
		// list.
		if (files != null) {
			for (File file : files) {
				if (file.getName().endsWith(".mp3")) {
					retriever.setDataSource(file.getAbsolutePath());
					String duration = retriever.extractMetadata(MediaMetadataRetriever
							                                            .METADATA_KEY_DURATION);
					String title =
							file.getName().substring(0, file.getName().length() - ".mp3".length());
					File thumbDir = new File(DownloadManager.getThumbPath());
					String thumbPath = null;
					// The thumbnail is the first file whose name starts with the title, in listing
					// order, and stays null when none matches or the folder does not exist.
					if (thumbDir.isDirectory()) {
						final File[] thumbnails = thumbDir.listFiles();
						for (File thumb : thumbnails) {
							if (thumb.getName().startsWith(title)) {
								thumbPath = thumb.getAbsolutePath();
								break;
							}
						}
					}
					// Duration is in milliseconds; dropping the last three digits gives seconds
					MusicListBean.DataBean dataBean =
							new MusicListBean.DataBean(title, retriever.extractMetadata(
									MediaMetadataRetriever.METADATA_KEY_ARTIST),
							                           file.getAbsolutePath(),
							                           duration == null || duration.length() <= 3 ? "0"
									                           : duration.substring(0, duration.length() - 3),
							                           thumbPath);
					// Duration metadata is in milliseconds as text: 215340 becomes 215, while 800
					// or a missing value becomes 0.
					dataBeans.add(dataBean);
				}
			}
		}
		try {
			retriever.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return dataBeans;
	}
	
	/**
	 * One page per category; the stateful adapter builds each page's fragment from the category id
	 * on demand and takes tab titles from the category names.
	 */
	private void initPager(final List<MusicTypeBean.DataBean> dataBeans) {
        ViewPager pager = (ViewPager) findViewById(R.id.pager_music_sort);
        TabLayout tab = (TabLayout) findViewById(R.id.tab_music_sort);
        tab.setupWithViewPager(pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MusicItemFragment.newInstance(dataBeans.get(position).cate_id, null);
            }

            @Override
            public int getCount() {
                return dataBeans.size();
            }
	
			@Override
			public CharSequence getPageTitle(int position) {
				return dataBeans.get(position).name;
			}
		});
    }
    
    public CustomProgressDialog dialog;
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_local_music) {
			startActivityForResult(new Intent(this, LocalMusicActivity.class),
			                       REQUEST_LOCAL_MUSIC_CODE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A local pick carries path and title extras into the cut screen; an OK from the cut
		// screen is forwarded unchanged to this activity's caller; canceled results are ignored.
		if (requestCode == REQUEST_LOCAL_MUSIC_CODE && resultCode == RESULT_OK) {
			String path = data.getStringExtra("path");
			String title = data.getStringExtra("title");
			startMusicEditActivity(path, title);
		} else if (requestCode == CutMusicActivity.REQUEST_FOR_CUT_MUSIC && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// While the search overlay is showing, back only closes the search; the next back leaves
		// the activity.
		if (searchContainer.getVisibility() != View.GONE) {
			closeSearch();
			searchContainer.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}
}
