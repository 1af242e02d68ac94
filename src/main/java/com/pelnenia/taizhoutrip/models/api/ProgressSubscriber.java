/*
 * Bridges an ApiResult stream to a ResponseListener and can show a non-cancellable spinner from
 * onStart until onCompleted or onError. onNext hands the result's message and payload to onSuccess
 * without checking them, and onError turns the failure into a message for onFail.
 */
package com.pelnenia.taizhoutrip.models.api;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<ApiResult<T>> {
    private ResponseListener<T> mResponseListener;
    private Context mContext;
    private KProgressHUD mProgressHUD;
    private boolean mShowProgress;

    /**
     * Builds the spinner even when showProgress is false, but it is only shown when that flag is
     * set.
     */
    public ProgressSubscriber(ResponseListener<T> responseListener, boolean showProgress, Context context) {
        mResponseListener = responseListener;
        mContext = context;
        mShowProgress = showProgress;
        mProgressHUD = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false);
    }

    /**
     * Leaves the HUD null and mShowProgress false, so no spinner appears and no Context is needed.
     */
    public ProgressSubscriber(ResponseListener<T> responseListener) {
        mResponseListener = responseListener;
    }

    @Override
    public void onStart() {
        if (mShowProgress && mProgressHUD != null) {
            mProgressHUD.show();
        }
    }

    @Override
    public void onCompleted() {
        if (mShowProgress && mProgressHUD != null) {
            mProgressHUD.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Timeouts and refused connections get fixed network messages, while other errors pass
        // their own message, which may be null.
        String msg = e.getMessage();
        if (e instanceof SocketTimeoutException) {
            msg = "请求超时，请检查您的网络状态";
        } else if (e instanceof ConnectException) {
            msg = "网络中断，请检查您的网络状态";
        }

        if (mShowProgress && mProgressHUD != null) {
            mProgressHUD.dismiss();
        }

        if (mResponseListener != null) {
            mResponseListener.onFail(msg);
        }
    }

    @Override
    public void onNext(ApiResult<T> result) {
        if (mResponseListener != null) {
            mResponseListener.onSuccess(result.getMessage(), result.getResult());
        }
    }
}
