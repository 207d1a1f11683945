package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.welsanor.frsiplibrary.applications.FrsipApplication;
import com.welsanor.messaging.services.FrsipMessagingService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.stringprep.XmppStringprepException;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.rest.RestServer;
import unnamed.AccountSettings;
import unnamed.GroupStatusCallback;
import unnamed.InviteExtension;
import unnamed.JidResolver;
import unnamed.JoinExtension;
import unnamed.MessageStatusRequest;
import unnamed.MessageStatusResponse;
import unnamed.SessionStore;
import unnamed.SingleChatStatusCallback;
import unnamed.XmppManager;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private static Prosody prosody;
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
    private RestServer server;

    @BeforeClass
    public static void startProsody() throws Exception {
        prosody = new Prosody(Map.of("alice", "secret", "bob", "pw", "carol", "pw"));
    }

    @AfterClass
    public static void stopProsody() throws Exception {
        prosody.stop();
    }

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0, Map.of("alice", "secret"));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AccountSettings.prefs(app).edit()
                .putString(AccountSettings.KEY_USERNAME, "alice")
                .putString(AccountSettings.KEY_PASSWORD, "secret")
                .putString(AccountSettings.KEY_HTTPS_ADDRESS, "127.0.0.1")
                .putString(AccountSettings.KEY_HTTPS_PORT, String.valueOf(server.getPort())).apply();
        SessionStore.setHttpsAddress(app, AccountSettings.getDefaultHttpsAddress(app));
        SessionStore.getInstance(app).setAppToken("tok");
        server.tokens.put("tok", "alice");
        FrsipApplication.xmppPort = prosody.port;
    }

    @After
    public void tearDown() throws Exception {
        XmppManager.get(app).disconnect();
        server.stop();
        TestApp.resetPicasso();
    }

    /** The messaging service, started as the app starts it, signs in to Prosody. */
    static void startMessaging(RootApplication app) throws Exception {
        FrsipMessagingService.start(app, 0, 0);
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(FrsipMessagingService.class, started).create().startCommand(0, 1);
        TestApp.waitFor(() -> XmppManager.get(app).isConnected());
    }

    @Test
    public void messagingServiceSignsInToTheXmppServer() throws Exception {
        startMessaging(app);
        assertEquals("alice@localhost/android-0123456789abcdef", XmppManager.get(app).getConnection().getUser().toString());
        assertEquals(app.getMessagingService() != null, true);
    }

    @Test
    public void jidConversionsAndConferenceCheck() throws Exception {
        assertEquals("room1@conference.localhost", JidResolver.toRoomBareJid("room1@conference.localhost").toString());
        assertEquals("bob@localhost/phone", JidResolver.toJid("bob@localhost/phone").toString());
        assertEquals("alice@localhost/x", JidResolver.toAddress("alice@localhost/x").toString());
        assertTrue(JidResolver.isConferenceJid("room1@conference.localhost"));
        assertFalse(JidResolver.isConferenceJid(JidResolver.toJid("bob@localhost")));
        // the parsers' own exceptions come through undeclared
        assertThrows(XmppStringprepException.class, () -> JidResolver.toRoomBareJid("localhost"));
        assertThrows(XmppStringprepException.class, () -> JidResolver.toAddress(""));
    }

    @Test
    public void inviteAndJoinExtensionsXml() {
        Map<String, String> members = new LinkedHashMap<>();
        members.put("bob@localhost", "");
        assertEquals("<invite xmlns='urn:welsanor:messaging:group' type='invite' crosssite='false'>"
                        + "<participant jid='bob@localhost' domain=''/></invite>",
                new InviteExtension(InviteExtension.Type.INVITE, members, false).toXML(null).toString());
        assertEquals("<invite xmlns='urn:welsanor:messaging:group' type='invite' room='r@conference.localhost'"
                        + " message='m1' reason='Team'/>",
                new InviteExtension(InviteExtension.Type.INVITE, "r@conference.localhost", "m1", "Team").toXML(null).toString());
        assertEquals("<join xmlns='urn:welsanor:messaging:group' type='join' room='r@conference.localhost' message='m1'/>",
                new JoinExtension(JoinExtension.Type.JOIN, "r@conference.localhost", "m1").toXML(null).toString());
    }

    @Test
    public void messageStatusesComeFromTheServer() throws Exception {
        server.messageStatuses.add(new JSONObject().put("to", "r@conference.localhost").put("messageId", "m1").put("jid", "bob@localhost").put("status", "read"));
        server.messageStatuses.add(new JSONObject().put("to", "r@conference.localhost").put("messageId", "m2").put("jid", "bob@localhost").put("status", "delivered"));
        server.messageStatuses.add(new JSONObject().put("to", "bob@localhost").put("messageId", "m3").put("jid", "bob@localhost").put("status", "delivered"));
        server.messageStatuses.add(new JSONObject().put("to", "bob@localhost").put("messageId", "m4").put("jid", "bob@localhost").put("status", "read"));
        AtomicReference<List<? extends MessageStatusResponse.Result.Status>> group = new AtomicReference<>();
        MessageStatusRequest.getStatusForGroupMessage(app, "r@conference.localhost", "m1",
                new GroupStatusCallback(result -> { group.set(result); return null; }));
        TestApp.waitFor(() -> group.get() != null);
        assertEquals("[m1 bob@localhost read]", group.get().toString());
        // one-to-one: the chat's statuses are handed on
        AtomicReference<List<? extends MessageStatusResponse.Result.Status>> single = new AtomicReference<>();
        MessageStatusRequest.getStatusForSingleChatMessage(app, "bob@localhost", "m3",
                new SingleChatStatusCallback(result -> { single.set(result); return null; }));
        TestApp.waitFor(() -> single.get() != null);
        assertEquals("[m3 bob@localhost delivered, m4 bob@localhost read]", single.get().toString());
        // a failure reaches neither callback
        server.tokens.clear();
        List<Object> after = new ArrayList<>();
        MessageStatusRequest.getStatusForGroupMessage(app, "r@conference.localhost", "m1",
                new GroupStatusCallback(result -> { after.add(result); return null; }));
        TestApp.waitFor(() -> server.requests.size() == 3);
        Thread.sleep(200);
        assertTrue(after.isEmpty());
    }
}
