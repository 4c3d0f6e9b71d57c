/*
 * Lists background textures stored as app assets, draws each as a rounded thumbnail through Glide,
 * and reports the tapped asset's file name. Rows come only from textureAssets: the row count, the
 * bound image and the click value all index that list. An adapter built with the resource-id
 * constructor therefore has zero rows. A static helper drains an InputStream into a byte array.
 */
package com.example.pinshilibrary.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.example.pinshilibrary.R;
import com.example.pinshilibrary.util.GlideRoundTransform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BgTextureAdapter extends RecyclerView.Adapter<BgTextureAdapter.MyHolder> {
    private List<Integer> resourceIds = new ArrayList<>();
    private Context context;
    private OnClickListener listener;
    private ArrayList<String> textureAssets = new ArrayList<>();
    private AssetManager assetManager;

    public BgTextureAdapter(Context context, ArrayList<String> textureAssets) {
        this.context = context;
        this.textureAssets = textureAssets;
        assetManager = context.getResources().getAssets();
    }

    public BgTextureAdapter(Context context, List<Integer> resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bg_texture, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        ImageView itemView = (ImageView) holder.itemView;
        Glide.with(context).load("file:///android_asset/" + textureAssets.get(position))
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)})
                .into(itemView);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getLayoutPosition maps the tapped view back to its current row. The
                        // listener receives the name exactly as stored in textureAssets, without
                        // the asset prefix.
                        listener.onClick(textureAssets.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return textureAssets.size();
    }

    public void setData(List<Integer> resourceIds) {
        this.resourceIds = resourceIds;
        notifyDataSetChanged();
    }

    /**
     * Copies the stream in 4 KB chunks until read returns -1, so a 10000-byte stream is written as
     * 4096, 4096 and 1808 bytes. On IOException it prints the stack trace and returns the bytes
     * gathered so far. The stream is left open for the caller to close.
     */
    public static byte[] isToByteArray(InputStream inputStream) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int len = 0;
        byte[] data = new byte[1024 * 4];
        try {
            while (-1 != (len = inputStream.read(data))) {
                buffer.write(data, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toByteArray();
    }

    public interface OnClickListener {
        void onClick(String textureAsset);
    }
}
