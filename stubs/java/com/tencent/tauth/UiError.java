// Stand-in for the QQ open SDK's UiError (own code, written from the callers).
package com.tencent.tauth;

/** The error code and message of a failed share. */
public class UiError {

    public int errorCode;
    public String errorMessage;

    public UiError(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }
}
