/*
 * Verification-code row built in code. It holds a number-only EditText that takes the remaining
 * width, then a button. Clicks on the button are forwarded to a listener, and countDown disables
 * the button while it counts seconds on its label.
 */
package com.pelnenia.taizhoutrip.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelnenia.taizhoutrip.R;

/**
 * 验证码输入框：左边输入框（android:hint），右边“获取验证码”按钮。
 */
public class InputVerify extends LinearLayout {

    private EditText mEtVerify;
    private Button mBtnVerify;

    public InputVerify(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:hint is read, at index 0, and the TypedArray is recycled once its text is
        // copied into the field.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        mEtVerify = new EditText(context);
        mEtVerify.setHint(a.getText(0));
        mEtVerify.setInputType(InputType.TYPE_CLASS_NUMBER);
        a.recycle();
        addView(mEtVerify, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBtnVerify = new Button(context);
        mBtnVerify.setText(R.string.views_verify_get);
        addView(mBtnVerify);
    }

    public String getVerifyText() {
        return mEtVerify.getText().toString();
    }

    //倒计时：按钮不可点并显示剩余秒数，结束后恢复
    public void countDown(final int seconds) {
        // Each step posts itself again one second later with seconds - 1. For example,
        // countDown(3) shows 3, 2 and 1 one second apart, then at 0 re-enables the button and
        // restores its label.
        if (seconds <= 0) {
            mBtnVerify.setEnabled(true);
            mBtnVerify.setText(R.string.views_verify_get);
            return;
        }
        mBtnVerify.setEnabled(false);
        mBtnVerify.setText(getContext().getString(R.string.views_verify_seconds, seconds));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                countDown(seconds - 1);
            }
        }, 1000);
    }

    public void setOnBtnVerifyClickListener(final OnBtnVerifyClickListener listener) {
        mBtnVerify.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBtnVerifyClick(view);
            }
        });
    }

    public interface OnBtnVerifyClickListener {
        void onBtnVerifyClick(View view);
    }
}
