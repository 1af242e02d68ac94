/*
 * Fragment base that inflates its layout once and returns the same view from every later
 * onCreateView, plus context and toast helpers for subclasses.
 */
package com.pelnenia.taizhoutrip.uis.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * 缓存视图的 Fragment：布局只在第一次创建，之后复用同一个视图。
 */
public class TntCacheFragment extends Fragment {

    private View mContentView;

    /**
     * The callback runs only on the first inflation, so bindings and data loads placed in it
     * happen once per fragment instance.
     */
    protected View setContentView(LayoutInflater inflater, ViewGroup container, int layout, IFirstViewCreated callback) {
        if (mContentView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            mContentView = inflater.inflate(layout, container, false);
            callback.onFirstViewCreated(mContentView);
        } else if (mContentView.getParent() != null) {
            //复用前先从旧的父视图移除
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    public Fragment getFragmentContext() {
        return this;
    }

    public Activity getActivityContext() {
        return getActivity();
    }

    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public interface IFirstViewCreated {
        void onFirstViewCreated(View view);
    }
}
