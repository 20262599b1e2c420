/*
 * Builds a web-page share message, shows a popup of share targets, and sends the chosen content to
 * WeChat through its SDK or to QQ and Qzone through the Tencent SDK. The public constructor parses
 * a JSON message, then shows the popup and creates the SDK clients. The package constructors start
 * from a blank message and leave the content to setShareMsg and the doShare methods. Each popup
 * click records a tracking action and stores the target and action id in the ShareResponseHandler
 * singleton. QQ and Qzone results come back through handleActivityResult into the static
 * uiListener, which reports them to that same singleton.
 */
package com.sysaren.linkme.lib.share.forbidden;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.sysaren.linkme.immutable.log.Lg;
import com.sysaren.linkme.immutable.utils.ImageUtil;
import com.sysaren.linkme.immutable.utils.StringUtil;
import com.sysaren.linkme.lib.share.IShareApps;
import com.sysaren.linkme.lib.share.R;
import com.sysaren.linkme.lib.share.entity.ResultType;
import com.sysaren.linkme.lib.share.entity.ShareItem;
import com.sysaren.linkme.lib.share.entity.ShareType;
import com.sysaren.linkme.lib.share.forbidden.protocol.Urls;
import com.sysaren.linkme.lib.share.forbidden.widget.SharePopup;
import com.sysaren.linkme.lib.storage.ILibStorageContract;
import com.sysaren.linkme.lib.tracking.IDataRecord;
import com.sysaren.linkme.lib.tracking.ILibTrackingContract;
import com.sysaren.linkme.lib.tracking.entity.DataRecordType;
import com.sysaren.linkme.lib.widget.ToastUtil;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * 分享工具类
 */
public class ShareComp implements IShareApps {
    // 用于存储分享信息
    private ShareMessage shareMessage;
    /**
     * Static, so each new instance overwrites it with the tracking singleton's record. The popup
     * click listener uses it to log which target was chosen.
     */
    private static IDataRecord dataRecord;
    private IWXAPI wxApi;
    private ShareIntentSender txtShareHelper;
    private Tencent tencent;
    private Context context;
    private View view = null;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates this ShareComp. shareWithImageUrl posts its one-second fallback runnable here.
     * Its message codes map to share results the same way dispatchMessage does, and it also shows
     * a toast on success and on error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.SHARE_RESULT_COMPLETE: {
                    ShareResponseHandler.getInstance().onResponseResult(ResultType.type_success,
                            ShareTo.qqZone);
                    Lg.d("" + "");
                    ToastUtil.toast(context, "");
                    break;
                }
                case Constants.SHARE_RESULT_ERROR: {
                    String errMsg = msg.obj != null ? msg.obj.toString() : "errMsg is null";
                    ShareResponseHandler.getInstance().setErrorMsg(errMsg);
                    ShareResponseHandler.getInstance().onResponseResult(ResultType.type_error,
                            ShareTo.qqZone);
                    Lg.d("" + errMsg);
                    ToastUtil.toast(context, "");
                    break;
                }
                case Constants.SHARE_RESULT_CANCEL:
                    ShareResponseHandler.getInstance().onResponseResult(ResultType.type_cancel,
                            ShareTo.qqZone);
                    Lg.d("" + "");
                    break;
                default:
                    ShareResponseHandler.getInstance().setErrorMsg(msg.obj != null ? msg.obj.toString() : "errMsg is null");
                    ShareResponseHandler.getInstance().onResponseResult(ResultType.type_error,
                            ShareTo.qqZone);
                    break;
            }
        }
    };

    /**
     * Starts from the default blank message and shows no popup, so callers fill the content
     * through setShareMsg or pass their own parameters to the doShare methods.
     */
    ShareComp(Context context) {
        initShareMessage();
        initWithContext(context);
    }

    /**
     * Same blank message, but initWithView also opens the share popup right away, so context must
     * be an Activity.
     */
    ShareComp(Context context, View view) {
        initShareMessage();
        initWithView(context, view);
    }

    /**
     * The message is parsed before initWithView because opening the popup reads
     * shareMessage.appShareTo to decide which targets to list.
     */
    public ShareComp(Context context, View view, String shareMsg, String sharedPageUrl) {
        parseShareMessage(shareMsg, sharedPageUrl);
        initWithView(context, view);
    }

    /**
     * Order matters here. The view and context are stored first, because showSharePopup casts
     * context to an Activity and the response singleton is initialised from its application
     * context.
     */
    private void initWithView(Context context, View view) {
        this.view = view;
        this.context = context;
        dataRecord = ILibTrackingContract.Factory.getSingleInstance().getDataRecord();
        ShareResponseHandler.getInstance().init(this.context.getApplicationContext());

        openSharePanel();
        initSdks();
    }

    private void initWithContext(Context context) {
        this.context = context;
        dataRecord = ILibTrackingContract.Factory.getSingleInstance().getDataRecord();
        ShareResponseHandler.getInstance().init(this.context.getApplicationContext());
        initSdks();
    }

    /**
     * Any parse failure falls back to initShareMessage, so shareMessage is never left as a
     * half-parsed object. A JSON body that parses to null also ends in the catch once it is
     * dereferenced.
     */
    private void parseShareMessage(String shareMsg, final String sharedPageUrl) {
        Gson gson = new Gson();
        try {
            shareMessage = gson.fromJson(shareMsg, ShareMessage.class);
            // The URL is rewritten only when a page URL is given. A non-empty urlKey wins: for
            // example, urlKey "abc" sets url to Urls.getAppShareUrl("abc") even if the JSON
            // already had a url. Otherwise an empty url is filled from the default share URL.
            if (!TextUtils.isEmpty(sharedPageUrl)) {
                if (shareMessage.urlKey != null && !TextUtils.isEmpty(shareMessage.urlKey)) {
                    shareMessage.url = Urls.getAppShareUrl(shareMessage.urlKey);
                } else if (shareMessage.url == null || TextUtils.isEmpty(shareMessage.url)) {
                    shareMessage.url = Urls.getAppShareUrl("");
                }
            }
            Lg.d("ShareComp onJs \u5206\u4eab\u5185\u5bb9 : " + shareMessage.toString());
        } catch (Exception e) {
            Lg.e(e);
            initShareMessage();
        }
    }

    /**
     * <p>
     * 处理腾讯分享的回调
     * </p>
     *
     * @param requestCode onActivityResult()中的requestCode
     * @param resultCode  onActivityResult()中的resultCode
     * @param data        onActivityResult()中的data
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Static so that an Activity's onActivityResult can forward Tencent results without
        // holding this instance. The results go to the static uiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }

    @SuppressWarnings("CatchMayIgnoreException")
    private void initSdks() {
        try {
            // 初始化微信SDK
            wxApi = WXAPIFactory.createWXAPI(context, "", false);
            wxApi.registerApp("");

            // 初始化TXT分享辅助类
            txtShareHelper = new ShareIntentSender(context);
            // 初始化腾讯SDK
            tencent = Tencent.createInstance("", context.getApplicationContext());
        } catch (Exception e) {
            Lg.e(e);
        }
    }

    private void openSharePanel() {
        showSharePopup();
    }

    private void showSharePopup() {
        // The cast requires context to be an Activity. The listener captures sharePopup so it can
        // dismiss the popup after any click, including unknown icon ids.
        final SharePopup sharePopup = new SharePopup((Activity) context);
        sharePopup.setItemClickListener(new SharePopup.OnItemClickListener() {
            @Override
            public void onItemClick(ShareItem sharedItem) {
                if (sharedItem == null) {
                    return;
                }
                // Each branch sends the share first, then records the target type and actionId on
                // the response singleton, then logs a tracking action. For WeChat, the
                // image-loading path can finish after this method returns.
                switch (sharedItem.iconId) {
                    case ShareItem.WX:
                        shareWithImageUrl(shareMessage.url, shareMessage.desc, shareMessage.title,
                                false, shareMessage.img, handler);

                        ShareResponseHandler.getInstance().setShareInfo(ShareType.WX,
                                shareMessage.actionId);
                        dataRecord.recordAction(DataRecordType.Actions.WIFI_SHARE_TO, "WECHAT");
                        break; // 微信好友
                    case ShareItem.WXPYQ:
                        shareWithImageUrl(shareMessage.url, shareMessage.desc, shareMessage.title,
                                true, shareMessage.img, handler);
                        ShareResponseHandler.getInstance().setShareInfo(ShareType.WXPYQ,
                                shareMessage.actionId);
                        dataRecord.recordAction(DataRecordType.Actions.WIFI_SHARE_TO,
                                "WECHAT_FRIEND_CIRCLE");
                        break; // 微信朋友圈
                    case ShareItem.TXT:
                        shareTxtToFriend();
                        ShareResponseHandler.getInstance().setShareInfo(ShareType.TIANXIATONG,
                                shareMessage.actionId);
                        dataRecord.recordAction(DataRecordType.Actions.WIFI_SHARE_TO,
                                "TXT_FRIEND");
                        break; // TXT好友
                    case ShareItem.PYQ:
                        shareTxtToMoments();
                        ShareResponseHandler.getInstance().setShareInfo(ShareType.TXTPYQ,
                                shareMessage.actionId);
                        dataRecord.recordAction(DataRecordType.Actions.WIFI_SHARE_TO,
                                "");
                        break; // TXT朋友圈
                    case ShareItem.QQ:
                        shareToQq();
                        ShareResponseHandler.getInstance().setShareInfo(ShareType.QQ,
                                shareMessage.actionId);
                        dataRecord.recordAction(DataRecordType.Actions.WIFI_SHARE_TO, "QQ");
                        break; // QQ好友
                    case ShareItem.QQZONE:
                        shareToQZone();
                        ShareResponseHandler.getInstance().setShareInfo(ShareType.QZONE,
                                shareMessage.actionId);
                        dataRecord.recordAction(DataRecordType.Actions.WIFI_SHARE_TO,
                                "TXT_QQ_ZONE");
                        break; // QQ空间
                    default:
                        break;
                }

                // The rule code is stored only when non-empty, so an earlier value on the
                // singleton is not cleared by a message without one.
                if (!StringUtil.isEmpty(shareMessage.ruleCode)) {
                    ShareResponseHandler.getInstance().setRuleCode(shareMessage.ruleCode);
                }
                sharePopup.dismiss();

            }
        });
        setPopupItems(sharePopup);
        sharePopup.showPopupWindow();
    }

    /**
     * Lists up to four targets in fixed order: WeChat, WeChat moments, QQ, Qzone. Each is removed
     * only when its appShareTo flag is exactly "0". For example, qq = "0" and everything else null
     * leaves three items. A missing appShareTo keeps all four.
     */
    private void setPopupItems(SharePopup sharePopup) {
        ArrayList<ShareItem> dataArray = new ArrayList<>();
        ShareItem wechat = new ShareItem("", ShareItem.WX);
        ShareItem wechatCircle = new ShareItem("", ShareItem.WXPYQ);
        ShareItem tencentQq = new ShareItem("QQ", ShareItem.QQ);
        ShareItem tencentQzone = new ShareItem("", ShareItem.QQZONE);

        dataArray.add(wechat);
        dataArray.add(wechatCircle);
        dataArray.add(tencentQq);
        dataArray.add(tencentQzone);

        if (shareMessage != null) {
            ShareMessage.AppShareToBean appShareTo = shareMessage.appShareTo;
            if (appShareTo != null) {
                if ("0".equals(appShareTo.weChat)) {
                    dataArray.remove(wechat);
                }
                if ("0".equals(appShareTo.weChatFriend)) {
                    dataArray.remove(wechatCircle);
                }
                if ("0".equals(appShareTo.qq)) {
                    dataArray.remove(tencentQq);
                }
                if ("0".equals(appShareTo.qqZone)) {
                    dataArray.remove(tencentQzone);
                }
            }
        }
        sharePopup.addShareItems(dataArray);
    }

    private void shareWithDefaultThumb(String url, String desc, String title,
                                       boolean isFriendCircle) {
        // Uses the bundled WeChat icon as the thumbnail, scaled to 100x100. The full-size decode
        // is recycled once the scaled copy exists.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.wx_icon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
        thumb.recycle();

        sendWebpageToWx(url, desc, title, isFriendCircle, ImageUtil.bmpToByteArray(thumbBmp, true));
    }

    /**
     * Gives the network image one second. If it arrives with a bitmap first, the delayed
     * default-thumbnail share is cancelled and the image is used. Otherwise DelayShareRunnable
     * sends with the default thumbnail, and the late image is ignored through isSend.
     */
    private void shareWithImageUrl(final String url, final String desc, final String title,
                                   final boolean isFriendCircle, String imageUrl, final Handler handler) {

        // An image URL that fails java.net.URL parsing, such as a bare "photo.png" with no scheme,
        // skips loading and shares immediately with the default thumbnail.
        if (isValidUrl(imageUrl)) {// 延时用默认图分享，图片加载成功则改用该图分享

            final DelayShareRunnable delayShareRunnable = new DelayShareRunnable(url, desc, title, isFriendCircle);
            handler.postDelayed(delayShareRunnable, 1000);

            ILibStorageContract.Factory.getSingleInstance(context).getImageCacheManager().getImage(imageUrl, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    Lg.i("load share weixin image succeed");
                    Bitmap bitmap = response.getBitmap();
                    // Volley may call onResponse first with a null bitmap when the image is not
                    // cached. The null check keeps that call from cancelling the fallback.
                    if (bitmap != null) {
                        handler.removeCallbacks(delayShareRunnable);
                        // Stops a second send when the fallback already ran before the image
                        // arrived.
                        if (!delayShareRunnable.isSend) {
                            shareWithBitmap(url, desc, title, isFriendCircle, bitmap);
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    Lg.i("load share weixin image failed");
                }
            });
        } else {
            shareWithDefaultThumb(url, desc, title, isFriendCircle);
        }
    }

    /**
     * A recycled or missing bitmap falls back to the default icon, since its pixels can no longer
     * be read.
     */
    private void shareWithBitmap(String url, String desc, String title, boolean isFriendCircle, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            shareWithDefaultThumb(url, desc, title, isFriendCircle);
        } else {
            // The thumbnail is scaled to 100x100 to match the default thumbnail size before being
            // encoded to bytes.
            bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            sendWebpageToWx(url, desc, title, isFriendCircle, ImageUtil.bmpToByteArray(bitmap, true));
        }
    }

    private void sendWebpageToWx(String url, String desc, String title, boolean isFriendCircle,
                                 byte[] bytes) {
        // When WeChat is not installed, only a toast is shown, and no result is reported to
        // ShareResponseHandler.
        if (wxApi.isWXAppInstalled()) {

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // Friend sessions carry both title and description. Moments show only the title, so
            // desc is preferred: title "A" with desc "B" posts "B", and an empty desc posts "A".
            if (!isFriendCircle) {
                msg.title = title;
                msg.description = desc;
            } else {
                if (!TextUtils.isEmpty(desc)) {
                    msg.title = desc;

                } else {
                    msg.title = title;
                }
            }

            msg.thumbData = bytes;
            msg.mediaObject = webpage;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = isFriendCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

            // sendReq returning false means the request was not handed to WeChat, and the user
            // gets a toast.
            if (!wxApi.sendReq(req)) {
                ToastUtil.toast(context, "");
            }
        } else {
            ToastUtil.toast(context, "\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
        }
    }

    private void shareTxtToFriend() {
        txtShareHelper.share(shareMessage.url, shareMessage.title, shareMessage.img,
                shareMessage.desc, false);
    }

    private void shareTxtToMoments() {
        txtShareHelper.share(shareMessage.url, shareMessage.title, shareMessage.img,
                shareMessage.desc, true);
    }

    /**
     * The QQ and Qzone paths send from the stored message. doShareQQ and doShareQZone take a
     * caller-built Bundle instead. Both need context to be an Activity.
     */
    private void shareToQq() {
        Bundle params = buildQqBundle();
        tencent.shareToQQ((Activity) context, params, uiListener);
    }

    /**
     * 使用给定参数分享到QQ
     *
     * @param params qq分享需要的参数
     */
    @Override
    public void doShareQQ(Bundle params) {
        tencent.shareToQQ((Activity) context, params, uiListener);
    }

    private void shareToQZone() {
        Bundle params = buildQZoneBundle();
        tencent.shareToQzone((Activity) context, params, uiListener);
    }

    /**
     * Static so handleActivityResult can reach it. Every outcome, whether from QQ or Qzone, is
     * reported as ShareTo.qqZone through dispatchMessage. It calls dispatchMessage directly rather
     * than posting to a handler.
     */
    static IUiListener uiListener = new IUiListener() {
        @Override
        public void onError(UiError e) {
            Message msg = new Message();
            msg.what = Constants.SHARE_RESULT_ERROR;
            msg.obj = e.errorMessage;
            dispatchMessage(msg);

        }

        @Override
        public void onComplete(Object o) {
            Message msg = new Message();
            msg.what = Constants.SHARE_RESULT_COMPLETE;
            dispatchMessage(msg);
        }

        @Override
        public void onCancel() {
            Message msg = new Message();
            msg.what = Constants.SHARE_RESULT_CANCEL;
            dispatchMessage(msg);

        }
    };

    @Override
    public void doShareQZone(Bundle params) {
        tencent.shareToQzone((Activity) context, params, uiListener);
    }

    @Override
    public void doShareWX(String title, String desc, String url, boolean isFriendCircle,
                          String imageUrl) {
        shareWithImageUrl(url, desc, title, isFriendCircle, imageUrl, handler);
    }

    /**
     * Qzone takes req_type 1 with the image URL wrapped in a one-element string list, unlike the
     * QQ bundle's single string.
     */
    private Bundle buildQZoneBundle() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareMessage.title);
        params.putString("summary", shareMessage.desc);
        params.putString("targetUrl", shareMessage.url);
        // The check also normalises a null img to the empty-string constant, so the list below
        // never holds null.
        if (shareMessage.img == null || "".equals(shareMessage.img)) {
            shareMessage.img = "";
        }


        ArrayList<String> list = new ArrayList<>();
        list.add(shareMessage.img);
        params.putStringArrayList("imageUrl", list);

        for (String key : params.keySet()) {
            Lg.d("share params key\t" + params.get(key));
        }
        return params;
    }

    /**
     * The QQ bundle carries the same title, summary, target URL and req_type, but imageUrl is a
     * plain string. A null img is normalised first.
     */
    private Bundle buildQqBundle() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        if (shareMessage.img == null || "".equals(shareMessage.img)) {
            shareMessage.img = "";
        }

        params.putString("imageUrl", shareMessage.img);
        params.putString("title", shareMessage.title);
        params.putString("summary", shareMessage.desc);
        params.putString("targetUrl", shareMessage.url);

        // Logs every bundle value for debugging. The key name itself is not printed.
        for (String key : params.keySet()) {
            Lg.d("share params key\t" + params.get(key));
        }
        return params;
    }

    /**
     * Maps a Tencent callback code to a ResultType on the response singleton. Errors first store
     * the message text, or "errMsg is null" when none was given. Unknown codes are treated as
     * errors.
     */
    private static void dispatchMessage(Message msg) {
        if (null != msg) {
            switch (msg.what) {
                case Constants.SHARE_RESULT_COMPLETE: {
                    ShareResponseHandler.getInstance().onResponseResult(ResultType.type_success,
                            ShareTo.qqZone);
                    Lg.d("" + "");
                    break;
                }
                case Constants.SHARE_RESULT_ERROR: {
                    String errMsg = msg.obj != null ? msg.obj.toString() : "errMsg is null";
                    ShareResponseHandler.getInstance().setErrorMsg(errMsg);
                    ShareResponseHandler.getInstance().onResponseResult(ResultType.type_error,
                            ShareTo.qqZone);
                    Lg.d("" + errMsg);
                    break;
                }
                case Constants.SHARE_RESULT_CANCEL:
                    ShareResponseHandler.getInstance().onResponseResult(ResultType.type_cancel,
                            ShareTo.qqZone);
                    Lg.d("" + "");
                    break;
                default:
                    ShareResponseHandler.getInstance().setErrorMsg(msg.obj != null ? msg.obj.toString() : "errMsg is null");
                    ShareResponseHandler.getInstance().onResponseResult(ResultType.type_error,
                            ShareTo.qqZone);
                    break;
            }
        }

    }

    /**
     * The default message gets a fresh GUID as its identify value and non-null text fields, so
     * share builders reading it do not see null for title, desc, img or url.
     */
    private void initShareMessage() {
        shareMessage = new ShareMessage();
        shareMessage.identify = Utility.generateGUID();
        shareMessage.title = "";
        shareMessage.desc = "";
        shareMessage.img = "";
        shareMessage.url = "";
        shareMessage.defaultText = "Webpage \u5206\u4eab\u9ed8\u8ba4\u6587\u6848";
    }

    @Override
    public void setShareMsg(String title, String des, String url) {
        shareMessage.title = title;
        shareMessage.desc = des;
        shareMessage.url = url;
    }

    @Override
    public void setShareMsg(String title, String des, String url, String img) {
        Lg.d("\u9996\u9875 WX setShareMsg title=" + title + ",desc=" + des + ",url=" + url
                + ",img=" + img);
        shareMessage.title = title;
        shareMessage.desc = des;
        shareMessage.url = url;
        shareMessage.img = img;
    }

    @Override
    public void display() {
        // 空实现
    }

    @Override
    public void dismiss() {
        // 空实现
    }

    @Override
    public void setShareMsg(String desc) {
        shareMessage.desc = desc;
    }

    /**
     * The title doubles as the description and any image is cleared. For example, ("Hi", "u")
     * yields title "Hi", desc "Hi", url "u", img empty.
     */
    @Override
    public void setShareMsg(String title, String url) {
        shareMessage.title = title;
        shareMessage.desc = title;
        shareMessage.url = url;
        shareMessage.img = "";
    }

    /**
     * Validity here means only that java.net.URL accepts the string with a known protocol.
     * getProtocol has no further effect on the result.
     */
    private boolean isValidUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            url.getProtocol();
            return true;
        } catch (MalformedURLException e) {
            Lg.w(e);
        }
        return false;
    }

    @Keep
    public enum ShareTo {
        weChat, wechatmoment, qq, qqZone, sina
    }

    @Keep
    class ShareMessage {
        public String identify;
        public String title;
        public String desc;
        public String img = "";
        public String url;
        public String defaultText;
        public String actionId;
        public String urlKey;

        public AppShareToBean appShareTo;
        public String ruleCode;

        @Keep
        public class AppShareToBean {
            private String weChat;
            private String weChatFriend;
            private String qq;
            private String qqZone;
            private String sina;
            private String message;
        }
    }

    @Keep
    public class Constants {
        /**
         * Message codes shared by uiListener, dispatchMessage and the handler. The three values
         * must stay distinct for the switch statements.
         */
        public static final int SHARE_RESULT_ERROR = 0x1;
        public static final int SHARE_RESULT_COMPLETE = 0x10;
        public static final int SHARE_RESULT_CANCEL = 0x11;
        // 微博 需要的相关常量
        public static final String REDIRECT_URL = "http://wifi.example";// 回调地址
        public static final String SCOPE = "all"; // 授权范围
        public static final String SINA_APP_KEY = "";
        public static final String TENCENT_APP_KEY = "";
    }

    @Keep
    private class DelayShareRunnable implements Runnable {
        /**
         * Set to true when the fallback has sent, so a late image response does not share a second
         * time.
         */
        private boolean isSend = false;
        private final String webPageUrl;
        private final String des;
        private final String title;
        private final boolean isFriendCircle;

        public DelayShareRunnable(String webPageUrl, String des, String title, boolean isFriendCircle) {
            this.webPageUrl = webPageUrl;
            this.des = des;
            this.title = title;
            this.isFriendCircle = isFriendCircle;
        }

        @Override
        public void run() {
            isSend = true;
            shareWithDefaultThumb(webPageUrl, des, title, isFriendCircle);
        }
    }
}
