/*
 * Shows a grid of layout templates, four per row, and opens SplitScreenEditActivity for the one
 * the user taps. loadData parses the templates from the asset gridLayoutControlPoint.json on a
 * background thread, then posts a message so that myHandler gives them to SplitScreenAdapter. A
 * radio group switches cells between 3:4 and 1:1 by changing the adapter's height scale and the
 * mIsSquare flag, which is passed on to each launch of the edit activity. onActivityResult opens
 * the same activity with picked image paths, the adapter's current template id and that flag.
 */
package com.example.pinshilibrary.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.example.pinshilibrary.R;
import com.example.pinshilibrary.activity.SplitScreenEditActivity;
import com.example.pinshilibrary.adapter.SplitScreenAdapter;
import com.example.pinshilibrary.model.Size;
import com.example.pinshilibrary.model.TemplateModel;
import com.example.pinshilibrary.util.PinShiUtils;
import com.example.pinshilibrary.view.SpacingDecoration;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class SplitScreenFragment extends Fragment {
    private static final String TAG = "SplitScreenFragment";
    /**
     * Replaced whole by the loader thread, then read by myHandler on its looper once the message
     * arrives.
     */
    private ArrayList<TemplateModel> templates = new ArrayList<>();
    private RecyclerView grid;
    private SplitScreenAdapter adapter;
    private int spanCount = 4;
    private int spacingPx = 10;
    private boolean mIsSquare;

    public SplitScreenFragment() {}

    public static SplitScreenFragment newInstance() {
        SplitScreenFragment fragment = new SplitScreenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_split_screen, container, false);
        initView(root);
        loadData();
        return root;
    }

    private void initView(View root) {
        grid = (RecyclerView) root.findViewById(R.id.pin_grid);
        grid.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        adapter = new SplitScreenAdapter(getContext(),this);
        grid.addItemDecoration(new SpacingDecoration(spacingPx));
        grid.setAdapter(adapter);
        adapter.setOnItemClickListener(new SplitScreenAdapter.OnItemClickListener() {
            @Override
            public void onClick(String templateId, int maxCount) {
                SplitScreenEditActivity.start(getContext(), templateId, maxCount,mIsSquare);
            }
        });

        RadioGroup radioGroup = (RadioGroup) root.findViewById(R.id.pin_radio);
        // The initial check happens before the listener is attached, so it fires no callback;
        // mIsSquare starts false, which matches the 3:4 choice.
        radioGroup.check(R.id.radio_btn_3_4);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_btn_3_4) {
                    // 3:4 passes 4/3 (about 1.33) and 1:1 passes 1; mIsSquare records the choice
                    // for later launches of the edit activity.
                    adapter.setHeightScale((float)4/(float)3);
                    mIsSquare = false;
                } else if (checkedId == R.id.radio_btn_1_1) {
                    adapter.setHeightScale(1);
                    mIsSquare = true;
                }
            }
        });
    }

    private void loadData() {
        // Templates are parsed off the main thread, then handed to the adapter via myHandler
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = PinShiUtils.getStringFromAssets(getContext(), "gridLayoutControlPoint.json");
                templates = PinShiUtils.getTemplatesFromJson(json,new Size(1,1));
                // The handler never reads the message's what value, so any message would trigger
                // the same setData.
                myHandler.sendEmptyMessage(100);
            }
        }).start();
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment, so setData
     * runs there and not on the loader thread. Returning false passes the message on to
     * Handler.handleMessage, which does nothing in a plain Handler.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            adapter.setData(templates);
            return false;
        }
    });
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: "+requestCode);
        // Reacts only to request code 942 with RESULT_OK; any other result is logged and ignored.
        if (requestCode == 942 && resultCode == Activity.RESULT_OK) {
            Matisse.obtainResult(data);
            List<String> paths = Matisse.obtainPathResult(data);
            // The template id and mIsSquare are read when the result arrives, so they reflect the
            // grid state at that moment.
            SplitScreenEditActivity.start(getContext(), (ArrayList<String>) paths,adapter.getTemplateId(),mIsSquare);
        }
    }
}
