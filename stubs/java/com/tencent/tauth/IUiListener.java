// Stand-in for the QQ open SDK's IUiListener (own code, written from the callers).
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
