/*
 * Declares the entry points of the share library: building a share popup from a context, an
 * optional anchor view and message, reaching the share-result collector, and passing activity
 * results in. Factory hands out one shared implementation, created lazily.
 */
package com.sysaren.linkme.lib.share;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.view.View;

import com.sysaren.linkme.lib.share.forbidden.ShareCompFactory;

public interface ILibShareContract {

    /**
     * 分享弹出窗
     */
    IShareApps newShareApps(Context context);

    IShareApps newShareApps(Context context, View v);

    IShareApps newShareApps(Context context, View v, String shareMsg, String sharedPageUrl);

    /**
     * 收集分享返回结果
     */
    IShareResponse getShareResponse();

    void onActivityResultData(int requestCode, int resultCode, Intent data);

    /**
     * Activity.onActivityResult
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    @Keep
    class Factory {
        private static final Object lock = new Object();
        private static ILibShareContract instance;

        /**
         * Holding lock for both the null check and the assignment means concurrent first callers
         * still get a single ShareCompFactory.
         */
        public static ILibShareContract getSingleInstance() {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ShareCompFactory();
                }
                return instance;
            }
        }
    }

}
