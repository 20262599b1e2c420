/*
 * Receives share results, either from bus events with id 30 or from direct onResponseResult calls,
 * and reports each one to tracking and to the registered page. Callers call init to supply the
 * context and the tracking recorder. Before a share they call setShareInfo and setRuleCode, plus a
 * registerWebView overload to choose where and how the page is told. handleBusEvent maps the
 * event's errCode to a result, stores any error text and then hands off to onResponseResult.
 * onResponseResult shows a toast for some targets, records the result and injects the JavaScript
 * callback.
 */
package com.sysaren.linkme.lib.share.forbidden;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sysaren.linkme.immutable.log.Lg;
import com.sysaren.linkme.lib.bisauth.entity.UserData;
import com.sysaren.linkme.lib.bisbus.ILibBisBusContract;
import com.sysaren.linkme.lib.bisbus.entity.BusEvent;
import com.sysaren.linkme.lib.share.IShareResponse;
import com.sysaren.linkme.lib.share.R;
import com.sysaren.linkme.lib.share.entity.ResultType;
import com.sysaren.linkme.lib.share.entity.ShareType;
import com.sysaren.linkme.lib.storage.ILibStorageContract;
import com.sysaren.linkme.lib.tracking.IDataRecord;
import com.sysaren.linkme.lib.tracking.ILibTrackingContract;
import com.sysaren.linkme.lib.tracking.entity.DataRecordType;
import com.sysaren.linkme.lib.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import rx.functions.Action1;

/**
 * Singleton whose state lives in static fields, so every caller shares one registered WebView, one
 * pending share's info and one context. Results go back to the page as
 * _onNativeResponse("opAppShare", json[, callbackName]) calls; a failure or cancel also passes the
 * registered extra data after the callback name.
 */
public class ShareResponseHandler implements IShareResponse {

    /**
     * Created lazily by getInstance, and the bus subscription is made at the moment of creation.
     */
    private static ShareResponseHandler instance;
    private static Context context;
    private static ShareType shareType;
    private static IDataRecord dataRecord;
    private static WebView webView = null;
    // 上一个 H5的js函数名称
    private static String preCallBackName = "";
    // 上一个 H5 回调的扩展字段
    private static String preCallBackExtData = "";

    private static String ruleCode = "";
    private static String actionId = "";
    private static String errorMsg = "";

    public static ShareResponseHandler getInstance() {

        if (instance == null) {
            instance = new ShareResponseHandler();
            // Subscribing only here ties the bus listener to instance creation; later calls reuse
            // the stored instance without subscribing again.
            registerBusListener();
        }
        return instance;
    }

    private static void registerBusListener() {
        ILibBisBusContract.Factory.getSingleInstance()
                .toObservable()
                .subscribe(new Action1<BusEvent>() {
                    @Override
                    public void call(BusEvent busEvent) {
                        // The try keeps an exception from one event confined to a log line, so it
                        // does not end the subscription through the error callback below.
                        try {
                            handleBusEvent(busEvent);
                        } catch (Exception e) {
                            Lg.e("Exception", e);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Lg.e("registerBus Throwable", throwable);
                        // An RxJava subscription ends after an error, so a new subscription is
                        // made to keep receiving events; each error adds one log entry and one
                        // resubscription.
                        registerBusListener();
                    }
                });
    }

    private static void handleBusEvent(BusEvent event) {
        // 30: share response event
        if (null != event && null != context
                && event.getId() == 30) {

            // A WX share type maps to weChat; any other value, null included, maps to
            // wechatmoment.
            ShareComp.ShareTo shareTo = ShareComp.ShareTo.weChat;
            if (shareType == ShareType.WX) {
                shareTo = ShareComp.ShareTo.weChat;
            } else {
                shareTo = ShareComp.ShareTo.wechatmoment;
            }

            Bundle bundle = event.getExtra();

            // Bundle.getInt returns 0 for a missing key, so an extra without errCode is handled as
            // a success. A null bundle throws here, and the listener's catch logs it.
            int code = bundle.getInt("errCode");
            int msgId;

            String msg = "";

            // 0 is success, -2 is cancel, and -4 and every other code are errors; msgId remembers
            // the case for the toast below.
            switch (code) {
                case 0:
                    Lg.d("##### 分享成功");
                    getInstance().onResponseResult(ResultType.type_success, shareTo);
                    msgId = R.string.errcode_success;
                    break;
                case -2:
                    Lg.d("##### 取消分享");
                    getInstance().onResponseResult(ResultType.type_cancel, shareTo);
                    msgId = R.string.errcode_cancel;
                    break;
                case -4:

                    Lg.d("##### 分享被拒绝");
                    msg = bundle.getString("errStr", "");
                    // The error text is stored before onResponseResult so that recordShareResult
                    // includes it in the tracking payload.
                    getInstance().setErrorMsg(msg);
                    getInstance().onResponseResult(ResultType.type_error, shareTo);
                    msgId = R.string.errcode_deny;

                    break;
                default:
                    Lg.d("##### 分享返回");
                    msg = bundle.getString("errStr", "");
                    getInstance().setErrorMsg(msg);
                    getInstance().onResponseResult(ResultType.type_error, shareTo);
                    msgId = R.string.errcode_unknown;
                    break;
            }
            // Only the success case gets the OK icon; cancel, deny and unknown codes all show the
            // fail icon.
            if (msgId == R.string.errcode_success) {
                ToastUtil.toastWithIconOk(context,
                        msgId);
            } else {
                ToastUtil.toastWithIconFail(context,
                        msgId);
            }
        }
    }

    public void init(Context context) {
        // Only the first non-null context is kept. Later calls leave it unchanged but still
        // replace the tracking recorder.
        if (ShareResponseHandler.context == null) {
            ShareResponseHandler.context = context;
        }
        dataRecord = ILibTrackingContract.Factory.getSingleInstance().getDataRecord();
    }

    /**
     * 取消 webview注册
     */
    @Override
    public void unRegisterWebView() {
        // With webView null, onResponseResult skips every page notification but still records the
        // result and shows toasts.
        webView = null;
        preCallBackName = "";
        preCallBackExtData = "";
    }

    @Override
    public void registerWebView(WebView webView) {
        // Each registerWebView overload replaces the previous registration. Arguments an overload
        // does not take are reset to empty, so an earlier callback name or extra data is not
        // carried over.
        ShareResponseHandler.webView = webView;
        preCallBackName = "";
        preCallBackExtData = "";
    }

    @Override
    public void registerWebView(WebView webView, String methodName) {
        ShareResponseHandler.webView = webView;
        preCallBackName = methodName;
        preCallBackExtData = "";
    }

    @Override
    public void registerWebView(WebView webView, String methodName, String extData) {
        ShareResponseHandler.webView = webView;
        preCallBackName = methodName;
        preCallBackExtData = extData;
    }

    @Override
    public void setRuleCode(String ruleCode) {
        ShareResponseHandler.ruleCode = ruleCode;
    }

    @Override
    public void setShareInfo(ShareType shareType, String actionId) {
        // handleBusEvent reads the share type to choose the target, and recordShareResult reads
        // both values; they stay until the next call.
        ShareResponseHandler.shareType = shareType;
        ShareResponseHandler.actionId = actionId;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        ShareResponseHandler.errorMsg = errorMsg;
    }

    @Override
    public void onResponseResult(ResultType result, ShareComp.ShareTo shareTo) {

        // Without a context nothing happens: no toast, no tracking and no page callback.
        if (context == null) {
            Lg.d("ShareResponse onResponseResult mContext is null");
            return;
        }

        // The enum constant name is placed unescaped inside the single-quoted JSON literal. As a
        // Java identifier it contains no quote or backslash that could break the literal.
        String appName = shareTo.name();

        switch (result) {
            case type_error:

                // Toasts here cover only the targets named qq and qqZone; the weChat targets get
                // their toast in handleBusEvent.
                if ("qq".equals(appName) || "qqZone".equals(appName)) {
                    ToastUtil.toastWithIconFail(context, "分享失败");
                }
                // With a callback name, the page gets it as a third argument, and the extra data as
                // a fourth; without one, the two-argument form is used.
                if (webView != null) {
                    if (!TextUtils.isEmpty(preCallBackName)) {
                        if (!TextUtils.isEmpty(preCallBackExtData)) {
                            webView.loadUrl("javascript:_onNativeResponse(\"opAppShare\",'{\"status\":\"fail\",\"appShareTo\":\"" + appName + "\"}'," + jsString(preCallBackName) + "," + jsString(preCallBackExtData) + ")");
                        } else {
                            webView.loadUrl("javascript:_onNativeResponse(\"opAppShare\",'{\"status\":\"fail\",\"appShareTo\":\"" + appName + "\"}'," + jsString(preCallBackName) + ")");
                        }
                    } else {
                        webView.loadUrl("javascript:_onNativeResponse(\"opAppShare\",'{\"status\":\"fail\",\"appShareTo\":\"" + appName + "\"}')");
                    }
                }
                // Recording runs after the page call, and it also runs when no page is registered.
                recordShareResult("error");
                break;

            case type_success:

                if ("qq".equals(appName) || "qqZone".equals(appName)) {
                    ToastUtil.toastWithIconOk(context, "分享成功");
                }

                Lg.d("ShareResponse ruleCode: " + ruleCode);

                // Success is recorded before the user data check, so it is tracked on every path
                // below, including the early return.
                recordShareResult("success");

                final UserData userData = ILibStorageContract.Factory.getSingleInstance(context).getLocalData()
                        .getUserData(context, UserData.class);

                // With no stored user, the page is told of the success and the method returns
                // early. None of the success messages pass the extra data argument.
                if (userData == null) {

                    if (webView != null) {

                        String loadData = "";
                        if (!TextUtils.isEmpty(preCallBackName)) {
                            loadData = "javascript:_onNativeResponse(\"opAppShare\",'{\"status\":\"success\",\"appShareTo\":\"" + appName + "\"}'," + jsString(preCallBackName) + ")";
                        } else {
                            loadData = "javascript:_onNativeResponse(\"opAppShare\",'{\"status\":\"success\",\"appShareTo\":\"" + appName + "\"}')";
                        }
                        Lg.i("userData is null notify h5 share success " + "loadData " + loadData);
                        webView.loadUrl(loadData);
                    } else {
                        Lg.i("userData is null and mWebView is null needn't notify ");
                    }
                    return;
                }

                // A stored user with an empty jsessionid gets no page callback, only the log line.
                if (!TextUtils.isEmpty(userData.jsessionid)) {
                    Lg.d("分享送金币...");
                    if (webView != null) {

                        Lg.d("不满足分享送金币: h5页面有些分享不加金币...");
                        String loadData = "";
                        if (!TextUtils.isEmpty(preCallBackName)) {
                            loadData = "javascript:_onNativeResponse(\"opAppShare\",'{\"status\":\"success\",\"appShareTo\":\"" + appName + "\"}'," + jsString(preCallBackName) + ")";
                        } else {
                            loadData = "javascript:_onNativeResponse(\"opAppShare\",'{\"status\":\"success\",\"appShareTo\":\"" + appName + "\"}')";
                        }
                        webView.loadUrl(loadData);
                    }
                } else {
                    Lg.d("不满足分享送金币...");
                }

                break;

            case type_cancel:

                // Unlike the error case, cancel is recorded before the toast and the page call.
                recordShareResult("cancel");
                if ("qq".equals(appName) || "qqZone".equals(appName)) {
                    ToastUtil.toastWithIconFail(context, "取消分享");
                }
                if (webView != null) {
                    if (!TextUtils.isEmpty(preCallBackName)) {
                        if (!TextUtils.isEmpty(preCallBackExtData)) {
                            webView.loadUrl("javascript:_onNativeResponse(\"opAppShare\",'{\"status\":\"cancel\",\"appShareTo\":\"" + appName + "\"}'," + jsString(preCallBackName) + "," + jsString(preCallBackExtData) + ")");
                        } else {
                            webView.loadUrl("javascript:_onNativeResponse(\"opAppShare\",'{\"status\":\"cancel\",\"appShareTo\":\"" + appName + "\"}'," + jsString(preCallBackName) + ")");
                        }
                    } else {
                        webView.loadUrl("javascript:_onNativeResponse(\"opAppShare\",'{\"status\":\"cancel\",\"appShareTo\":\"" + appName + "\"}')");
                    }
                }
                break;

        }
    }


    /**
     * Builds a tracking record from the stored share fields, with errorMsg holding the value last
     * passed to setErrorMsg. Any exception is logged and swallowed, including one from a recorder
     * that init never set, so the caller carries on.
     */
    private static void recordShareResult(String result) {
        try {
            JSONObject json = new JSONObject();
            json.put("actionId", actionId);
            json.put("type", shareType);
            json.put("errorMsg", errorMsg);
            json.put("result", result);
            json.put("ruleCode", ruleCode);
            dataRecord.recordAction(DataRecordType.Actions.WIFI_SHARE_RESULT, json.toString());
        } catch (JSONException e) {
            Lg.e("JSONException", e);
        } catch (Exception e) {
            Lg.e("Exception", e);
        }
    }

    /**
     * Returns value as a double-quoted JavaScript string literal. Callers pass only values that
     * TextUtils.isEmpty has confirmed are non-empty, because a null would throw here.
     */
    private static String jsString(String value) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '_' || c == '$' || c == '.') {
                sb.append(c);
            } else {
                // Locale.US keeps the hex digits ASCII whatever the device locale is. Each char of
                // a surrogate pair is escaped on its own, and JavaScript reads the two escapes
                // back as the same code point.
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.append('"').toString();
    }

}
