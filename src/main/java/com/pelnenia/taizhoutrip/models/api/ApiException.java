/*
 * Unchecked exception carrying a server error message; the int-and-message constructor discards
 * the code and keeps only the message text.
 */
package com.pelnenia.taizhoutrip.models.api;

public class ApiException extends RuntimeException {
    public ApiException(int resultCode, String resultMsg) {
        this(getApiExceptionMessage(resultCode, resultMsg));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    private static String getApiExceptionMessage(int code, String message) {
        return message;
    }
}
