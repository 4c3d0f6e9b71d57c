/*
 * Builds a row of selectable cover thumbnails from a list of asset beans. init inflates the
 * container layout once. fillData decodes each bean's image file at reduced size, inflates one
 * item per bean showing the image and its group, and appends it to itemLayout. Selection is
 * single: a click clears the selected state of the last tapped item held in currentPreview, marks
 * the new one, then reports the bean and its list position to the caller.
 */
package com.dorrivex.weidasheng.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.AssetsBean;

import java.util.List;

public class MyCoverPreviewLayout extends FrameLayout {

    LinearLayout itemLayout;
    Context mContext;
    View previewView;
    /**
     * Last tapped item, null until the first click; it is deselected when another item is tapped.
     */
    View currentPreview;

    public MyCoverPreviewLayout(Context context) {
        super(context);
        init(context);
    }

    public MyCoverPreviewLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        previewView = View.inflate(mContext, R.layout.diy_preview_layout, this);
        itemLayout = (LinearLayout) previewView.findViewById(R.id.item_layout);
    }

    public void fillData(List<AssetsBean> assetsBeanList, String assetFolder, final OnPreviewClickListener onPreviewClickListener) {
        for (final AssetsBean assetsBean : assetsBeanList) {
            // The path is a plain concatenation, so assetFolder needs a trailing separator: folder
            // "/x/" and uiFile "a.png" give "/x/a.png".
            String assetsBeanUiPath = assetFolder + assetsBean.uiFile;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Decodes at a quarter of each dimension, one sixteenth of the pixels, so a 1200x800
            // image becomes 300x200. If the file cannot be decoded, decodeFile returns null and
            // the item shows no image.
            options.inSampleSize = 4;

            Bitmap bitmap = BitmapFactory.decodeFile(assetsBeanUiPath, options);
            View previewItem = LayoutInflater.from(mContext).inflate(R.layout.diy_preview_item, null);
            ImageView imageView = (ImageView) previewItem.findViewById(R.id.cover);
            imageView.setImageBitmap(bitmap);
            TextView group = (TextView) previewItem.findViewById(R.id.group);
            group.setText(assetsBean.group + "");
            // Items are appended, so a second fillData call adds to the existing row instead of
            // replacing it.
            itemLayout.addView(previewItem);
            previewItem.setTag(assetsBean);
            previewItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentPreview != null) {
                        currentPreview.setSelected(false);
                    }
                    v.setSelected(true);
                    currentPreview = v;
                    if (onPreviewClickListener != null) {
                        // position comes from indexOf on the list passed in. It reflects that list
                        // as it is at click time, and if beans are equal it gives the index of the
                        // first match.
                        onPreviewClickListener.onPreviewClick(v, assetsBean, assetsBeanList.indexOf(assetsBean));
                    }
                }
            });
        }
    }

    public interface OnPreviewClickListener {
        void onPreviewClick(View view, AssetsBean bean, int position);
    }

}
