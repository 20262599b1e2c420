// Stand-in for the QQ SDK (not served by any registry here): starts QQ's (com.tencent.mobileqq)
// share page for a result and turns its reply into the listener's calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_SHARE_QQ = "com.tencent.mobileqq.action.SHARE_TO_QQ";
    public static final String ACTION_SHARE_QZONE = "com.tencent.mobileqq.action.SHARE_TO_QZONE";
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    /** Extra of QQ's reply: the reason a share failed. */
    public static final String EXTRA_ERROR = "error";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * This stub ignores the context, whereas the QQ SDK's createInstance makes use of it.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, ACTION_SHARE_QQ, REQUEST_QQ_SHARE, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, ACTION_SHARE_QZONE, REQUEST_QZONE_SHARE, params, listener);
    }

    private void share(Activity activity, String action, int requestCode, Bundle params,
                       IUiListener listener) {
        Intent intent = new Intent(action).setPackage(QQ_PACKAGE)
                .putExtra("appId", appId).putExtras(params);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            listener.onError(new UiError(-1, "QQ is not installed"));
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @return whether the result was QQ's reply to a share
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
        } else if (data != null && data.hasExtra(EXTRA_ERROR)) {
            listener.onError(new UiError(resultCode, data.getStringExtra(EXTRA_ERROR)));
        } else {
            listener.onComplete(data == null ? null : data.getExtras());
        }
        return true;
    }
}
