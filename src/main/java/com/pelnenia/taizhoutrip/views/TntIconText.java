/*
 * TextView whose icon text is set like any other text through setIconText; the class adds no
 * typeface handling of its own.
 */
package com.pelnenia.taizhoutrip.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 图标文字：显示图标字符串（android:text 或 setIconText），用系统字体。
 */
public class TntIconText extends AppCompatTextView {

    public TntIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconText(String iconText) {
        setText(iconText);
    }
}
