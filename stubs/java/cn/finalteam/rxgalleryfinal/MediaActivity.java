// Stand-in for RxGalleryFinal's gallery screen (not served by the registry): lists the image files in the device's
// Pictures and DCIM folders; a tap picks one (radio), or ticking up to maxSize and 确定 picks several (multiple).
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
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

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

public class MediaActivity extends Activity {
    private final List<String> paths = new ArrayList<>();
    private RxGalleryFinal request;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = RxGalleryFinal.pending;
        if (request == null) {
            finish();
            return;
        }
        // Images are found by walking the public Pictures and DCIM folders for image file
        // extensions, where RxGalleryFinal reads them from the media store through a content
        // resolver.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        layout.addView(empty);
        listView = new ListView(this);
        listView.setEmptyView(empty);
        listView.setAdapter(new ArrayAdapter<>(this, request.radio ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (request.radio) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap hands the pick over at once and no crop screen opens even when crop()
                    // was set, unlike RxGalleryFinal.
                    deliver(new ImageRadioResultEvent(new MediaBean(paths.get(position))));
                }
            });
        } else {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            for (MediaBean bean : request.selected) {
                int position = paths.indexOf(bean.getOriginalPath());
                if (position >= 0) {
                    listView.setItemChecked(position, true);
                }
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listView.getCheckedItemCount() > request.maxSize) {
                        listView.setItemChecked(position, false);
                        Toast.makeText(MediaActivity.this, "最多选择" + request.maxSize + "张", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            Button ok = new Button(this);
            ok.setText("确定");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<MediaBean> beans = new ArrayList<>();
                    SparseBooleanArray checked = listView.getCheckedItemPositions();
                    for (int i = 0; i < paths.size(); i++) {
                        if (checked.get(i)) {
                            beans.add(new MediaBean(paths.get(i)));
                        }
                    }
                    deliver(new ImageMultipleResultEvent(beans));
                }
            });
            layout.addView(ok);
        }
        setContentView(layout);
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object event) {
        RxGalleryFinal.pending = null;
        if (request.subscriber != null) {
            // The event goes straight to the builder's subscriber instead of being posted on
            // RxGalleryFinal's RxBus.
            request.subscriber.onNext(event);
        }
        finish();
    }
}
