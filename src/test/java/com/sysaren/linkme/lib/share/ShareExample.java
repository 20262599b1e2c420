/*
 * Runs the share flow end to end under Robolectric and prints each stage instead of asserting.
 * PageActivity registers its WebView with the share component and forwards activity results to it.
 * The run opens the panel for a JSON message, picks WeChat, and reads the intent WeChat was
 * started with. It then posts a reply on the app bus and prints the resulting toast and the
 * WebView's last loaded URL.
 */
package com.sysaren.linkme.lib.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.sysaren.linkme.lib.bisbus.ILibBisBusContract;
import com.sysaren.linkme.lib.bisbus.entity.BusEvent;
import com.sysaren.linkme.lib.share.entity.ShareItem;
import com.sysaren.linkme.lib.share.entity.ShareType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the app under Robolectric: a page opens the share panel, the user picks WeChat, WeChat
 * replies, and the page hears of it. Run with: mvn -B test -Dtest=ShareExample
 * (-Dshare.json='{...}' gives another share message).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {

    /** The app's page: a WebView that hears of share results. */
    public static class PageActivity extends Activity {
        /**
         * Package-visible so the test can pass it to newShareApps and read what was last loaded
         * into it.
         */
        WebView webView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            webView = new WebView(this);
            setContentView(webView);
            // Registers this WebView under the name onShared; the test later reads the WebView's
            // last loaded URL.
            ILibShareContract.Factory.getSingleInstance().getShareResponse().registerWebView(webView, "onShared");
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Hands every activity result to the share component so that replies returning this
            // way reach it.
            ILibShareContract.Factory.getSingleInstance().onActivityResultData(requestCode, resultCode, data);
        }
    }

    @Test
    public void shareToWeChat() {
        ShareTestSupport.installWeChat();
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        // The default message gives title, desc, img, url, actionId and ruleCode; -Dshare.json
        // replaces it as a whole.
        String shareJson = System.getProperty("share.json", "{\"title\":\"Hello\",\"desc\":\"A page worth sharing\","
                + "\"img\":\"\",\"url\":\"http://page.example/hello\",\"actionId\":\"example\",\"ruleCode\":\"R1\"}");
        System.out.println("share message: " + shareJson);

        // Passes the same WebView that was registered for results in onCreate.
        ILibShareContract.Factory.getSingleInstance().newShareApps(page, page.webView, shareJson, "http://page.example/");
        for (int iconId : ShareTestSupport.items()) {
            // Maps an icon id to a ShareType by its offset from ShareItem.WX, which assumes the
            // ids run consecutively in ShareType's order: WX itself maps to values()[0].
            System.out.println("panel item: " + iconId + " " + ShareType.values()[iconId - ShareItem.WX]);
        }

        // Picks the WeChat item of the panel that is now open.
        ShareTestSupport.pick(ShareItem.WX);
        Intent sent = shadowOf(page).getNextStartedActivity();
        // No started activity means nothing was sent, for example when WeChat is not installed.
        // The toast then gives the reason, and the run stops.
        if (sent == null) {
            System.out.println("WeChat got nothing; toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // Prints the extras as sent: scene, title, description, page URL and the size of the
        // thumbnail byte array.
        System.out.println("WeChat got: scene=" + sent.getIntExtra("scene", -1) + " title="
                + sent.getStringExtra("title") + " description=" + sent.getStringExtra("description")
                + " webpageUrl=" + sent.getStringExtra("webpageUrl") + " thumbnail="
                + sent.getByteArrayExtra("thumbData").length + " bytes");

        Bundle reply = new Bundle();
        reply.putInt("errCode", 0);
        // Posts WeChat's reply on the shared app bus as event 30 with errCode 0, the form the
        // share component listens for. The two lines below show what it did in response.
        ILibBisBusContract.Factory.getSingleInstance().post(new BusEvent(30, reply));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("page got: " + shadowOf(page.webView).getLastLoadedUrl());
    }
}
