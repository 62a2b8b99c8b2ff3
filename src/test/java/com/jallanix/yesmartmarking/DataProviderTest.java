/*
 * Tests DataProvider against the stub server. Update info is readable before sign-in. The class
 * average is refused without a session and follows posted scores. An unreachable server ends in a
 * failure message rather than a bean.
 */
package com.jallanix.yesmartmarking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallanix.yesmartmarking.common.utils.UserManager;
import com.jallanix.yesmartmarking.data.bean.BaseBean;
import com.jallanix.yesmartmarking.data.bean.UpdateInfo;
import com.jallanix.yesmartmarking.data.provider.DataProvider;

import org.junit.Test;

import java.net.ServerSocket;

public class DataProviderTest extends StubServerTest {

    @Test
    public void updateInfoIsReadBeforeSignIn() throws Exception {
        UpdateInfo info = (UpdateInfo) call(DataProvider::getUpdateInfo);
        assertTrue(info.success);
        assertEquals(2, info.versionCode);
        assertEquals("1.1", info.versionName);
    }

    @Test
    public void classAverageFollowsPostedScoresAndNeedsSession() throws Exception {
        // Called before signIn, the request is refused and comes back with success false.
        BaseBean refused = (BaseBean) call(l -> DataProvider.analysisClass("1", "11", "c1", l));
        assertFalse(refused.success);

        signIn();
        // Before any score is posted the average in msg is 0. After posting 7 for student s1 it
        // reads 3.5.
        assertEquals("0", ((BaseBean) call(l -> DataProvider.analysisClass("1", "11", "c1", l))).msg);
        call(l -> DataProvider.postScore("11", "111", "1", "s1", "7", "", "", l));
        assertEquals("3.5", ((BaseBean) call(l -> DataProvider.analysisClass("1", "11", "c1", l))).msg);
    }

    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        int port;
        // Binding port 0 and then closing the socket yields a local port with nothing listening on
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The marking.server property is set to that dead port before the request is made.
        System.setProperty("marking.server", "http://127.0.0.1:" + port);
        UserManager.setUser("x", "x");
        Object reply = call(l -> DataProvider.getTestList("0", "0", "10", l));
        // The test treats a String reply from call as the failure message, not a bean.
        assertTrue(reply instanceof String);
    }
}
