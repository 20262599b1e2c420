// Stand-in for the QQ SDK (not served by any registry here): receives a share's outcome.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
