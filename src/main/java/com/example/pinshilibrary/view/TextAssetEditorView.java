/*
 * Provides an editing panel for a text layer's content, size, colour and typeface. It inflates its
 * layout into itself, builds four holders from it, and a RadioGroup swaps which holder's content
 * view sits in the container. setTextLayoutView binds every holder to the given TextLayoutView and
 * to an optional view to redraw, then returns to the text tab. The finish button hides the
 * keyboard, notifies the listener and hides the panel; the restore button reverts the
 * TextLayoutView and rebinds the holders. The panel consumes every touch on it.
 */
package com.example.pinshilibrary.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.holder.TextColorHolder;
import com.example.pinshilibrary.holder.TextEditHolder;
import com.example.pinshilibrary.holder.TextSizeHolder;
import com.example.pinshilibrary.holder.TextTypefaceHolder;
import com.example.pinshilibrary.retrofit.bean.FontBean;

import java.util.List;

public class TextAssetEditorView extends LinearLayout implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private RadioGroup rg;
    private LinearLayout container;
    private TextLayoutView tlv;
    private ImageButton btn_edit_text_restore;
    private Button btn_edit_text_finish;
    private OnFinishListener listener;
    /**
     * Extra view that is passed to the holders and redrawn after a restore; it stays null when
     * only the one-argument setter is used.
     */
    private View view;

    private TextEditHolder textEditHolder;
    private TextSizeHolder textSizeHolder;
    private TextColorHolder textColorHolder;
    private TextTypefaceHolder textTypefaceHolder;

    public TextAssetEditorView(Context context) {
        this(context, null);
    }

    public TextAssetEditorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextAssetEditorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the children are added to this layout and the returned view is
        // this layout, which the holders search for their widgets.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.view_text_asset_editor, this, true);
        textEditHolder = new TextEditHolder(contentView, context);
        textSizeHolder = new TextSizeHolder(contentView, context);
        textColorHolder = new TextColorHolder(contentView, context);
        textTypefaceHolder = new TextTypefaceHolder(contentView, context);
        initView();
    }

    private void initView() {
        container = (LinearLayout) findViewById(R.id.text_edit_container);
        btn_edit_text_restore = (ImageButton) findViewById(R.id.btn_edit_text_restore);
        btn_edit_text_finish = (Button) findViewById(R.id.btn_edit_text_finish);
        rg = (RadioGroup) findViewById(R.id.rg_text);
        // The tab is checked before the listener is attached, so the first holder view is added
        // directly on the next line.
        rg.check(R.id.rb_text_edit);
        container.addView(textEditHolder.getContentView());
        rg.setOnCheckedChangeListener(this);
        btn_edit_text_finish.setOnClickListener(this);
        btn_edit_text_restore.setOnClickListener(this);
    }

    public void setFontData(List<Typeface> tfs) {
        textTypefaceHolder.setData(tfs);
    }

    public void setFontBeans(List<FontBean.DataBean> fontBeans) {
        textTypefaceHolder.setFontBeans(fontBeans);
    }

    public void setColorData(List<Integer> colors, List<Integer> cs) {
        textColorHolder.setData(colors, cs);
    }

    public void setTextLayoutView(TextLayoutView tlv, View View) {
        // Stored before delegating, so that loadTlvInfo passes it to the holders.
        this.view = View;
        setTextLayoutView(tlv);
    }

    public void setTextLayoutView(TextLayoutView tlv) {
        this.tlv = tlv;
        loadTlvInfo(tlv);
        // If the text tab is already checked, RadioGroup does not fire the listener, so the
        // container keeps its current view.
        rg.check(R.id.rb_text_edit);
    }

    private void loadTlvInfo(TextLayoutView tlv) {
        // Binding is skipped while no TextLayoutView has been set.
        if (this.tlv != null) {
            textEditHolder.bindTextLayoutView(tlv, view);
            textSizeHolder.bindTextLayoutView(tlv, view);
            textColorHolder.bindTextLayoutView(tlv, view);
            textTypefaceHolder.bindTextLayoutView(tlv, view);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clears the container so only one holder's view is shown; an unknown id leaves it empty.
        container.removeAllViews();
        if (checkedId == R.id.rb_text_edit) {
            container.addView(textEditHolder.getContentView());
        } else if (checkedId == R.id.rb_text_size) {
            container.addView(textSizeHolder.getContentView());
        } else if (checkedId == R.id.rb_text_typeface) {
            container.addView(textTypefaceHolder.getContentView());
        } else if (checkedId == R.id.rb_text_color) {
            container.addView(textColorHolder.getContentView());
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_edit_text_finish) {
            InputMethodManager manager = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            // Hides the keyboard only when the input method is active.
            if (manager != null && manager.isActive()) {
                manager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            if (listener != null) {
                listener.onFinish();
            }
            // GONE also frees the layout space the panel took.
            this.setVisibility(GONE);
        } else {
            if (tlv != null) {
                if (v.getId() == R.id.btn_edit_text_restore) {
                    tlv.restoreState();
                    // Reloads the holders so they show the restored values, then the extra view
                    // redraws the text.
                    loadTlvInfo(tlv);
                    if (view != null) {
                        view.postInvalidate();
                    }
                }
            }
        }
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so it does not reach views behind the panel.
        return true;
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public void setProgressDialog(CustomProgressDialog progressDialog) {
        // Passed on to the typeface holder only.
        textTypefaceHolder.setProgressDialog(progressDialog);
    }
}
