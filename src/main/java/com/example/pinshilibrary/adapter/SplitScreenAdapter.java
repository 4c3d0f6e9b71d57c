/*
 * Lists split-screen templates, each drawn by a TemplateView, and reports a tapped template's id
 * and slot count. setData supplies the templates. setHeightScale stores a scale that each later
 * bind applies, and it rebinds all rows. A click stores the template id so getTemplateId returns
 * the latest choice, then derives the slot count from that id and passes both values to the
 * listener.
 */
package com.example.pinshilibrary.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.pinshilibrary.model.TemplateModel;
import com.example.pinshilibrary.view.TemplateView;

import java.util.ArrayList;

public class SplitScreenAdapter extends RecyclerView.Adapter<SplitScreenAdapter.SplitScreenHolder> {
    private ArrayList<TemplateModel> templates = new ArrayList<>();
    private Context context;
    private Fragment fragment;
    /**
     * Zero means no scale has been set; binding then leaves the view's own height scale unchanged.
     */
    private float scale;
    /**
     * Holds only the most recently bound row's view and is overwritten on every bind.
     */
    private TemplateView templateView;
    private String templateId;
    private OnItemClickListener listener;

    public SplitScreenAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public SplitScreenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SplitScreenHolder(new TemplateView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(SplitScreenHolder holder, int position) {
        templateView = (TemplateView) holder.itemView;
        templateView.setTemplate(templates.get(position));
        if (scale != 0) {
            templateView.setHeightScale(scale);
        }
    }

    class SplitScreenHolder extends RecyclerView.ViewHolder {
        SplitScreenHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is stored before the listener runs, so getTemplateId already returns
                    // it inside the callback. An id such as "4x" yields maxCount 4. An id that
                    // does not start with a digit makes parseInt throw NumberFormatException.
                    templateId = templates.get(getLayoutPosition()).id;
                    // the first digit of the template id is its slot count
                    int maxCount = Integer.parseInt(templateId.substring(0, 1));
                    if (listener != null) {
                        listener.onClick(templateId, maxCount);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public void setData(ArrayList<TemplateModel> templates) {
        this.templates = templates;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so the new scale also reaches views already on screen.
     */
    public void setHeightScale(float scale) {
        this.scale = scale;
        notifyDataSetChanged();
    }

    /**
     * Returns null until a template has been tapped, and afterwards the id of the most recent tap.
     */
    public String getTemplateId() {
        return templateId;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(String templateId, int maxCount);
    }
}
