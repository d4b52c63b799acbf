// Stand-in for the QQ open SDK's UiError (own code, written from the callers).
package com.tencent.tauth;

/** a: the error code; b: the error message (the callers' names). */
public class UiError {

    public int a;
    public String b;

    public UiError(int code, String message) {
        a = code;
        b = message;
    }
}
