package com.dorrivex.weidasheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivex.weidasheng.util.MyActivityUtil;
import com.dorrivex.weidasheng.util.view.MyAppBar;

/**
 * Base of the app's screens: sets the layout from inflateView() (0 = none), binds its views, joins
 * MyApp's activity stack, then calls onInitView(). RESULT_OK results arrive in onResult.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public BaseActivity baseActivity;
    public MyActivityUtil myActivityUtil;
    @Nullable
    @BindView(R.id.myAppBar)
    public MyAppBar appBar;

    private Unbinder unbinder;

    protected abstract int inflateView();

    protected abstract void onInitView();

    /**
     * Subclasses put @OnClick on their override.
     */
    protected void onClickView(View v) {
    }

    /**
     * The Intent a screen opened for a result returned with RESULT_OK.
     */
    protected void onResult(Intent data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;
        myActivityUtil = new MyActivityUtil(this);
        MyApp.getInstance().pushActivity(this);
        if (inflateView() != 0) {
            setContentView(inflateView());
            unbinder = ButterKnife.bind(this);
        }
        onInitView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            onResult(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        MyApp.getInstance().pullActivity(this);
    }
}
