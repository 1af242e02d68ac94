/*
 * Stand-in for com.kaopiz.kprogresshud.KProgressHUD (progress HUD library, not served by any registry).
 * Only what the app calls: create, setStyle, setCancellable, show, dismiss.
 * A plain Dialog holding a ProgressBar; shown only over a live Activity.
 */
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private Context mContext;
    private boolean mCancellable = true;
    private Dialog mDialog;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** 仅有一种转圈样式 */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        mCancellable = cancellable;
        return this;
    }

    public KProgressHUD show() {
        // Application 等非 Activity 的 Context 没有窗口, 不显示
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing() || isShowing()) {
            return this;
        }
        if (mDialog == null) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            mDialog.setContentView(new ProgressBar(mContext));
            if (mDialog.getWindow() != null) {
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        mDialog.setCancelable(mCancellable);
        mDialog.show();
        return this;
    }

    private boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            mDialog.dismiss();
        }
    }
}
