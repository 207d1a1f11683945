/*
 * Delivers pushes through TestApp.deliverPush and checks how each push type is handled: SIP,
 * messaging, group chat, background, BMS alarm, badge and any other type. setUp installs the
 * manifest's content providers, starts a RestServer with the one user alice, signs her in and then
 * forgets the services that sign-in started, so each test sees only what its push starts. A
 * PushListener set in setUp records the pushes it hears in `heard`. One Prosody server is shared
 * by the class: the XMPP test creates it on first use, and stopProsody ends it after all tests
 * have run.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.welsanor.call.LinphoneManager;
import com.welsanor.call.service.FrsipCallService;
import com.welsanor.frsiplibrary.applications.FrsipApplication;
import com.welsanor.frsiplibrary.fcm.PushTokens;
import com.welsanor.messaging.services.FrsipMessagingService;
import com.welsanor.messaging.v2.message.list.MessageListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.RegistrationState;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import stubs.rest.RestServer;
import unnamed.AppUtils;
import unnamed.Group;
import unnamed.MessageRepository;
import unnamed.PushListener;
import unnamed.User;
import unnamed.XmppManager;
import welsanor.com.root.R;

/** Pushes handed to the Firebase stand-in, as the running app receives them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Static so that it outlives a single test. It stays null unless
     * noChatNotificationWhileXmppIsConnected runs, so a run without that test never starts the
     * server process.
     */
    private static Prosody prosody;
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Holds "sip <sipAccount>" or "other <type>" entries in arrival order. Tests compare the whole
     * list, so an extra or missing call to the listener fails them.
     */
    private final List<String> heard = new ArrayList<>();
    private RestServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before anything else in setUp because Robolectric does not create manifest
        // providers by itself, and the code under test may need one, such as androidx.startup's
        // InitializationProvider.
        Providers.installFromManifest();
        server = new RestServer(0, Map.of("alice", "secret"));
        TestApp.pointAt(app, server, "alice", "secret");
        // Comes before signIn, so the sign-in works with a LinphoneManager that TestApp has reset,
        // not one left over from an earlier test.
        TestApp.resetLinphoneManager();
        // signed in earlier: the push finds the services the sign-in started no longer running
        TestApp.signIn("alice", "secret");
        // Empties the queue of started services that the sign-in filled. Without this,
        // peekNextStartedService in the SIP test would return a sign-in service rather than the
        // one the push started, and the null checks on getNextStartedService would fail.
        shadowOf(app).clearStartedServices();
        // This is a static hook on RootFirebaseMessagingService. It writes into this test
        // instance's `heard` list, so tearDown clears it again.
        RootFirebaseMessagingService.pushListener = new PushListener() {
            @Override
            public void onSipPush(JSONObject json) {
                heard.add("sip " + json.optString("sipAccount"));
            }

            @Override
            public void onOtherPush(JSONObject json) {
                heard.add("other " + json.optString("type"));
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        // Drops the static listener so that pushes in later test classes do not write into this
        // instance's list.
        RootFirebaseMessagingService.pushListener = null;
        // Runs after every test, including the ones that never connected to XMPP.
        XmppManager.get(app).disconnect();
        server.stop();
        TestApp.resetPicasso();
    }

    @AfterClass
    public static void stopProsody() throws Exception {
        // Null when no test in the class needed XMPP.
        if (prosody != null) prosody.stop();
    }

    /**
     * Builds a messaging push. msgId and msg are fixed. fromJid and toJid pick the conversation
     * and the notification tag, sender gives the title, and content gives the text. Map.of rejects
     * null, so every argument must be non-null.
     */
    private Map<String, String> chat(String from, String to, String sender, String content) {
        return Map.of("type", "messaging", "msgId", "m1", "msg", "hello", "fromJid", from, "toJid", to,
                "sender", sender, "content", content);
    }

    @Test
    public void sipPushTakesAWakeLockAndStartsTheServiceThatLogsIn() throws Exception {
        // One SIP push leads to three results: a held wake lock, a "sip 1001" entry from the
        // listener, and a queued service intent.
        TestApp.deliverPush(Map.of("type", "sip", "sipAccount", "1001"));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(List.of("sip 1001"), heard);
        // peek leaves the intent in the queue, so runNextStartedService can then run that same
        // service.
        Intent started = shadowOf(app).peekNextStartedService();
        assertEquals(RootService.ACTION_PUSH_START, started.getAction());
        assertEquals("1001", started.getStringExtra(RootService.EXTRA_SIP_ACCOUNT));
        TestApp.runNextStartedService();
        // Registration finishes asynchronously, so this polls until the state is Ok.
        TestApp.waitFor(() -> LinphoneManager.getInstance().getRegistrationState() == RegistrationState.Ok);
        // registered: a further SIP push starts nothing
        TestApp.deliverPush(Map.of("type", "sip"));
        // Once the account is registered, the second push queues no service, so the queue is
        // empty.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void messagingPushStartsMessagingAndShowsTheMessage() throws Exception {
        MessageRepository repo = MessageRepository.getInstance(app);
        // Stores the user bob and his conversation first, so the notification's content intent can
        // carry a conversation id that the test knows.
        User bob = MessagingTest.store((s, c) -> repo.insertUser(new User("bob", ""), c));
        long id = MessagingTest.<unnamed.Conversation>store((s, c) -> repo.getOrInsertConversation(null, bob, c)).getId();
        // The sender JID has the resource "/phone", but the notification is looked up under the
        // bare "bob@localhost" with id 0, so the resource is not part of the tag.
        TestApp.deliverPush(chat("bob@localhost/phone", "alice@localhost", "Bob", "hi"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FrsipMessagingService.class.getName(), started.getComponent().getClassName());
        Notification n = shadowOf(notifications).getNotification("bob@localhost", 0);
        assertEquals("Bob", shadowOf(n).getContentTitle().toString());
        assertEquals("hi", shadowOf(n).getContentText().toString());
        assertEquals(id, shadowOf(n.contentIntent).getSavedIntent().getLongExtra(MessageListActivity.EXTRA_CONVERSATION_ID, 0));
        // a 1:1 sender keeps its "@"
        TestApp.deliverPush(chat("bob@localhost", "alice@localhost", "b@x", "hi"));
        // The second push uses the same tag, so its notification replaces the first one. In a 1:1
        // chat the sender "b@x" becomes the title unsplit.
        assertEquals("b@x", shadowOf(shadowOf(notifications).getNotification("bob@localhost", 0)).getContentTitle().toString());
    }

    @Test
    public void groupIsTheConferenceRecipientWhoseSenderSplitsAtTheFirstAt() throws Exception {
        MessageRepository repo = MessageRepository.getInstance(app);
        Group room = MessagingTest.store((s, c) -> repo.insertChat(new Group("room1", ""), c));
        long id = MessagingTest.<unnamed.Conversation>store((s, c) -> repo.getOrInsertConversation(room, null, c)).getId();
        // A recipient on the conference domain makes this a group message. The sender "bob@\"Bob
        // Lee\"" is cut after its first "@", and the asserted title is "Bob Lee", without the
        // quotes. The attachment content shows as the last_chat_attachment string.
        TestApp.deliverPush(chat("bob@localhost", "room1@conference.localhost", "bob@\"Bob Lee\"", "\uD83D\uDCCE[attachment]"));
        Notification n = shadowOf(notifications).getNotification("room1@conference.localhost", 0);
        assertEquals("Bob Lee", shadowOf(n).getContentTitle().toString());
        assertEquals(app.getString(R.string.last_chat_attachment), shadowOf(n).getContentText().toString());
        assertEquals(id, shadowOf(n.contentIntent).getSavedIntent().getLongExtra(MessageListActivity.EXTRA_CONVERSATION_ID, 0));
        // The group notification is the only one: nothing appears under the sender's own JID.
        assertNull(shadowOf(notifications).getNotification("bob@localhost", 0));
    }

    @Test
    public void noChatNotificationWhileXmppIsConnected() throws Exception {
        // Starts Prosody only once for the class, with the same user as the RestServer.
        if (prosody == null) prosody = new Prosody(Map.of("alice", "secret"));
        // The static port is set before the activity and messaging start, so the XMPP connection
        // goes to this Prosody instance.
        FrsipApplication.xmppPort = prosody.port;
        Robolectric.buildActivity(RootMainActivity.class).setup();
        MessagingTest.startMessaging(app);
        TestApp.deliverPush(chat("bob@localhost", "alice@localhost", "Bob", "hi"));
        // While XMPP is connected, the push neither posts a notification nor starts a service.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void backgroundPushStartsTheAppsService() throws Exception {
        TestApp.deliverPush(Map.of("type", "background"));
        // A "background" push starts FrsipCallService.
        assertEquals(FrsipCallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bmsPushShowsTheAlarm() throws Exception {
        TestApp.deliverPush(Map.of("type", "bms", "frSIPBMSAlarmDescription", "Fire door open",
                "frSIPBMSAlarmId", "a7", "frSIPBMSAlarmTime", "12:00", "frSIPBMSAlarmAlertDuration", "60"));
        // The alarm's notification is tagged with frSIPBMSAlarmId, here "a7", with id 0.
        Notification n = shadowOf(notifications).getNotification("a7", 0);
        assertEquals("Fire door open", shadowOf(n).getContentText().toString());
        // The alarm time "12:00" goes to the sub text, not the content text.
        assertEquals("12:00", n.extras.getString(Notification.EXTRA_SUB_TEXT));
        // The duration "60" becomes a timeout of 60000 ms, so it is read as seconds and multiplied
        // by 1000.
        assertEquals(60000, n.getTimeoutAfter());
    }

    @Test
    public void badgePushKeepsTheCountAndShowsTheVoicemailNotice() throws Exception {
        TestApp.deliverPush(Map.of("type", "badge", "badge", "3"));
        // The badge "3" is stored as alice's voicemail count.
        assertEquals(3, AppUtils.getVoicemailCount(app, "alice"));
        // The voicemail notice uses the fixed id 99 with no tag.
        Notification n = shadowOf(notifications).getNotification(99);
        assertEquals(3, n.number);
        assertEquals(R.drawable.ic_voicemail, n.getSmallIcon().getResId());
    }

    @Test
    public void voicemailNoticeIsSilentWhileTheRingerIsOff() throws Exception {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        TestApp.deliverPush(Map.of("type", "badge", "badge", "2"));
        Notification n = shadowOf(notifications).getNotification(99);
        // The sound is checked on the notification's channel, not on the notification, and it is
        // null.
        assertNull(notifications.getNotificationChannel(n.getChannelId()).getSound());
    }

    @Test
    public void otherPushGoesToTheListener() throws Exception {
        TestApp.deliverPush(Map.of("type", "presence"));
        // An unknown type such as "presence" reaches onOtherPush, and onSipPush is not called.
        assertEquals(List.of("other presence"), heard);
    }

    @Test
    public void eachSignInRegistersTheDevice() throws Exception {
        // the sign-in of setUp fetched the push token and registered with it; so does the next one
        TestApp.waitFor(() -> server.devices.containsKey(AppUtils.getDeviceIdentifier(app)));
        assertEquals(PushTokens.getToken(app), server.devices.get(AppUtils.getDeviceIdentifier(app)).get("pushToken"));
        // Signs out through the main screen's sign_out button.
        Robolectric.buildActivity(RootMainActivity.class).setup().get().findViewById(R.id.sign_out).performClick();
        TestApp.waitFor(() -> !AppUtils.isLoggedIn(app));
        // Clearing the server's devices means the last wait can only pass if the second sign-in
        // registers the device again.
        server.devices.clear();
        TestApp.signIn("alice", "secret");
        TestApp.waitFor(() -> server.devices.containsKey(AppUtils.getDeviceIdentifier(app)));
    }
}
