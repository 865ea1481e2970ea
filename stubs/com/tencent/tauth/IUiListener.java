// Stand-in for the QQ SDK's result callback (not served): how sign-in, share and profile requests answer.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
