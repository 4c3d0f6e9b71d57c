/*
 * Lists the device's audio files from MediaStore so the user can pick one. onCreate runs the query
 * on a plain background thread, which then hands the list to a main-thread Handler that fills the
 * adapter and marks the footer as having no more items. Tapping a row returns that track's path
 * and title as the activity result and closes the screen.
 */
package com.example.pinshilibrary.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.adapter.MusicItemAdapter;
import com.example.pinshilibrary.retrofit.bean.MusicListBean;
import com.example.pinshilibrary.util.ScreenUtils;
import com.example.pinshilibrary.view.SimpleDividerItemDecoration;

import java.util.ArrayList;

public class LocalMusicActivity extends AppCompatActivity {

    private MusicItemAdapter adapter;
    private ArrayList<MusicListBean.DataBean> dataBeans;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            adapter.setData(dataBeans);
            adapter.setFooterStateNoMore();
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_music);
        initToolbar();
        initList();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // dataBeans is assigned before the message is sent, so the handler always reads
                // the finished list.
                dataBeans = getLocalMusicList();
                handler.sendEmptyMessage(100);
            }
        }).start();
    }

    /**
     * Returns the tracks sorted by title key, or an empty list when the cursor is null or has no
     * rows.
     */
    private ArrayList<MusicListBean.DataBean> getLocalMusicList(){
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media
                        .EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DURATION
                }, null, null, MediaStore.Audio.Media.TITLE_KEY);
        ArrayList<MusicListBean.DataBean> dataBeans = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Indexes follow the projection order: 2 title, 3 artist, 4 data (the file
                    // path), 5 duration in milliseconds.
                    String title = cursor.getString(2);
                    String author = cursor.getString(3);
                    String url = cursor.getString(4);
                    long duration = cursor.getLong(5);
                    // Duration is stored as whole seconds in text, e.g. 215400 ms becomes "215".
                    MusicListBean.DataBean dataBean = new MusicListBean.DataBean(title, author, url
                            , String.valueOf(duration / 1000), true);
                    dataBeans.add(dataBean);
                } while (cursor.moveToNext());
                cursor.close();
            }
        }
        return dataBeans;
    }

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
    }

    private void initList() {
        RecyclerView list_local_music = (RecyclerView)findViewById(R.id.list_local_music);
        list_local_music.setLayoutManager(new LinearLayoutManager(this));
        list_local_music.addItemDecoration(new SimpleDividerItemDecoration(this, ScreenUtils.dpToPx(3)));
        list_local_music.setHasFixedSize(true);
        adapter = new MusicItemAdapter(this);
        list_local_music.setAdapter(adapter);

        adapter.setOnItemClickListener(new MusicItemAdapter.OnClickListener() {
            @Override
            public void onClick(String url, String title, String music_id, String thumb_url) {
                // The result carries the extras "path", the file path read from the query, and
                // "title", and the screen finishes with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("path",url);
                intent.putExtra("title",title);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
}
