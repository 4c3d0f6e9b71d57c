// Stand-in for the media picker library's screen (vn.tungdx.mediapicker, not served by the registry): lists the photos
// (and, if the options allow, the videos) found in the device's Pictures, Movies and DCIM folders; a tap picks one and
// it goes back in the result Intent. A video longer than the options' maximum is refused.
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

/**
 * Walks the public Pictures, Movies and DCIM folders recursively and lists file names with photo
 * extensions, plus video extensions when the options allow, adding each path once. A tap returns a
 * one-item list holding that path. A video longer than the options' maximum is refused with a
 * toast; a duration that can't be read counts as zero, so that video passes.
 */
public class MediaPickerActivity extends Activity {
    private static final String EXTRA_OPTIONS = "media_options";
    private static final String EXTRA_SELECTED = "media_selected";
    private static final String PHOTO = ".*\\.(jpe?g|png|webp|gif|bmp)", VIDEO = ".*\\.(mp4|3gp|mkv|webm)";
    private final List<String> paths = new ArrayList<>();
    private MediaOptions options;

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<MediaItem> getMediaItemSelected(Intent data) {
        return (ArrayList<MediaItem>) data.getSerializableExtra(EXTRA_SELECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (MediaOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DCIM}) {
            collect(Environment.getExternalStoragePublicDirectory(dir));
        }
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView empty = new TextView(this);
        empty.setText(options.canSelectVideo ? "没有找到图片或视频" : "没有找到图片");
        layout.addView(empty);
        ListView listView = new ListView(this);
        listView.setEmptyView(empty);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(paths.get(position));
            }
        });
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if ((name.matches(PHOTO) || options.canSelectVideo && name.matches(VIDEO))
                    && !paths.contains(file.getAbsolutePath())) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    private void pick(String path) {
        boolean video = path.toLowerCase().matches(VIDEO);
        // The retriever reports duration in milliseconds, and it is compared directly with
        // maxVideoDuration.
        if (video && duration(path) > options.maxVideoDuration) {
            Toast.makeText(this, "视频时长超过限制", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<MediaItem> selected = new ArrayList<>();
        selected.add(new MediaItem(video, path));
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED, selected));
        finish();
    }

    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
