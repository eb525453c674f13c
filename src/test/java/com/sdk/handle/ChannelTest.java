/*
 * Checks the channel paths: login, role reporting, account switch and logout, order creation and
 * payment. Results are read from the lines logged for the engine and from the log tags the SDK
 * classes write. Payment state is a static test flag, reset in finally so other tests see an
 * unpaid order.
 */
package com.sdk.handle;

import static com.sdk.GameTestSupport.engine;
import static com.sdk.GameTestSupport.logs;
import static com.sdk.GameTestSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flamingo.sdk.access.GPApi;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.IGPApi;
import com.sdk.GameTestSupport;
import com.sdk.jni.CProjectToAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /**
     * Shared by both pay callbacks; the bracketed list after it holds only the result code.
     */
    private static final String PAY = "MessageFromAndroidProject PLATFORM_CALLBACK_PAY ";

    @Before
    public void start() {
        GameTestSupport.start();
    }

    @Test
    public void loginTellsTheEngineAndKeepsTheAccount() {
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_ECHO, 1);
        IGPApi api = GPApiFactory.getGPApi();
        // Read from the SDK's API, so the expected line matches whatever account it returns.
        String uid = api.getLoginUin(), token = api.getLoginToken();
        // Expected fields: result 0, uid, token, a joined string built from token and uid, then 1.
        assertEquals("[MessageFromAndroidProject PLATFORM_CALLBACK_LOGIN [0, " + uid + ", " + token
                + ", #chacha_gmid" + token + "," + uid + ",2,v2.0.0, 1]]", engine().toString());
        assertTrue(logs("LogConfig").contains("setAccount account=" + uid));
    }

    @Test
    public void roleInfoReachesTheSdk() {
        NxPlatForm platForm = NxPlatForm.getIntance();
        // Arguments are positional; the log shows server id 7 also used as the server name and
        // level 12.
        platForm.onLogin(12, "r1", "Rex", 3, "7", "", "acc1", "x");
        assertTrue(logs("GPApi").contains("uploadPlayerInfo roleId=r1 name=Rex serverId=7 serverName=7 level=12"));

        // Role creation is logged as a level-up event marked createRole and is also sent on as
        // player info.
        platForm.onCreateRole("r2", "Ann", "8", "");
        assertTrue(logs("AnySDK").contains("roleLevelUp createRole roleId=r2 roleName=Ann serverId=8 serverName=8"));
        assertTrue(logs("GPApi").toString().contains("createPlayerInfo "));

        platForm.onLevelUp(5, "Rex", "r1", "7", "S7");
        assertTrue(logs("AnySDK").contains("roleLevelUp roleId=r1 roleName=Rex roleLevel=5 serverId=7 serverName=S7"));
    }

    @Test
    public void switchAndLogoutReachTheSdk() {
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_SWITCH_ACCOUNT);
        assertTrue(logs("GPApi").toString().contains("reLogin uin="));
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_LOGOUT_PLATFORM);
        assertTrue(logs("AnySDK").contains("logout"));
        assertTrue(engine().isEmpty());
    }

    @Test
    public void createOrder() {
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_CREATE_ORDER_INFO, "100", "0", "acc1", "p1", "Gem", "6");
        // Billing sees serverId 1, and exactly one trace-order callback is sent, its order number
        // starting 6741 and its result 0.
        assertTrue(logs("BillingService").get(0).contains(" serverId=1 "));
        assertEquals(1, engine().size());
        assertTrue(engine().get(0), engine().get(0).matches("MessageFromAndroidProject PLATFORM_CALLBACK_TRACE_ORDER \\[6741\\d+, 0, \\]"));

        // With 3 as the second value and an empty account, creation fails: the engine list stays
        // at one line and a failure toast appears.
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_CREATE_ORDER_INFO, "100", "3", "", "p1", "Gem", "6");
        assertEquals(1, engine().size());
        assertEquals("支付失败:CreateOrder failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAnswersUnpaidThenPaid() {
        // An unpaid order reports result 1; after setPaidForTest(true) the same order reports 0.
        pay();
        assertTrue(logs("GPApi").toString().contains("buy serial=ORD1 itemId=p1 "));
        assertEquals(PAY + "[1]", engine().get(0));
        GPApi.setPaidForTest(true);
        try {
            pay();
            assertEquals(PAY + "[0]", engine().get(1));
        } finally {
            GPApi.setPaidForTest(false);
        }
    }

    private static void pay() {
        // Fourteen values in positional order; only the order id ORD1 and item id p1 are checked
        // in the log.
        send(CProjectToAndroid.PLATFORM_ASYNC_CALL_PLAY_PAY_ORDER, "ORD1", "p1", 1, 6, "Gem", "", "", "", "", "tok", "ext", "", "", "u1");
    }
}
