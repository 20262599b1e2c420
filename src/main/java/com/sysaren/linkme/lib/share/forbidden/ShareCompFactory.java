/*
 * Implements the share library contract by creating ShareComp instances through the matching
 * constructors and exposing the ShareResponseHandler singleton that those instances report into.
 * Tencent activity results must arrive through onActivityResultData, which forwards them to
 * ShareComp's static listener; onActivityResult does nothing.
 */
package com.sysaren.linkme.lib.share.forbidden;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sysaren.linkme.lib.share.ILibShareContract;
import com.sysaren.linkme.lib.share.IShareApps;
import com.sysaren.linkme.lib.share.IShareResponse;

public final class ShareCompFactory implements ILibShareContract {

    @Override
    public IShareApps newShareApps(Context context) {
        return new ShareComp(context);
    }

    @Override
    public IShareApps newShareApps(Context context, View view) {
        return new ShareComp(context, view);
    }

    /**
     * Only this variant parses a JSON message, and like the view variant it opens the share popup
     * at once.
     */
    @Override
    public IShareApps newShareApps(Context context, View view, String shareMsg, String sharedPageUrl) {
        return new ShareComp(context, view, shareMsg, sharedPageUrl);
    }

    @Override
    public IShareResponse getShareResponse() {
        // Returns the same singleton that ShareComp writes share types, rule codes and results
        // into, so callers see outcomes here.
        return ShareResponseHandler.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // nothing to do
    }

    @Override
    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        // Routes Tencent results to ShareComp's static listener, so a QQ or Qzone share only
        // reports a result when the host Activity forwards its activity result here.
        ShareComp.handleActivityResult(requestCode, resultCode, data);
    }
}
