package com.sysaren.linkme.lib.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.sysaren.linkme.immutable.log.Lg;
import com.sysaren.linkme.lib.share.entity.ShareItem;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests do as the phone would: install WeChat or QQ, look at the panel, wait for replies.
 */
final class ShareTestSupport {

    private ShareTestSupport() {
    }

    /** Installs WeChat or QQ with an activity for each of the given actions. */
    static void install(String packageName, String... actions) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        for (String action : actions) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = packageName;
            info.activityInfo.name = packageName + ".ShareActivity";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(action).setPackage(packageName), info);
        }
    }

    static void installWeChat() {
        install(WXAPIFactory.WECHAT_PACKAGE, WXAPIFactory.ACTION_SEND);
    }

    static void installQq() {
        install(Tencent.QQ_PACKAGE, Tencent.ACTION_SHARE_QQ, Tencent.ACTION_SHARE_QZONE);
    }

    static PopupWindow panel() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static GridView grid() {
        return (GridView) panel().getContentView().findViewById(R.id.gv_share);
    }

    /** The icon ids of the panel's items, in order. */
    static List<Integer> items() {
        List<Integer> ids = new ArrayList<>();
        ListAdapter adapter = grid().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(((ShareItem) adapter.getItem(i)).iconId);
        }
        return ids;
    }

    /** Clicks the panel's item with this icon id. */
    static void pick(int iconId) {
        int position = items().indexOf(iconId);
        grid().performItemClick(null, position, position);
    }

    static Intent startedBy(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Lg.TAG)) {
            if (String.valueOf(item.msg).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds, its clock going a
     * tenth as fast as the real one.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            Thread.sleep(10);
        }
    }
}
