/*
 * EditText that exposes its content as a String. getText() is converted on each call, and
 * setInputText replaces the whole content.
 */
package com.pelnenia.taizhoutrip.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 通用输入框，XML 中用 android:hint 和 android:inputType（由 EditText 自己读取）。
 */
public class InputCommon extends AppCompatEditText {

    public InputCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getInputText() {
        return getText().toString();
    }

    public void setInputText(String text) {
        setText(text);
    }
}
