/*
 * Offers two horizontal color strips for a bound TextLayoutView. A pick in the first strip sets
 * the text color and a pick in the second sets the background color, and each pick redraws the
 * host view. setData fills both strips, and picks are ignored until bindTextLayoutView supplies a
 * view.
 */
package com.example.pinshilibrary.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.adapter.BgColorAdapter;
import com.example.pinshilibrary.view.TextLayoutView;

import java.util.List;

public class TextColorHolder extends BaseTextLayoutHolder {

    private RecyclerView list_text_color;
    private BgColorAdapter text_color_adapter;
    private RecyclerView list_text_bg;
    private BgColorAdapter text_bg_adapter;
    private TextLayoutView tlv;
    private View view;

    public TextColorHolder(ViewGroup root, Context context) {
        super(root, context);
    }

    @Override
    protected int getResId() {
        return R.layout.holder_text_color;
    }

    /**
     * Runs from BaseHolder's constructor, so both adapters exist before any caller can reach
     * setData.
     */
    @Override
    protected void initView() {
        list_text_color = (RecyclerView) contentView.findViewById(R.id.list_text_color);
        list_text_bg = (RecyclerView) contentView.findViewById(R.id.list_text_bg);
        list_text_color.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list_text_color.setHasFixedSize(true);
        text_color_adapter = new BgColorAdapter(context);
        list_text_color.setAdapter(text_color_adapter);
        text_color_adapter.setOnItemClickListener(new BgColorAdapter.OnClickListener() {
            @Override
            public void onClick(int color) {
                if (tlv != null) {
                    tlv.setColor(color);
                    if (view != null) {
                        // invalidate must run on the UI thread, unlike the postInvalidate calls in
                        // the other holders, which can run on any thread.
                        view.invalidate();
                    }
                }
            }
        });

        list_text_bg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list_text_bg.setHasFixedSize(true);
        text_bg_adapter = new BgColorAdapter(context);
        list_text_bg.setAdapter(text_bg_adapter);
        text_bg_adapter.setOnItemClickListener(new BgColorAdapter.OnClickListener() {
            @Override
            public void onClick(int color) {
                if (tlv != null) {
                    tlv.setBgColor(color);
                    if (view != null) {
                        view.invalidate();
                    }
                }
            }
        });
    }


    /**
     * First list feeds the text color strip and second the background strip; the two are kept
     * apart and not merged.
     */
    public void setData(List<Integer> textColors, List<Integer> bgColors) {
        text_color_adapter.setData(textColors);
        text_bg_adapter.setData(bgColors);
    }

    @Override
    public void bindTextLayoutView(TextLayoutView tlv, View view) {
        this.tlv = tlv;
        this.view = view;
    }

}
