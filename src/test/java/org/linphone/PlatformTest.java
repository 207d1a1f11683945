/*
 * Robolectric tests that drive the app against a local RestServer stub holding one account, alice
 * with password secret. Each test builds a fresh server, passes app, server and credentials to
 * TestApp.pointAt, and in tearDown stops the server and resets Picasso. The tests cover sign-in
 * with device registration and a server-side sign-out, a rejected password, an expired token,
 * failover between primary and alternate addresses, and the per-type rules of ApiRequest. Polling
 * through TestApp.waitFor lets the asynchronous network work finish before the assertions.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.welsanor.frsiplibrary.fcm.PushTokens;
import com.welsanor.frsiplibrary.utilities.failover.CasMonitor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.rest.RestServer;
import unnamed.AccountSettings;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.DeviceRegistration;
import unnamed.SessionStore;
import welsanor.com.root.R;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
    private RestServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 is requested here, so the tests read the real port back from server.getPort()
        // instead of assuming one.
        server = new RestServer(0, Map.of("alice", "secret"));
        // a device has an Android id; Robolectric's has none
        TestApp.pointAt(app, server, "alice", "secret");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestApp.resetPicasso();
    }

    /**
     * Returns the token TestApp obtains for alice; on rejection the string is failure text such as
     * "failed 403", not a token.
     */
    private String signIn() throws Exception {
        return TestApp.requestToken(app, "alice");
    }

    @Test
    public void signInRegistersTheDeviceAndSignOutGoesThroughTheServer() throws Exception {
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        // The returned token must be one the stub actually issued, so it doubles as a key into
        // server.tokens.
        assertTrue(server.tokens.containsKey(signIn()));
        assertTrue(AppUtils.isLoggedIn(app));
        // signed in: the push token is fetched, then the device registers with it
        PushTokens.fetchToken();
        app.checkDeviceRegistration();
        // State 1 is what a completed registration leaves; the server-side device record is
        // checked next against the fetched push token.
        TestApp.waitFor(() -> DeviceRegistration.getRegistrationState(app) == 1);
        assertEquals(PushTokens.getToken(app), server.devices.get(AppUtils.getDeviceIdentifier(app)).get("pushToken"));

        main.refreshHeader();
        TextView account = main.findViewById(R.id.account);
        assertEquals("Signed in as alice", account.getText().toString());
        main.findViewById(R.id.sign_out).performClick();
        // the loader shows before the server's answer is handled
        for (int i = 0; i < 20 && main.getSupportFragmentManager().findFragmentByTag("loader") == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("loader"));
        assertTrue(AppUtils.isLoggedIn(app));
        // After sign-out completes, the loader is gone, the logout POST reached the stub, its
        // token table is empty and the header is reset.
        TestApp.waitFor(() -> !AppUtils.isLoggedIn(app));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("loader"));
        assertTrue(server.requests.contains("POST post/root/device/logout"));
        assertTrue(server.tokens.isEmpty());
        assertEquals("Not signed in", account.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.sign_out).getVisibility());
    }

    @Test
    public void wrongPasswordGetsNoToken() throws Exception {
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_PASSWORD, "wrong").apply();
        assertEquals("failed 403", signIn());
        assertFalse(AppUtils.isLoggedIn(app));
    }

    @Test
    public void expiredTokenSignsOutWithANotice() throws Exception {
        signIn();
        // Clearing the stub's tokens makes the app's token unknown, so the registration below is
        // rejected and the app must sign out, show the expiry toast and leave registration state
        // 2.
        server.tokens.clear();
        DeviceRegistration.register(app, "alice", "", "t", true, null);
        TestApp.waitFor(() -> !AppUtils.isLoggedIn(app));
        assertEquals(app.getString(R.string.token_has_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(2, DeviceRegistration.getRegistrationState(app));
    }

    @Test
    public void failoverSwitchesToTheAlternateAndBack() throws Exception {
        // The alternate address is stored without a port; the test expects the app to pair it with
        // the primary's port.
        AccountSettings.prefs(app).edit()
                .putString(AccountSettings.KEY_ALTERNATE_HTTPS_ADDRESS, "localhost").apply();
        signIn();
        app.onAppForegrounded();
        String primary = "127.0.0.1:" + server.getPort();
        assertEquals(primary, SessionStore.getHttpsAddress(app));
        // The port is saved before stopping so the replacement server binds the same one, letting
        // the monitor see the primary come back.
        int port = server.getPort();
        server.stop();
        CasMonitor.getInstance().check(app);
        TestApp.waitFor(() -> SessionStore.getHttpsAddress(app).equals("localhost:" + port));
        server = new RestServer(port, Map.of("alice", "secret"));
        CasMonitor.getInstance().check(app);
        TestApp.waitFor(() -> SessionStore.getHttpsAddress(app).equals(primary));
        app.onAppBackgrounded();
    }

    @Test
    public void requestsCarryTheRulesOfTheirType() throws Exception {
        SessionStore session = SessionStore.getInstance(app);
        session.setAppToken("tok");
        Map<String, String> params = new HashMap<>();
        params.put("q", "x");
        ApiRequest login = new ApiRequest(session, ApiRequest.RequestType.Login, params, null, r -> { }, e -> { });
        Map<String, String> extra = Map.of("username", "alice");
        ApiRequest get = new ApiRequest(session, ApiRequest.RequestType.GetSpeedDial, params, extra, r -> { }, e -> { });
        // Login gets no retries and no app-token header and is sent as a POST carrying a uuid
        // parameter, while GetSpeedDial gets three retries and the token header.
        assertEquals(0, login.getMaxRetries(ApiRequest.RequestType.Login));
        assertEquals(3, get.getMaxRetries(ApiRequest.RequestType.GetSpeedDial));
        assertFalse(login.getHeaders().containsKey("X-frSIP-App-Token"));
        assertEquals("tok", get.getHeaders().get("X-frSIP-App-Token"));
        assertEquals(Request.Method.POST, login.getMethod());
        assertTrue(login.getParams().containsKey("uuid"));
        assertEquals(Request.Method.GET, get.getMethod());
        // For the GET, the username from the extra map becomes a path segment, the params go into
        // the query string, and the body stays null.
        assertEquals("https://127.0.0.1:" + server.getPort() + "/RESTful/index.php/get/phonebook/speeddial/alice?q=x",
                get.getUrl());
        assertNull(get.getBody());
    }
}
