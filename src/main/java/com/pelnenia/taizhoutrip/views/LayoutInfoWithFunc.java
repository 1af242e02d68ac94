/*
 * Appends a button after LayoutInfo's label and info text, so the row reads label, info, button.
 * The button's text comes from android:hint, and its clicks and enabled state are passed through
 * to callers.
 */
package com.pelnenia.taizhoutrip.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 带功能按钮的信息行：标签（android:text）、信息文字、功能按钮（文字取 android:hint）。
 */
public class LayoutInfoWithFunc extends LayoutInfo {

    private Button mBtnFunc;

    public LayoutInfoWithFunc(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read again here because the super constructor has already recycled
        // its own TypedArray, which held only android:text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        mBtnFunc = new Button(context);
        mBtnFunc.setText(a.getText(0));
        a.recycle();
        addView(mBtnFunc);
    }

    public void setFuncEnable(boolean enable) {
        mBtnFunc.setEnabled(enable);
    }

    public void setOnBtnFuncClickListener(final OnBtnFucClickListener listener) {
        mBtnFunc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBtnFuncClick(view);
            }
        });
    }

    public interface OnBtnFucClickListener {
        void onBtnFuncClick(View view);
    }
}
