/*
 * RecyclerView holder that looks up a row's progress bar and text view by id once, at creation,
 * and exposes them as public fields to the code that binds it.
 */
package com.example.pinshilibrary.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.pinshilibrary.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {


    public final ProgressBar progressBar;
    public TextView tv;

    public FooterViewHolder(View itemView) {
        super(itemView);
        tv = (TextView) itemView.findViewById(R.id.tv_load_music);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
    }
}
