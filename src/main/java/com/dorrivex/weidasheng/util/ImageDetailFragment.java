/*
 * Shows one image in a fragment. newInstance stores the image path in the arguments, and
 * onInitView reads it back and uses Picasso to load MyConstant.URL followed by that path into the
 * ImageView. Zoom support is attached only after the load succeeds.
 */
package com.dorrivex.weidasheng.util;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorrivex.weidasheng.BaseFragment;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key shared by newInstance and onInitView.
     */
    private static final String IMAGE_DATA_EXTRA = "extra_image_data";

    private ImageView mImageView;
    private String mImageUrl;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString(IMAGE_DATA_EXTRA, imageUrl);
        f.setArguments(args);

        return f;
    }

    /**
     * Empty constructor as per the Fragment documentation
     */
    public ImageDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int inflateView() {
        return R.layout.image_detail_fragment;
    }

    @Override
    protected void onInitView(View v) {
        // The arguments normally come from newInstance; a fragment created without arguments gets
        // a null path.
        mImageUrl = getArguments() != null ? getArguments().getString(IMAGE_DATA_EXTRA) : null;

        mImageView = (ImageView) v.findViewById(R.id.imageView);

        // Attach zoom support once the image has loaded
        Picasso.with(baseActivity).load(MyConstant.URL + mImageUrl).into(mImageView, new Callback() {
            @Override
            public void onSuccess() {
                new PhotoViewAttacher(mImageView);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
