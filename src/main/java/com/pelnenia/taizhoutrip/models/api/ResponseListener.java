/*
 * Callbacks through which ProgressSubscriber reports each request's outcome.
 */
package com.pelnenia.taizhoutrip.models.api;

public interface ResponseListener<T> {
    void onSuccess(String msg, T result);
    void onFail(String message);
}
