/*
 * Stand-in for com.gongwen.marqueen.SimpleMF (marquee library, not served by any registry).
 * Marquee factory: keeps the data items and makes one single-line TextView per item.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMF<E extends CharSequence> {
    private Context mContext;
    private List<E> mDatas = new ArrayList<>();
    private List<TextView> mViews = new ArrayList<>();

    public SimpleMF(Context context) {
        mContext = context;
    }

    public void setData(List<E> datas) {
        mDatas = datas == null ? new ArrayList<E>() : datas;
        mViews.clear();
        for (E data : mDatas) {
            TextView textView = new TextView(mContext);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(data);
            mViews.add(textView);
        }
    }

    List<E> getData() {
        return mDatas;
    }

    List<TextView> getMarqueeViews() {
        return mViews;
    }
}
