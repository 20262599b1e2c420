/*
 * Drives the share module's result handling under Robolectric and checks the JavaScript URL loaded
 * into the registered WebView, the toasts shown and the lines logged under Lg.TAG. Replies arrive
 * three ways: QQ's activity result through onActivityResultData, WeChat's reply as a BusEvent
 * posted on the bus, and Weibo's reply in the Intent that starts WeiboEntryActivity. setUp must
 * reset the handler's static context before newShareApps, register the WebView, and then store no
 * user. Each test then sets share info, rule code or a session as it needs.
 */
package com.sysaren.linkme.lib.share;

import static com.sysaren.linkme.lib.share.ShareTestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.sysaren.linkme.lib.bisauth.entity.UserData;
import com.sysaren.linkme.lib.bisbus.ILibBisBusContract;
import com.sysaren.linkme.lib.bisbus.entity.BusEvent;
import com.sysaren.linkme.lib.share.entity.ResultType;
import com.sysaren.linkme.lib.share.entity.ShareType;
import com.sysaren.linkme.lib.share.forbidden.ShareComp;
import com.sysaren.linkme.lib.share.forbidden.ShareResponseHandler;
import com.sysaren.linkme.lib.share.forbidden.weiboapi.WeiboEntryActivity;
import com.sysaren.linkme.lib.storage.ILibStorageContract;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShareResultTest {

    private final ILibShareContract share = ILibShareContract.Factory.getSingleInstance();
    private Activity activity;
    private WebView webView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        // As in a new app process: the handler keeps the first context that it is given.
        ReflectionHelpers.setStaticField(ShareResponseHandler.class, "context", null);
        share.newShareApps(activity);
        share.getShareResponse().registerWebView(webView);
        // With no user stored at all, successes still reach the page, as the QQ test shows. An
        // empty session id, by contrast, blocks them, as the last test shows.
        storeUser(null);
    }

    private void storeUser(String jsessionid) {
        UserData user = null;
        if (jsessionid != null) {
            user = new UserData();
            user.jsessionid = jsessionid;
        }
        ILibStorageContract.Factory.getSingleInstance(activity).getLocalData()
                .saveUserData(RuntimeEnvironment.getApplication(), user);
    }

    private String page() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Builds the exact URL the page should get. For example, js("cancel", "qqZone") gives
     * javascript:_onNativeResponse("opAppShare",'{"status":"cancel","appShareTo":"qqZone"}').
     */
    private static String js(String status, String app) {
        return "javascript:_onNativeResponse(\"opAppShare\",'{\"status\":\"" + status
                + "\",\"appShareTo\":\"" + app + "\"}')";
    }

    @Test
    public void qqRepliesReachThePage() {
        // Both the QQ and the QZone request codes are expected to report qqZone as the target.
        share.onActivityResultData(Tencent.REQUEST_QQ_SHARE, Activity.RESULT_OK, new Intent());
        assertEquals(js("success", "qqZone"), page());
        // Any result code other than RESULT_OK makes the QQ stub call onCancel, even when the data
        // is null.
        share.onActivityResultData(Tencent.REQUEST_QZONE_SHARE, Activity.RESULT_CANCELED, null);
        assertEquals(js("cancel", "qqZone"), page());
        // An OK result that carries the error extra goes to onError. The page sees it as fail, and
        // the log records the message as errorMsg with result error.
        share.onActivityResultData(Tencent.REQUEST_QQ_SHARE, Activity.RESULT_OK,
                new Intent().putExtra(Tencent.EXTRA_ERROR, "no network"));
        assertEquals(js("fail", "qqZone"), page());
        assertTrue(logged("\"errorMsg\":\"no network\",\"result\":\"error\""));
    }

    @Test
    public void weChatCodesMapToResultsAndToasts() {
        // The share info set here decides the app name used for WeChat replies: WX gives weChat,
        // and WXPYQ further down gives wechatmoment.
        share.getShareResponse().setShareInfo(ShareType.WX, "a");
        // Each row holds the reply's errCode, the expected page status and the expected toast. -4
        // and -5 both give fail but show different toasts.
        Object[][] cases = {
                {0, "success", R.string.errcode_success},
                {-2, "cancel", R.string.errcode_cancel},
                {-4, "fail", R.string.errcode_deny},
                {-5, "fail", R.string.errcode_unknown},
        };
        for (Object[] c : cases) {
            Bundle reply = new Bundle();
            reply.putInt("errCode", (Integer) c[0]);
            reply.putString("errStr", "reason " + c[0]);
            // Page and toast are checked straight after post, so the test relies on the reply
            // being handled within the post call.
            ILibBisBusContract.Factory.getSingleInstance().post(new BusEvent(30, reply));
            assertEquals(js((String) c[1], "weChat"), page());
            assertEquals(activity.getString((Integer) c[2]), ShadowToast.getTextOfLatestToast());
        }
        // Only the last case's errStr is looked for in the log.
        assertTrue(logged("\"errorMsg\":\"reason -5\""));

        share.getShareResponse().setShareInfo(ShareType.WXPYQ, "a");
        // An empty Bundle, with no errCode at all, is expected to count as a success, the same as
        // errCode 0.
        ILibBisBusContract.Factory.getSingleInstance().post(new BusEvent(30, new Bundle()));
        assertEquals(js("success", "wechatmoment"), page());
    }

    @Test
    public void weiboCodesReachThePageAndThePageFinishes() {
        String[] statuses = {"success", "cancel", "fail"};
        // The loop index doubles as the Weibo error code: 0 gives success, 1 gives cancel and 2
        // gives fail.
        for (int code = 0; code < statuses.length; code++) {
            Intent reply = new Intent(activity, WeiboEntryActivity.class)
                    .putExtra("_weibo_resp_errcode", code).putExtra("_weibo_resp_errstr", "e");
            // Building the entry activity with the reply Intent is enough to deliver the reply.
            // The Weibo SDK reads the error code from that Intent, and the activity is expected to
            // finish itself afterwards.
            Activity entry = Robolectric.buildActivity(WeiboEntryActivity.class, reply).setup().get();
            assertEquals(js(statuses[code], "sina"), page());
            assertTrue(entry.isFinishing());
        }
    }

    @Test
    public void pageCallbackFollowsTheRegistration() {
        IShareResponse response = share.getShareResponse();
        // Registering with a callback name adds it as a third argument to _onNativeResponse, as
        // the assertion below shows.
        response.registerWebView(webView, "cb");
        response.setRuleCode("R9");
        response.setShareInfo(ShareType.QZONE, "act9");
        response.setErrorMsg("none");
        response.onResponseResult(ResultType.type_cancel, ShareComp.ShareTo.qqZone);
        assertEquals("javascript:_onNativeResponse(\"opAppShare\",'{\"status\":\"cancel\","
                + "\"appShareTo\":\"qqZone\"}',\"cb\")", page());
        // The log line combines the action id and type from setShareInfo, the error message, the
        // result and the rule code set above.
        assertTrue(logged("WIFI_SHARE_RESULT {\"actionId\":\"act9\",\"type\":\"QZONE\",\"errorMsg\":\"none\","
                + "\"result\":\"cancel\",\"ruleCode\":\"R9\"}"));

        // Registering again without a callback name drops the third argument.
        response.registerWebView(webView);
        response.onResponseResult(ResultType.type_error, ShareComp.ShareTo.qq);
        assertEquals(js("fail", "qq"), page());

        WebView other = new WebView(activity);
        response.registerWebView(other, "cb", "ext");
        // After unRegisterWebView, no URL reaches the WebView that was registered last.
        response.unRegisterWebView();
        response.onResponseResult(ResultType.type_error, ShareComp.ShareTo.qq);
        assertNull(shadowOf(other).getLastLoadedUrl());
    }

    @Test
    public void successReachesThePageOnlyForASignedInSession() {
        // An empty session id keeps the success from the page, while a non-empty one lets it
        // through.
        storeUser("");
        share.getShareResponse().onResponseResult(ResultType.type_success, ShareComp.ShareTo.sina);
        assertNull(page());
        storeUser("S1");
        share.getShareResponse().onResponseResult(ResultType.type_success, ShareComp.ShareTo.sina);
        assertEquals(js("success", "sina"), page());
    }
}
