/*
 * Opens the text asset editor layout and looks up its radio group, restore and finish buttons and
 * edit container. No listeners or data are attached here.
 */
package com.example.pinshilibrary.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.example.pinshilibrary.R;

public class LayoutActivity extends AppCompatActivity {

    private RadioGroup rg_text;
    private ImageButton btn_edit_text_restore;
    private Button btn_edit_text_finish;
    private LinearLayout text_edit_container;
    private LinearLayout ll_edit_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_text_asset_editor);
        initView();
    }

    /**
     * Must run after setContentView, since each lookup searches the layout just set.
     */
    private void initView() {
        rg_text = (RadioGroup) findViewById(R.id.rg_text);
        btn_edit_text_restore = (ImageButton) findViewById(R.id.btn_edit_text_restore);
        btn_edit_text_finish = (Button) findViewById(R.id.btn_edit_text_finish);
        text_edit_container = (LinearLayout) findViewById(R.id.text_edit_container);
    }
}
