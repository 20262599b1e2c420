/*
 * Static helpers that show short toasts from a string or a string resource id. The OK and Fail
 * variants resolve an id through Context.getString and then show the same plain short toast as
 * toast().
 */
package com.sysaren.linkme.lib.widget;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void toastWithIconOk(Context context, int resId) {
        toastWithIconOk(context, context.getString(resId));
    }

    public static void toastWithIconOk(Context context, String text) {
        toast(context, text);
    }

    public static void toastWithIconFail(Context context, int resId) {
        toastWithIconFail(context, context.getString(resId));
    }

    public static void toastWithIconFail(Context context, String text) {
        toast(context, text);
    }
}
