/*
 * Horizontal info row built in code: a label taken from android:text, then an end-aligned info
 * TextView that fills the remaining width. LayoutInfoWithFunc adds further views after these two.
 */
package com.pelnenia.taizhoutrip.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 信息行：左边标签（android:text），右边信息文字。
 */
public class LayoutInfo extends LinearLayout {

    private TextView mTvInfo;

    public LayoutInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Reads only android:text, at index 0, copying it into the label before the TypedArray is
        // recycled.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView label = new TextView(context);
        label.setText(a.getText(0));
        a.recycle();
        addView(label);
        mTvInfo = new TextView(context);
        mTvInfo.setGravity(Gravity.END);
        addView(mTvInfo, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setInfoText(String text) {
        mTvInfo.setText(text);
    }

    public void setOnInfoClickListener(final OnInfoClickListener listener) {
        // The listener is set on the whole row, not only on the info text.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onInfoClick(view);
            }
        });
    }

    public interface OnInfoClickListener {
        void onInfoClick(View view);
    }
}
