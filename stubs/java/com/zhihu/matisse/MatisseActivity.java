// Stand-in for Matisse's picker screen (not served by the registry): lists the chosen kinds of files found in the
// device's Pictures, Movies and DCIM folders. With one selectable a tap picks it; otherwise up to the maximum are
// ticked and 确定 picks them. The paths and file uris go back in the result Intent.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The list is built once in onCreate by walking each folder recursively. A file is kept when the
 * text after its last dot, lower-cased, is among the requested extensions, and each path is kept
 * only once. Unlike Matisse, which reads the MediaStore and shows a thumbnail grid with albums,
 * this screen shows only file names in a plain list.
 */
public class MatisseActivity extends Activity {
    static final String EXTRA_IMAGE_EXTENSIONS = "image_extensions";
    static final String EXTRA_VIDEO_EXTENSIONS = "video_extensions";
    static final String EXTRA_THEME = "theme";
    static final String EXTRA_MAX = "max";
    static final String EXTRA_EXCLUSIVE = "exclusive";
    private final ArrayList<String> paths = new ArrayList<>();
    private List<String> videoExtensions;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getIntExtra(EXTRA_THEME, 0) != 0) {
            setTheme(getIntent().getIntExtra(EXTRA_THEME, 0));
        }
        super.onCreate(savedInstanceState);
        final int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        final boolean exclusive = getIntent().getBooleanExtra(EXTRA_EXCLUSIVE, false);
        List<String> extensions = new ArrayList<>(getIntent().getStringArrayListExtra(EXTRA_IMAGE_EXTENSIONS));
        videoExtensions = getIntent().getStringArrayListExtra(EXTRA_VIDEO_EXTENSIONS);
        extensions.addAll(videoExtensions);
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DCIM}) {
            collect(Environment.getExternalStoragePublicDirectory(dir), extensions);
        }
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView empty = new TextView(this);
        empty.setText("没有找到图片或视频");
        layout.addView(empty);
        listView = new ListView(this);
        listView.setEmptyView(empty);
        listView.setAdapter(new ArrayAdapter<>(this, max == 1 ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (max == 1) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<String> picked = new ArrayList<>();
                    picked.add(paths.get(position));
                    finishWith(picked);
                }
            });
        } else {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listView.getCheckedItemCount() > max) {
                        listView.setItemChecked(position, false);
                        Toast.makeText(MatisseActivity.this, "最多选择" + max + "个", Toast.LENGTH_SHORT).show();
                    } else if (exclusive && listView.isItemChecked(position) && mixed()) {
                        listView.setItemChecked(position, false);
                        Toast.makeText(MatisseActivity.this, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            Button ok = new Button(this);
            ok.setText("确定");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(checked());
                }
            });
            layout.addView(ok);
        }
        setContentView(layout);
    }

    private void collect(File dir, List<String> extensions) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, extensions);
            } else if (extensions.contains(extension(file.getName())) && !paths.contains(file.getAbsolutePath())) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    private static String extension(String name) {
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
    }

    private ArrayList<String> checked() {
        ArrayList<String> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked.get(i)) {
                picked.add(paths.get(i));
            }
        }
        return picked;
    }

    private boolean mixed() {
        int videos = 0;
        List<String> picked = checked();
        for (String path : picked) {
            if (videoExtensions.contains(extension(path))) {
                videos++;
            }
        }
        return videos > 0 && videos < picked.size();
    }

    private void finishWith(ArrayList<String> picked) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : picked) {
            // Unlike Matisse, which returns MediaStore content uris, this stub returns file uris
            // built from the paths.
            uris.add(Uri.fromFile(new File(path)));
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(Matisse.EXTRA_PATHS, picked);
        data.putParcelableArrayListExtra(Matisse.EXTRA_URIS, uris);
        setResult(RESULT_OK, data);
        finish();
    }
}
