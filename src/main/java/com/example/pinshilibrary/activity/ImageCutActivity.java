/*
 * Shows an image in a PhotoFrameView, with a default frame size from the starter, so the user can
 * rotate and crop it. On confirm it renders the view's bitmap on a worker thread, stores it with
 * PinShiUtils and returns the stored path as the result; cancel closes without a result.
 */
package com.example.pinshilibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.util.PinShiUtils;
import com.example.pinshilibrary.view.CustomProgressDialog;
import com.example.pinshilibrary.view.PhotoFrameView;

public class ImageCutActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code used by start; on RESULT_OK the returned intent carries "path" of the stored
     * image.
     */
    public static final int REQUEST_FOR_CUT_IMAGE = 3256;

    private PhotoFrameView photoView;
    private String path;
    private CustomProgressDialog dialog;

    /**
     * The default frame size travels as "width" and "height" extras, which onCreate reads with 0
     * as the fallback.
     */
    public static void start(Activity activity, String path, int defaultWidth, int defaultHeight) {
        Intent starter = new Intent(activity, ImageCutActivity.class);
        starter.putExtra("path", path);
        starter.putExtra("width", defaultWidth);
        starter.putExtra("height", defaultHeight);
        activity.startActivityForResult(starter, REQUEST_FOR_CUT_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cut);
        path = getIntent().getStringExtra("path");
        int width = getIntent().getIntExtra("width", 0);
        int height = getIntent().getIntExtra("height", 0);
        // The whole file is decoded at full size; BitmapFactory.decodeFile returns null when the
        // file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        photoView = (PhotoFrameView) findViewById(R.id.photo_frame_view);
        photoView.setBitmap(bitmap);
        photoView.setDefaultWidth(width);
        photoView.setDefaultHeight(height);
        findViewById(R.id.right_btn).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_finish).setOnClickListener(this);
        findViewById(R.id.btn_rotate).setOnClickListener(this);
        initToolbar();

        dialog = new CustomProgressDialog(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageCutActivity.this.finish();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // The bottom finish button and the toolbar right button both save.
        if (view.getId() == R.id.btn_finish || view.getId() == R.id.right_btn) {
            dialog.show();
            // Rendering and storing run off the main thread while the dialog is shown; setResult
            // is called before finish so the caller gets the path.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = photoView.createBitmap();
                    String path = PinShiUtils.storeBitmap(bitmap);
                    Log.d("cut", "run: " + path);
                    Intent data = new Intent();
                    data.putExtra("path", path);
                    setResult(RESULT_OK, data);
                    dialog.dismissOnUI();
                    finish();
                }
            }).start();
        } else if (view.getId() == R.id.btn_cancel) {
            // Closing without setResult gives the caller RESULT_CANCELED.
            finish();
        } else if (view.getId() == R.id.btn_rotate) {
            // Rotation is handled entirely inside PhotoFrameView.
            photoView.rotationBitmap();
        }
    }
}
