/*
 * Robolectric tests of the share component's panel and its WeChat and QQ paths. Each test builds a
 * fresh Activity and opens sharing through the singleton from ILibShareContract.Factory. It then
 * picks a panel item or calls a doShare method directly, and checks the intents started on the
 * activity, the latest toast and the log lines. ShareTestSupport helpers reach the panel and its
 * items, mark apps installed, pick items, read the log and wait.
 */
package com.sysaren.linkme.lib.share;

import static com.sysaren.linkme.lib.share.ShareTestSupport.installQq;
import static com.sysaren.linkme.lib.share.ShareTestSupport.installWeChat;
import static com.sysaren.linkme.lib.share.ShareTestSupport.items;
import static com.sysaren.linkme.lib.share.ShareTestSupport.logged;
import static com.sysaren.linkme.lib.share.ShareTestSupport.panel;
import static com.sysaren.linkme.lib.share.ShareTestSupport.pick;
import static com.sysaren.linkme.lib.share.ShareTestSupport.startedBy;
import static com.sysaren.linkme.lib.share.ShareTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.sysaren.linkme.lib.share.entity.ResultType;
import com.sysaren.linkme.lib.share.entity.ShareItem;
import com.sysaren.linkme.lib.share.forbidden.ShareComp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;

/**
 * RobolectricTestRunner supplies Android framework classes on the JVM, so activities, toasts,
 * popups and bitmaps work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {

    /**
     * Default message: title T, desc D, empty img, a page URL, and the actionId and ruleCode that
     * the result log must echo.
     */
    static final String MESSAGE = "{\"title\":\"T\",\"desc\":\"D\",\"img\":\"\",\"url\":\"http://page.example/a\","
            + "\"actionId\":\"act\",\"ruleCode\":\"R1\"}";

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes a fresh plain Activity through create, start and resume so the popup can
        // attach to its window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Passes null for the WebView, so no page is registered with this share.
     */
    private IShareApps open(String message) {
        return ILibShareContract.Factory.getSingleInstance()
                .newShareApps(activity, null, message, "http://app.example/page");
    }

    @Test
    public void panelListsTheFourAppsAndCancelDismissesIt() {
        open(MESSAGE);
        assertTrue(panel().isShowing());
        // With no appShareTo object in the message, all four items appear in this order.
        assertEquals(Arrays.asList(ShareItem.WX, ShareItem.WXPYQ, ShareItem.QQ, ShareItem.QQZONE), items());
        // Clicking the cancel button closes the panel.
        panel().getContentView().findViewById(R.id.share_pop_cancel).performClick();
        assertFalse(panel().isShowing());

        // The overload with no message still opens the panel with all four items.
        ILibShareContract.Factory.getSingleInstance().newShareApps(activity, null);
        assertTrue(panel().isShowing());
        assertEquals(4, items().size());
    }

    @Test
    public void appShareToFlagsHideItems() {
        // The appShareTo flags are strings: "1" keeps an item and "0" hides it. weChat and qqZone
        // drop out, leaving WXPYQ then QQ in panel order.
        open("{\"title\":\"T\",\"appShareTo\":{\"weChat\":\"0\",\"weChatFriend\":\"1\",\"qq\":\"1\",\"qqZone\":\"0\"}}");
        assertEquals(Arrays.asList(ShareItem.WXPYQ, ShareItem.QQ), items());
    }

    @Test
    public void weChatItemSendsTheWebPageWithTheDefaultThumbnail() {
        installWeChat();
        open(MESSAGE);
        pick(ShareItem.WX);

        // The intent handed to WeChat, read from the activities started on the activity.
        Intent sent = startedBy(activity);
        // The WX item targets the chat session scene, not the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.getIntExtra("scene", -1));
        assertEquals("T", sent.getStringExtra("title"));
        assertEquals("D", sent.getStringExtra("description"));
        assertEquals("http://page.example/a", sent.getStringExtra("webpageUrl"));
        // With an empty img, the thumbnail falls back to the wx_icon drawable. The two are
        // compared by one sample pixel each.
        assertEquals(wxIconColor(), thumbColor(sent));
        // Picking an item also closes the panel.
        assertFalse(panel().isShowing());
        // Each pick is logged as a WIFI_SHARE_TO action naming the app.
        assertTrue(logged("WIFI_SHARE_TO WECHAT"));

        // Reporting a cancelled WeChat result logs the message's actionId with type WX, and its
        // ruleCode, both taken from MESSAGE.
        ILibShareContract.Factory.getSingleInstance().getShareResponse()
                .onResponseResult(ResultType.type_cancel, ShareComp.ShareTo.weChat);
        assertTrue(logged("\"actionId\":\"act\",\"type\":\"WX\""));
        assertTrue(logged("\"ruleCode\":\"R1\""));
    }

    @Test
    public void momentsTakesDescAsTitleWhenThereIsOne() {
        installWeChat();
        IShareApps share = ILibShareContract.Factory.getSingleInstance().newShareApps(activity);
        // The fourth argument selects the timeline. There a non-empty desc replaces the title, so
        // title T with desc D is sent as title D.
        share.doShareWX("T", "D", "http://page.example/a", true, "");
        Intent sent = startedBy(activity);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.getIntExtra("scene", -1));
        assertEquals("D", sent.getStringExtra("title"));

        // With an empty desc, the timeline keeps the title T.
        share.doShareWX("T", "", "http://page.example/a", true, "");
        assertEquals("T", startedBy(activity).getStringExtra("title"));
    }

    @Test
    public void thumbnailIsTheLoadedImageElseWxIconAfterASecond() throws Exception {
        installWeChat();
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Loopback server on a free port (port 0) that serves the red PNG only at /red.png.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/red.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        images.start();
        String base = "http://localhost:" + images.getAddress().getPort();
        try {
            IShareApps share = ILibShareContract.Factory.getSingleInstance().newShareApps(activity);
            share.doShareWX("T", "D", "http://page.example/a", false, base + "/red.png");
            Intent[] sent = new Intent[1];
            // The image loads over a real socket, so the test waits until an intent appears. The
            // one-element array lets the lambda hand the intent out.
            waitFor(() -> (sent[0] = startedBy(activity)) != null);
            // The loaded image becomes the thumbnail and is checked at its centre after scaling to
            // 100 by 100.
            assertEquals(Color.RED, thumbColor(sent[0]));

            share.doShareWX("T", "D", "http://page.example/a", false, base + "/slow.png");
            // While the slow.png load is pending, nothing is sent right away.
            assertNull(startedBy(activity));
            // Advancing the main looper's clock by one second makes the share go out with the
            // WeChat icon as thumbnail.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(wxIconColor(), thumbColor(startedBy(activity)));
        } finally {
            // Stops the server even when an assertion fails, without waiting for open exchanges.
            images.stop(0);
        }
    }

    @Test
    public void weChatNotInstalledIsToasted() {
        // WeChat is not marked installed here, so no activity starts and a toast is shown instead.
        ILibShareContract.Factory.getSingleInstance().newShareApps(activity)
                .doShareWX("T", "D", "http://page.example/a", false, "");
        assertNull(startedBy(activity));
        assertEquals("\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqItemHandsTheBundleToQq() {
        installQq();
        // The message has no url, yet the QQ intent below gets a fixed targetUrl, and img becomes
        // imageUrl.
        open("{\"title\":\"T\",\"desc\":\"D\",\"img\":\"http://img.example/a.png\",\"urlKey\":\"k\"}");
        pick(ShareItem.QQ);

        // QQ is started for a result, so its reply returns through the activity's
        // onActivityResult.
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Tencent.ACTION_SHARE_QQ, sent.getAction());
        assertEquals(1, sent.getIntExtra("req_type", 0));
        assertEquals("T", sent.getStringExtra("title"));
        assertEquals("D", sent.getStringExtra("summary"));
        assertEquals("http://share.example", sent.getStringExtra("targetUrl"));
        assertEquals("http://img.example/a.png", sent.getStringExtra("imageUrl"));
        assertTrue(logged("WIFI_SHARE_TO QQ"));

        // Qzone receives the image URLs as a list, here holding the single img.
        pick(ShareItem.QQZONE);
        sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Tencent.ACTION_SHARE_QZONE, sent.getAction());
        assertEquals(Arrays.asList("http://img.example/a.png"), sent.getStringArrayListExtra("imageUrl"));
    }

    @Test
    public void sharesWithoutThePanel() {
        installWeChat();
        installQq();
        IShareApps share = ILibShareContract.Factory.getSingleInstance().newShareApps(activity);
        // The one-argument newShareApps opens no panel, so panel() returns null.
        assertNull(panel());
        share.setShareMsg("T", "D", "http://page.example/a", "");
        Bundle params = new Bundle();
        params.putString("title", "Q");
        // doShareQZone passes the caller's Bundle through, so its title Q reaches the intent.
        share.doShareQZone(params);
        assertEquals("Q", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("title"));
        // A direct WeChat share still works on the same instance after setShareMsg and a Qzone
        // share.
        share.doShareWX("T", "D", "http://page.example/a", false, "");
        assertEquals("http://page.example/a", startedBy(activity).getStringExtra("webpageUrl"));
    }

    private int wxIconColor() {
        // Samples the wx_icon drawable at (60, 60) at its decoded size, for comparison with the
        // centre of the 100 by 100 thumbnail.
        return BitmapFactory.decodeResource(activity.getResources(), R.drawable.wx_icon).getPixel(60, 60);
    }

    private static int thumbColor(Intent sent) {
        byte[] thumb = sent.getByteArrayExtra("thumbData");
        Bitmap bitmap = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
        assertNotNull(bitmap);
        // Every thumbnail must decode as 100 by 100 whatever the source size, including the 20 by
        // 20 red bitmap.
        assertArrayEquals(new int[]{100, 100}, new int[]{bitmap.getWidth(), bitmap.getHeight()});
        return bitmap.getPixel(50, 50);
    }
}
