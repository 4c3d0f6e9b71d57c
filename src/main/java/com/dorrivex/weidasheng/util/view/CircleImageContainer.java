/*
 * Shows one album entry's pictures as equal squares in a three-column grid: each fillData call
 * rebuilds every cell and passes each url, with its ImageView, to MyApp.loadByUrl.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;

import java.util.List;

/**
 * The pictures of one album entry, three to a row.
 */
public class CircleImageContainer extends GridLayout {

    public CircleImageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    /**
     * @param itemSize dimen resource of the side of each square picture
     */
    public void fillData(BaseActivity baseActivity, int itemSize, List<String> imageUrls) {
        // Clearing first stops a reused container from keeping an earlier entry's pictures; a null
        // list leaves it empty.
        removeAllViews();
        if (imageUrls == null) {
            return;
        }
        int size = baseActivity.getResources().getDimensionPixelSize(itemSize);
        // The margin scales with the side, e.g. a 96 px side gives 3 px on each edge.
        int margin = size / 32;
        for (String url : imageUrls) {
            ImageView imageView = new ImageView(baseActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            addView(imageView, params);
            MyApp.loadByUrl(url, imageView);
        }
    }
}
