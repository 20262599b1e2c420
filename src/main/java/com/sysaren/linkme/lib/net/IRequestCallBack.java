package com.sysaren.linkme.lib.net;

/**
 * Gets the parsed reply of a request, or why it failed; called on the main thread.
 */
public interface IRequestCallBack<T> {

    void onSuccess(T response);

    void onFailure(Exception error);
}
