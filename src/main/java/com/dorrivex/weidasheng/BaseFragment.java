/*
 * Gives each fragment its host activity, inflates and binds the layout from inflateView, then
 * hands the root view to onInitView; bindings are released in onDestroyView.
 */
package com.dorrivex.weidasheng;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivex.weidasheng.util.MyActivityUtil;

/**
 * Base of the app's fragments, which live in a BaseActivity: inflates inflateView(), binds its
 * views, then calls onInitView(view).
 */
public abstract class BaseFragment extends Fragment {
    public BaseActivity baseActivity;
    public MyActivityUtil myActivityUtil;

    private Unbinder unbinder;

    protected abstract int inflateView();

    protected abstract void onInitView(View rootView);

    /**
     * Subclasses put @OnClick on their override.
     */
    protected void onClickView(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host is not a BaseActivity.
        baseActivity = (BaseActivity) getActivity();
        myActivityUtil = new MyActivityUtil(baseActivity);
        // attachToRoot is false because the returned view is attached to container by the fragment
        // system.
        View view = inflater.inflate(inflateView(), container, false);
        // Binding comes before onInitView so the subclass finds its bound fields already set.
        unbinder = ButterKnife.bind(this, view);
        onInitView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
