/*
 * Checks the share-reward request against a local user-center server, which is started fresh for
 * each test and whose URL is set in the system property PAWifiConfig.UC_URL_PROPERTY. send builds
 * a ShareResponseRequest whose callback puts the response in slot 0 or the error in slot 1 of a
 * two-slot array. It then runs the main looper until one slot is filled. The tests check that a
 * session's first share under a rule earns points and a repeat earns none, and that a request
 * without a session reaches only the failure callback.
 */
package com.sysaren.linkme.lib.share;

import static com.sysaren.linkme.lib.share.ShareTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.sysaren.linkme.immutable.PAWifiConfig;
import com.sysaren.linkme.lib.net.IRequestCallBack;
import com.sysaren.linkme.lib.share.forbidden.protocol.ShareResponseRequest;
import com.sysaren.linkme.lib.share.forbidden.protocol.ShareResponseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import usercenter.UserCenterServer;

@RunWith(RobolectricTestRunner.class)
public class ShareResponseRequestTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and the port is read back for the URL.
        // Because each test gets its own server, scores and already-shared rules start empty.
        server = UserCenterServer.start(0);
        System.setProperty(PAWifiConfig.UC_URL_PROPERTY, "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing the property keeps later tests from pointing at this stopped server.
        System.clearProperty(PAWifiConfig.UC_URL_PROPERTY);
    }

    private Object[] send(String ruleCode, String jsessionid) throws InterruptedException {
        final Object[] result = new Object[2];
        ShareResponseRequest request = new ShareResponseRequest(new IRequestCallBack<ShareResponseResponse>() {
            @Override
            public void onSuccess(ShareResponseResponse response) {
                result[0] = response;
            }

            @Override
            public void onFailure(Exception error) {
                result[1] = error;
            }
        });
        request.ruleCode = ruleCode;
        request.jsessionid = jsessionid;
        request.send(RuntimeEnvironment.getApplication());
        // waitFor gives up after ten seconds without failing, so if neither callback fires, both
        // slots come back null and the caller's assertions fail instead.
        waitFor(() -> result[0] != null || result[1] != null);
        return result;
    }

    @Test
    public void userShareEarnsPointsOncePerRule() throws Exception {
        ShareResponseResponse.DataEntity first = ((ShareResponseResponse) send("R1", "S1")[0]).data;
        assertEquals("0", first.isShared);
        // The first share is reported as not yet shared ("0") and earns the server's 10 points.
        assertEquals(10, first.score);
        ShareResponseResponse.DataEntity again = ((ShareResponseResponse) send("R1", "S1")[0]).data;
        assertEquals("1", again.isShared);
        assertEquals(0, again.score);
        // userScore is the session's running total, so it stays at 10 after the repeat adds 0.
        assertEquals(10, again.userScore);
        assertEquals(first.uid, again.uid);
    }

    @Test
    public void requestWithoutSessionFails() throws Exception {
        // The server answers 401 when the session is missing; only the arrival of some error is
        // checked, not its kind.
        Object[] result = send("R1", null);
        assertNull(result[0]);
        assertNotNull(result[1]);
    }
}
