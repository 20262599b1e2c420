/*
 * Launches an external client app to share content through an implicit intent. share first
 * confirms that the client's package is installed and then that it has an activity for the chosen
 * action. If either check fails it shows a toast and stops; only after both pass does it build and
 * start the intent.
 */
package com.sysaren.linkme.lib.share.forbidden;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.sysaren.linkme.lib.widget.ToastUtil;

import java.util.List;

class ShareIntentSender {

    private Context context;
    private final String extraUrlKey = "pingan.com.intent.extra_url";
    private final String extraTitleKey = "pingan.com.intent.extra_title";
    private final String extraImageKey = "pingan.com.intent.extra_image";
    private final String extraDesKey = "pingan.com.intent.extra_des";

    private final String shareAction = "pingan.com.action.share";
    private final String shareTextAction = "pingan.com.action.share_txt";


    public ShareIntentSender(Context context) {
        this.context = context;
    }

    /**
     * isShare 参数如果是True,代表是图文分享(分享内容为url和他的title以及图片),否则代表是纯文本分享(分享内的为text)
     */

    public void share(final String url, final String title,
                      final String image, final String des, final boolean isShare) {


        if (!isAppInstalled("com.pingan.wetalk")) {
            ToastUtil.toast(context, "系统未检测到天下通客户端");
            return;
        }
        // The same isShare flag picks the action here and in setAction below, so the action that
        // was checked is the one that gets launched.
        if (!hasShareActivity(isShare)) {
            ToastUtil.toast(context, "您的天下通版本过旧，暂不支持");
            return;
        }
        // All four extras are attached whichever mode isShare selects; only the action differs
        // between the two modes.
        final Intent intent = new Intent();
        intent.putExtra(extraUrlKey, url);
        intent.putExtra(extraTitleKey, title);
        intent.putExtra(extraImageKey, image);
        intent.putExtra(extraDesKey, des);

        intent.setAction(isShare ? shareAction : shareTextAction);
        context.startActivity(intent);

    }


    /**
     * 从设备中查询对应packageName的应用程序是否存在
     */
    public boolean isAppInstalled(String packageName) {
        // Null or empty names return false without querying the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches a package that was removed with its data kept.
            // A package that is not found throws NameNotFoundException, which is caught below and
            // returns false.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 查询天下通中,是否支持这个分享。主要检查天下通中,是否存在接收这个分享的Activity
     */
    public boolean hasShareActivity(boolean isShare) {
        Intent intent = new Intent();
        if (isShare) {
            intent.setAction(shareAction);
        } else {
            intent.setAction(shareTextAction);
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(
                intent, 0);


        // True when at least one activity resolves the action. With flags 0 the query is not
        // limited to activities that declare the default category.
        return resolveInfos.size() > 0;
    }

}
