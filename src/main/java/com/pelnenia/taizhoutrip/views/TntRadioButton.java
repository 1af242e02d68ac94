/*
 * Radio button with only the inflation constructor, so layouts can create it but code cannot with
 * a Context alone.
 */
package com.pelnenia.taizhoutrip.views;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * 底部标签等处使用的单选按钮。
 */
public class TntRadioButton extends AppCompatRadioButton {

    public TntRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
