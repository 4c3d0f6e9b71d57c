/*
 * Controls text alignment and title size for a bound TextLayoutView. Three buttons set left
 * (ALIGN_NORMAL), center or right (ALIGN_OPPOSITE) alignment. A seek bar sets the size, with
 * progress measured in px above a minimum of dpToPx(5), up to dpToPx(75) more. Each change is
 * applied to the view and followed by postInvalidate on the host view.
 */
package com.example.pinshilibrary.holder;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.util.ScreenUtils;
import com.example.pinshilibrary.view.TextLayoutView;

public class TextSizeHolder extends BaseTextLayoutHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private ImageButton btn_text_align_left;
    private ImageButton btn_text_align_center;
    private ImageButton btn_text_align_right;
    private SeekBar seek_bar_text_size;

    private TextLayoutView tlv;
    private View view;
    /**
     * A constant expression, so the compiler inlines it; this is why initView, which runs inside
     * the super constructor before instance fields are set, still reads 5 rather than 0.
     */
    private final int minSize = 5;

    public TextSizeHolder(ViewGroup root, Context context) {
        super(root, context);
    }

    @Override
    protected int getResId() {
        return R.layout.holder_text_size;
    }

    @Override
    protected void initView() {
        seek_bar_text_size = (SeekBar) contentView.findViewById(R.id.seek_bar_text_size);
        btn_text_align_left = (ImageButton) contentView.findViewById(R.id.btn_text_align_left);
        btn_text_align_center = (ImageButton) contentView.findViewById(R.id.btn_text_align_center);
        btn_text_align_right = (ImageButton) contentView.findViewById(R.id.btn_text_align_right);

        // Progress is the text size above the minimum, in px
        seek_bar_text_size.setMax(ScreenUtils.dpToPx(80 - minSize));
        seek_bar_text_size.setOnSeekBarChangeListener(this);

        btn_text_align_left.setOnClickListener(this);
        btn_text_align_center.setOnClickListener(this);
        btn_text_align_right.setOnClickListener(this);
    }

    @Override
    public void bindTextLayoutView(TextLayoutView tlv, View view) {
        this.tlv = tlv;
        this.view = view;
        // Example: if dpToPx(5) returns 10 and getTextSize returns 50, progress becomes 40.
        // SeekBar clamps the value to 0..max, and when the value changes it calls
        // onProgressChanged, which writes 10 + 40 back because tlv is already set.
        seek_bar_text_size.setProgress(tlv.getTextSize() - ScreenUtils.dpToPx(minSize));
    }

    @Override
    public void onClick(View v) {
        // Clicks before a bind are ignored; any other id changes nothing but still triggers the
        // redraw.
        if (tlv != null) {
            if (v.getId() == R.id.btn_text_align_left) {
                tlv.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            } else if (v.getId() == R.id.btn_text_align_right) {
                tlv.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
            } else if (v.getId() == R.id.btn_text_align_center) {
                tlv.setAlignment(Layout.Alignment.ALIGN_CENTER);
            }

            if (view != null) {
                view.postInvalidate();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (tlv != null) {
            // Inverse of the mapping in bindTextLayoutView: progress 0 gives the dpToPx(5)
            // minimum.
            tlv.setTitleTextSize(ScreenUtils.dpToPx(minSize) + progress);
            if (view != null) {
                view.postInvalidate();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
