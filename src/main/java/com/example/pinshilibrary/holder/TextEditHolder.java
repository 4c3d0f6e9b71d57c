/*
 * Edits the title and content of a bound TextLayoutView through two text fields. Each change in a
 * field is copied into the view and followed by postInvalidate on the host view.
 * bindTextLayoutView stores the pair, hides the content row and title label when the view has no
 * detail label, and then fills both fields from the view's current text.
 */
package com.example.pinshilibrary.holder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.view.TextLayoutView;

public class TextEditHolder extends BaseTextLayoutHolder {

    private EditText et_title;
    private LinearLayout ll_title;
    private EditText et_content;
    private LinearLayout ll_content;

    private TextLayoutView tlv;
    private View view;
    private View tvTitle;

    public TextEditHolder(ViewGroup root, Context context) {
        super(root, context);
    }

    @Override
    protected int getResId() {
        return R.layout.holder_text_edit;
    }

    @Override
    protected void initView() {
        et_title = (EditText) contentView.findViewById(R.id.et_title);
        ll_title = (LinearLayout) contentView.findViewById(R.id.ll_title);
        et_content = (EditText) contentView.findViewById(R.id.et_content);
        ll_content = (LinearLayout) contentView.findViewById(R.id.ll_content);
        tvTitle = contentView.findViewById(R.id.tv_title);

        // Both watchers act only on onTextChanged and do nothing until a view is bound, because
        // tlv starts null.
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tlv != null) {
                    // Copies the whole field text on every change, not just the edited range.
                    tlv.setTitle(s.toString());
                    if (view != null) {
                        view.postInvalidate();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tlv != null) {
                    tlv.setContent(s.toString());
                    if (view != null) {
                        view.postInvalidate();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void bindTextLayoutView(TextLayoutView tlv, View view) {
        this.tlv = tlv;
        this.view = view;
        // Without a detail label only the title field stays visible, so content edits cannot be
        // made.
        if (!tlv.mHasDetailLabel) {
            ll_content.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        }
        // tlv is assigned before these setText calls, so each call fires onTextChanged, which
        // writes the same text back into tlv and requests a redraw.
        et_title.setText(tlv.getTitle());
        et_content.setText(tlv.getContent());
    }
}
