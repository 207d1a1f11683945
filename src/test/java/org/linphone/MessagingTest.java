/*
 * Tests the app's messaging end to end against one class-wide Prosody server with four accounts
 * and a REST server built per test. Each test signs in; startMessaging runs the services sign-in
 * started and waits for the XMPP session. Other accounts join through signIn, a separate
 * connection built from the app's own configuration, and inbox records what they receive, which is
 * how invites are checked. openFromMainScreen, pick and serverContacts drive the
 * create-conversation screen as a person would, store runs repository suspend functions from Java,
 * and tearDown closes the app's session and resets shared singletons.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welsanor.frsiplibrary.applications.FrsipApplication;
import com.welsanor.messaging.crosssite.DomainManager;
import com.welsanor.messaging.v2.create.conversation.CreateConversationActivity;
import com.welsanor.messaging.v2.create.conversation.CreateConversationViewModel;
import com.welsanor.messaging.v2.message.list.MessageListActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.rest.RestServer;
import androidx.lifecycle.ViewModelProvider;

import com.welsanor.call.LinphoneManager;
import org.linphone.core.RegistrationState;
import unnamed.AccountSettings;
import unnamed.AppUtils;
import unnamed.Group;
import unnamed.Contact;
import unnamed.ConversationEntry;
import unnamed.MessageHistoryManager;
import unnamed.MessageRepository;
import unnamed.ParticipantWithUser;
import unnamed.SessionStore;
import unnamed.User;
import welsanor.com.root.R;
import unnamed.GroupStatusCallback;
import unnamed.InviteExtension;
import unnamed.JidResolver;
import unnamed.JoinExtension;
import unnamed.MessageStatusRequest;
import unnamed.MessageStatusResponse;
import unnamed.SingleChatStatusCallback;
import unnamed.XmppManager;
import unnamed.Conversation;
import unnamed.ChatMessage;
import unnamed.XmppHelper;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagingTest {
    /**
     * Shared by every test; the accounts 201 to 203 are for the second clients, and only one
     * account is known to the REST server.
     */
    private static Prosody prosody;
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
    private RestServer server;

    @BeforeClass
    public static void startProsody() throws Exception {
        prosody = new Prosody(Map.of("alice", "secret", "201", "pw", "202", "pw", "203", "pw"));
    }

    @AfterClass
    public static void stopProsody() throws Exception {
        prosody.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Port 0; the per-test instance holds contacts, groups, tokens, statuses and recorded
        // requests that tests fill or read.
        server = new RestServer(0, Map.of("alice", "secret"));
        TestApp.pointAt(app, server, "alice", "secret");
        // Both the REST address and the XMPP port must be set before signIn, which starts the
        // sessions.
        FrsipApplication.xmppPort = prosody.port;
        TestApp.signIn("alice", "secret");
    }

    @After
    public void tearDown() throws Exception {
        XmppManager.get(app).disconnect();
        server.stop();
        TestApp.resetPicasso();
        TestApp.resetLinphoneManager();
    }

    /** Runs the services the app started for its signed-in account: its messaging service signs in to Prosody. */
    static void startMessaging(RootApplication app) throws Exception {
        // Sign-in only starts the services; the tests run them here, and the messaging service
        // then connects.
        TestApp.runStartedServices();
        // Polls until the app-wide XmppManager reports a live connection.
        TestApp.waitFor(() -> XmppManager.get(app).isConnected());
    }

    @Test
    public void signedInTheAppStartsItsChatAndSipSessionsAtSignInAndAtLaunch() throws Exception {
        // Signing in started both sessions: the chat session connects and the SIP account
        // registers.
        startMessaging(app);
        TestApp.waitFor(() -> LinphoneManager.getInstance().getRegistrationState() == RegistrationState.Ok);
        // Both sessions are ended by hand, so the launch below has to start them again.
        XmppManager.get(app).disconnect();
        LinphoneManager.getInstance().releaseAccount();
        // Launching the main screen while still signed in starts the services again, and the same
        // waits pass a second time.
        Robolectric.buildActivity(RootMainActivity.class).setup();
        startMessaging(app);
        TestApp.waitFor(() -> LinphoneManager.getInstance().getRegistrationState() == RegistrationState.Ok);
    }

    @Test
    public void signOutEndsTheChatSessionAndReleasesTheSipAccount() throws Exception {
        startMessaging(app);
        TestApp.waitFor(() -> LinphoneManager.getInstance().getRegistrationState() == RegistrationState.Ok);
        // The sign-out button on the main screen.
        Robolectric.buildActivity(RootMainActivity.class).setup().get().findViewById(R.id.sign_out).performClick();
        // Sign-out finishes in the background, so the test waits for the logged-out state before
        // checking both sessions.
        TestApp.waitFor(() -> !AppUtils.isLoggedIn(app));
        assertFalse(XmppManager.get(app).isConnected());
        // Cleared shows the SIP account was unregistered, not just left to fail.
        assertEquals(RegistrationState.Cleared, LinphoneManager.getInstance().getRegistrationState());
    }

    @Test
    public void messagingServiceSignsInToTheXmppServer() throws Exception {
        startMessaging(app);
        // The resource is "android-" followed by the same id the diagnose report shows.
        assertEquals("alice@localhost/android-0123456789abcdef", XmppManager.get(app).getConnection().getUser().toString());
        assertTrue(app.getMessagingService() != null);
        // a wrong password is refused by the server: no session
        XmppManager.get(app).disconnect();
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_PASSWORD, "wrong").apply();
        // connect throws the server's SASL refusal straight to its caller.
        assertThrows(org.jivesoftware.smack.sasl.SASLErrorException.class, () -> XmppManager.get(app).connect());
        assertFalse(XmppManager.get(app).isConnected());
    }

    @Test
    public void jidConversionsAndConferenceCheck() throws Exception {
        // toRoomBareJid keeps a room JID as it is, and toJid keeps the resource.
        assertEquals("room1@conference.localhost", JidResolver.toRoomBareJid("room1@conference.localhost").toString());
        assertEquals("bob@localhost/phone", JidResolver.toJid("bob@localhost/phone").toString());
        assertEquals("alice@localhost/x", JidResolver.toResourcepart("alice@localhost/x").toString());
        // A JID on the conference service counts as a conference; a plain user JID does not.
        assertTrue(JidResolver.isConferenceJid("room1@conference.localhost"));
        assertFalse(JidResolver.isConferenceJid(JidResolver.toJid("bob@localhost")));
        // the parsers' own exceptions come through undeclared
        assertThrows(XmppStringprepException.class, () -> JidResolver.toRoomBareJid("localhost"));
        assertThrows(XmppStringprepException.class, () -> JidResolver.toResourcepart(""));
    }

    @Test
    public void inviteAndJoinExtensionsXml() {
        // LinkedHashMap keeps insertion order, so participants are written in the order added.
        Map<String, String> members = new LinkedHashMap<>();
        members.put("bob@localhost", "");
        // Each member becomes a participant element, and an empty value becomes domain='';
        // crosssite follows the boolean argument.
        assertEquals("<invite xmlns='urn:welsanor:messaging:group' type='invite' crosssite='false'>"
                        + "<participant jid='bob@localhost' domain=''/></invite>",
                new InviteExtension(InviteExtension.Type.INVITE, members, false).toXML(null).toString());
        // The room form names the room, the message id and the domain key as attributes, with no
        // participant elements.
        assertEquals("<invite xmlns='urn:welsanor:messaging:group' type='invite' room='r@conference.localhost'"
                        + " message='m1' domain='s2'/>",
                new InviteExtension(InviteExtension.Type.INVITE, "r@conference.localhost", "m1", "s2").toXML(null).toString());
        assertEquals("<join xmlns='urn:welsanor:messaging:group' type='join' room='r@conference.localhost' message='m1'/>",
                new JoinExtension(JoinExtension.Type.JOIN, "r@conference.localhost", "m1").toXML(null).toString());
    }

    @Test
    public void messageStatusesComeFromTheServer() throws Exception {
        // Two statuses for a group message pair and two for a one-to-one chat, all to be served by
        // the REST server.
        server.messageStatuses.add(new JSONObject().put("to", "r@conference.localhost").put("messageId", "m1").put("jid", "bob@localhost").put("status", "read"));
        server.messageStatuses.add(new JSONObject().put("to", "r@conference.localhost").put("messageId", "m2").put("jid", "bob@localhost").put("status", "delivered"));
        server.messageStatuses.add(new JSONObject().put("to", "bob@localhost").put("messageId", "m3").put("jid", "bob@localhost").put("status", "delivered"));
        server.messageStatuses.add(new JSONObject().put("to", "bob@localhost").put("messageId", "m4").put("jid", "bob@localhost").put("status", "read"));
        // AtomicReference carries the result out of the callback, which is called off the test
        // thread.
        AtomicReference<List<? extends MessageStatusResponse.Result.Status>> group = new AtomicReference<>();
        MessageStatusRequest.getStatusForGroupMessage(app, "r@conference.localhost", "m1",
                new GroupStatusCallback(result -> { group.set(result); return null; }));
        TestApp.waitFor(() -> group.get() != null);
        // Only the status of the asked-for message m1 comes back for the group.
        assertEquals("[m1 bob@localhost read]", group.get().toString());
        // one-to-one: the chat's statuses are handed on
        AtomicReference<List<? extends MessageStatusResponse.Result.Status>> single = new AtomicReference<>();
        // Asked about m3, the one-to-one request still gets both of the chat's statuses.
        MessageStatusRequest.getStatusForSingleChatMessage(app, "bob@localhost", "m3",
                new SingleChatStatusCallback(result -> { single.set(result); return null; }));
        TestApp.waitFor(() -> single.get() != null);
        assertEquals("[m3 bob@localhost delivered, m4 bob@localhost read]", single.get().toString());
        // a failure reaches neither callback
        server.tokens.clear();
        List<Object> after = new ArrayList<>();
        // Requests already recorded are skipped, so the wait below sees only the one sent after
        // the tokens were cleared.
        int sent = server.requests.size();
        MessageStatusRequest.getStatusForGroupMessage(app, "r@conference.localhost", "m1",
                new GroupStatusCallback(result -> { after.add(result); return null; }));
        TestApp.waitFor(() -> server.requests.stream().skip(sent).anyMatch(r -> r.contains("message/status")));
        // Nothing signals that a callback will not come, so the test gives it 200 ms and then
        // checks that none did.
        Thread.sleep(200);
        assertTrue(after.isEmpty());
    }

    static <T> T store(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        // Blocks the calling thread until the suspend call finishes. The lambda receives the scope
        // and a continuation, and passing that continuation on as the last argument is how Java
        // calls a suspend function.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    private static XMPPTCPConnection signIn(String user, String password) throws Exception {
        // A separate connection from the app's own, built with its configuration so it reaches the
        // same Prosody port.
        XMPPTCPConnection c = new XMPPTCPConnection(XmppManager.get(RuntimeEnvironment.getApplication()).connectionConfig());
        c.connect();
        c.login(user, password);
        return c;
    }

    /** The messages the connection gets, as they arrive. */
    private static List<Message> inbox(XMPPTCPConnection connection) {
        // Filled on the connection's thread while the test thread streams it, so a copy-on-write
        // list avoids concurrent modification.
        List<Message> in = new CopyOnWriteArrayList<>();
        // The filter passes only Message stanzas, which makes the cast safe.
        connection.addSyncStanzaListener(stanza -> in.add((Message) stanza), stanza -> stanza instanceof Message);
        return in;
    }

    /** The create-conversation screen, opened from the main screen's entry. */
    private CreateConversationActivity openFromMainScreen() {
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        main.findViewById(R.id.new_conversation).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The default -1 would show the extra was missing; 0 is the new-conversation type.
        assertEquals(0, started.getIntExtra(CreateConversationActivity.CONVERSATION_TYPE, -1));
        return Robolectric.buildActivity(CreateConversationActivity.class, started).setup().get();
    }

    /** Picks contacts from the local server's list, as a person taps them. */
    private void pick(CreateConversationActivity screen, String... names) throws Exception {
        ListView list = screen.findViewById(R.id.contactList);
        // The contact list loads in the background from the REST server, so the wait blocks until
        // it has rows.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (String name : names) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each row whose item equals the name is clicked with position and id both i; a
                // name that matches no row is silently skipped.
                if (list.getAdapter().getItem(i).equals(name)) list.performItemClick(null, i, i);
            }
        }
    }

    private void serverContacts() throws Exception {
        // org.json accepts unquoted keys and single-quoted strings; the imUser values match the
        // Prosody accounts 201 and 202.
        server.contacts.put("1", new JSONObject("{id:'1',firstName:'Bob',lastName:'Stone',extension:'201',imUser:'201'}"));
        server.contacts.put("2", new JSONObject("{id:'2',firstName:'Carol',lastName:'King',extension:'202',imUser:'202'}"));
    }

    @Test
    public void createsAGroupOnTheConferenceServiceWithItsAvatar() throws Exception {
        serverContacts();
        // with a linked server: a personal invite carries the participant's domain key (none for this server)
        HashMap<String, String> domains = new HashMap<>();
        // A linked server, key "s2", is saved before anything else, so the invite carries a domain
        // attribute.
        domains.put("s2", "other.example");
        DomainManager.companion.saveDomains(app, domains);
        // Bob connects before the group is made, so his inbox catches the invite when it is sent.
        XMPPTCPConnection bob = signIn("201", "pw");
        List<Message> toBob = inbox(bob);
        startMessaging(app);
        CreateConversationActivity screen = openFromMainScreen();
        pick(screen, "Bob Stone", "Carol King");
        LinearLayout chips = screen.findViewById(R.id.llSelectedContacts);
        // One chip per picked contact.
        assertEquals(2, chips.getChildCount());
        // Two picked out of the usual limit of 50; with more than one contact the group name and
        // avatar fields show.
        assertEquals("2/50", ((TextView) screen.findViewById(R.id.tv_group_member_counter)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlGroupDetails).getVisibility());
        ((EditText) screen.findViewById(R.id.groupName)).setText("Team");

        // the avatar: permission, gallery, the chosen picture shown
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.groupAvatarLayout).performClick();
        // Item 1 of the chooser dialog is the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pickIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
        Uri picture = Uri.parse("content://media/external/images/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Random pixels from a fixed seed make a PNG that is the same on every run.
        android.graphics.Bitmap.createBitmap(new java.util.Random(1).ints(64 * 64).toArray(), 64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver returns these bytes for the picture's URI.
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // Answers the gallery intent as if a picture had been picked.
        shadowOf(screen).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(picture));
        android.widget.ImageView avatar = screen.findViewById(R.id.groupAvatarImageView);
        // Decoding happens in the background, so the test waits for a bitmap to be shown.
        TestApp.waitFor(() -> avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        shadowOf(screen).clickMenuItem(R.id.action_save);
        TestApp.waitFor(screen::isFinishing);
        // The first group on this test's server is the one just saved.
        String room = server.chatGroups.keySet().iterator().next();
        assertEquals("Team", server.chatGroups.get(room).get("name"));
        // The participant list holds only the two picked contacts, not the owner.
        assertEquals("201@localhost,202@localhost", server.chatGroups.get(room).get("participants"));
        // the room exists on the conference service, and bob got his personal invite
        assertEquals(room, MultiUserChatManager.getInstanceFor(bob).getRoomInfo(JidResolver.toRoomBareJid(room)).getRoom().toString());
        TestApp.waitFor(() -> toBob.stream().anyMatch(m -> m.getExtension("invite", InviteExtension.NAMESPACE) != null));
        assertTrue(toBob.stream().map(m -> (org.jivesoftware.smack.packet.ExtensionElement) m.getExtension("invite", InviteExtension.NAMESPACE))
                .anyMatch(invite -> invite != null && invite.toXML(null).toString().contains("room='" + room + "'") && invite.toXML(null).toString().contains(" domain=''")));
        // The avatar upload comes after the screen closes, so it is awaited on its own.
        TestApp.waitFor(() -> server.groupAvatars.containsKey(room));
        byte[] jpeg = server.groupAvatars.get(room);
        // The upload starts with JPEG's start-of-image marker, so the picked PNG was re-encoded as
        // JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        // the conversation opens with its entry: the group and its participants from the store
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The started message list gets the conversation entry as a serializable extra.
        ConversationEntry entry = (ConversationEntry) opened.getSerializableExtra("conversation_detail");
        assertEquals("Team", entry.chatId.subject);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, opened).setup().get();
        TextView participants = list.findViewById(R.id.conversationParticipants);
        // Participants are loaded from the store in the background; the wait ends once the text is
        // set.
        TestApp.waitFor(() -> participants.getText().length() > 0);
        assertEquals("Team", ((TextView) list.findViewById(R.id.conversationName)).getText().toString());
        // The shown list includes the owner alongside the two picked contacts.
        assertEquals("Participants: 201, 202, alice", participants.getText().toString());
        bob.disconnect();
    }

    private static byte[] png() {
        // A blank 64 by 64 picture, enough for a PNG that decodes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @Test
    public void groupPictureArrivesAfterTheScreenIsRecreatedAndSavedAvatarsLoadFromTheirFiles() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.android.controller.ActivityController<CreateConversationActivity> controller =
                Robolectric.buildActivity(CreateConversationActivity.class, new Intent(app, CreateConversationActivity.class)).setup();
        // Opening the gallery from the first instance, the same path as in the group test.
        controller.get().findViewById(R.id.groupAvatarLayout).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Uri picture = Uri.parse("content://media/external/images/2");
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png()));
        // The activity is destroyed and recreated while the gallery is open, so the result reaches
        // only the new instance.
        CreateConversationActivity recreated = controller.recreate().get();
        // Delivers the result with the chooser's own request code, as the system would after
        // recreation.
        shadowOf(recreated).callOnActivityResult(unnamed.ImageChooserManager.REQUEST_PICK_PICTURE, Activity.RESULT_OK, new Intent().setData(picture));
        android.widget.ImageView avatar = recreated.findViewById(R.id.groupAvatarImageView);
        TestApp.waitFor(() -> avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        // A saved avatar is a file named after the user in the messaging avatar folder.
        java.io.File saved = new java.io.File(unnamed.MessagingManager.getAvatarDir(app), "201");
        saved.getParentFile().mkdirs();
        java.nio.file.Files.write(saved.toPath(), png());
        android.widget.ImageView shown = new android.widget.ImageView(app);
        // Loads the avatar for user 201 into a fresh view, with black as the placeholder colour.
        unnamed.ImageLoader.load(app, shown, "201", android.R.color.black, true);
        // the image loader hands its results over after a batch delay on the paused clock
        TestApp.waitFor(() -> {
            // Each poll moves the main looper's paused clock on by 250 ms so the batched result
            // can be handed over.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            return shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
        });
    }

    @Test
    public void createsAOneToOneConversationAndAGroupErrorShowsTheNotice() throws Exception {
        serverContacts();
        CreateConversationActivity screen = openFromMainScreen();
        pick(screen, "Bob Stone");
        // With a single contact picked the member counter is hidden: this is a one-to-one
        // conversation, not a group.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_group_member_counter).getVisibility());
        shadowOf(screen).clickMenuItem(R.id.action_save);
        TestApp.waitFor(screen::isFinishing);
        // The REST server recorded one conversation request from the signed-in JID to Bob's.
        assertEquals(Map.of("from", "alice@localhost", "to", "201@localhost"), server.conversations.get(0));
        ConversationEntry entry = (ConversationEntry) shadowOf(screen).getNextStartedActivity().getSerializableExtra("conversation_detail");
        assertEquals("201", entry.user.name);
        // The entry handed to the message list and the one in the store share their id, so the
        // conversation was stored.
        ConversationEntry stored = store((sc, c) -> MessageRepository.getInstance(app).getConversationEntryByUser(entry.user.uid, c));
        assertEquals(entry.conversation.uid, stored.getId());

        // the server refuses the group (the app token has expired): the screen says so
        CreateConversationActivity again = openFromMainScreen();
        pick(again, "Bob Stone", "Carol King");
        // The provider scoped to this activity returns the screen's own view model.
        CreateConversationViewModel model = new ViewModelProvider(again).get(CreateConversationViewModel.class);
        // With no valid tokens the REST server refuses the group request.
        server.tokens.clear();
        shadowOf(again).clickMenuItem(R.id.action_save);
        TestApp.waitFor(() -> app.getString(R.string.create_group_failed).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the loading flag is off and the screen stays open for another try.
        assertFalse(model.getLoading().getValue());
        assertFalse(again.isFinishing());

        // Save again, signed in again: the owner is sent once, stored users are reused, the owner keeps its role
        startMessaging(app);
        // A new app token, made known to the server, so the repeated save is accepted.
        SessionStore.getInstance(app).setAppToken("tok");
        server.tokens.put("tok", "alice");
        shadowOf(again).clickMenuItem(R.id.action_save);
        TestApp.waitFor(again::isFinishing);
        // Only the two contacts are sent again: the owner is not added to the participant list.
        assertEquals("201@localhost,202@localhost", server.chatGroups.values().iterator().next().get("participants"));
        Group group = ((ConversationEntry) shadowOf(again).getNextStartedActivity().getSerializableExtra("conversation_detail")).chatId;
        MessageRepository repo = MessageRepository.getInstance(app);
        // The user stored for Bob in the first part is reused, and belongs to just this one group.
        assertEquals(List.of(group.uid), store((sc, c) -> repo.getGroupsUidByUserUid(entry.user.uid, c)));
        List<? extends ParticipantWithUser> members = store((sc, c) -> repo.getParticipantsByGroup(group.uid, c));
        // Members keep role 0 and the owner role 1, listed in the order the repository returns
        // them.
        assertEquals("201 0, 202 0, alice 1", members.stream().map(m -> m.user.name + " " + m.participant.role).collect(Collectors.joining(", ")));
    }

    @Test
    public void counterLimitsColoursChipRemovalAndServerTabs() throws Exception {
        CreateConversationActivity screen = openFromMainScreen();
        // With no linked servers the server tab strip is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tlServers).getVisibility());
        CreateConversationViewModel model = new ViewModelProvider(screen).get(CreateConversationViewModel.class);
        for (int i = 0; i < 10; i++) {
            Contact c = new Contact();
            c.imUser = "u" + i + "@other.example";
            // Ten contacts on another server, added through the view model without clicks.
            model.addContact(c);
        }
        // Lets the view model's updates reach the views before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView counter = screen.findViewById(R.id.tv_group_member_counter);
        // a cross-site first contact limits the group to 10; the limit shows red
        assertEquals("10/10", counter.getText().toString());
        assertEquals(app.getColor(R.color.red), counter.getCurrentTextColor());
        LinearLayout chips = screen.findViewById(R.id.llSelectedContacts);
        // Clicking a chip removes that contact.
        chips.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(9, chips.getChildCount());
        assertEquals("9/10", counter.getText().toString());
        // Below the limit the counter turns white again.
        assertEquals(app.getColor(R.color.white), counter.getCurrentTextColor());
        // Chips are removed until one contact is left.
        while (chips.getChildCount() > 1) {
            chips.getChildAt(0).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // With one contact the counter and group details hide, as for a one-to-one conversation.
        assertEquals(View.GONE, counter.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rlGroupDetails).getVisibility());

        // with linked servers, their tab strip shows
        HashMap<String, String> domains = new HashMap<>();
        domains.put("s2", "other.example");
        DomainManager.companion.saveDomains(app, domains);
        CreateConversationActivity linked = openFromMainScreen();
        // With a linked server saved, a new screen shows the tab strip.
        assertEquals(View.VISIBLE, linked.findViewById(R.id.tlServers).getVisibility());
    }

    @Test
    public void addParticipantsReadsItsExtras() throws Exception {
        ArrayList<User> users = new ArrayList<>(List.of(new User("bob", "")));
        Group group = new Group("room1", "", "Team");
        // Type 2 opens the add-participants form for an existing group with its current members.
        Intent intent = new Intent(app, CreateConversationActivity.class)
                .putExtra(CreateConversationActivity.CONVERSATION_TYPE, 2)
                .putExtra(CreateConversationActivity.PARTICIPANT_USER, users)
                .putExtra(CreateConversationActivity.GROUP, group);
        CreateConversationActivity screen = Robolectric.buildActivity(CreateConversationActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.add_participants), screen.getSupportActionBar().getTitle().toString());
        CreateConversationViewModel model = new ViewModelProvider(screen).get(CreateConversationViewModel.class);
        // The view model takes its type, group and current members from those extras.
        assertEquals(2, model.getType());
        assertEquals("room1", model.getGroup().name);
        assertEquals("bob", model.getCurrentParticipants().get(0).name);
        // without its extras the screen cannot start
        Intent bare = new Intent(app, CreateConversationActivity.class).putExtra(CreateConversationActivity.CONVERSATION_TYPE, 2);
        // Without the group and member extras, setup fails with a NullPointerException.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(CreateConversationActivity.class, bare).setup());
    }

    @Test
    public void addParticipantsInvitesThemToTheGroupsRoom() throws Exception {
        serverContacts();
        server.contacts.put("3", new JSONObject("{id:'3',firstName:'Dan',lastName:'Moss',extension:'203',imUser:'203'}"));
        // Dan connects before the group exists, so his inbox is ready for the later invite.
        XMPPTCPConnection dan = signIn("203", "pw");
        List<Message> toDan = inbox(dan);
        startMessaging(app);
        CreateConversationActivity create = openFromMainScreen();
        pick(create, "Bob Stone", "Carol King");
        shadowOf(create).clickMenuItem(R.id.action_save);
        TestApp.waitFor(create::isFinishing);
        ConversationEntry team = (ConversationEntry) shadowOf(create).getNextStartedActivity().getSerializableExtra("conversation_detail");
        // The group's members as stored, passed on below as its current participants.
        List<? extends ParticipantWithUser> members = store((sc, c) -> MessageRepository.getInstance(app).getParticipantsByGroup(team.chatId.uid, c));

        // the group's add-participants screen: Dan is invited to the group's room and stored in the group
        Intent intent = new Intent(app, CreateConversationActivity.class)
                .putExtra(CreateConversationActivity.CONVERSATION_TYPE, 2)
                .putExtra(CreateConversationActivity.PARTICIPANT_USER, new ArrayList<User>(members.stream().map(m -> m.user).collect(Collectors.toList())))
                .putExtra(CreateConversationActivity.GROUP, team.chatId);
        // Built by hand with the same extras the group's own screen would send.
        CreateConversationActivity add = Robolectric.buildActivity(CreateConversationActivity.class, intent).setup().get();
        pick(add, "Dan Moss");
        shadowOf(add).clickMenuItem(R.id.action_save);
        TestApp.waitFor(add::isFinishing);
        String room = server.chatGroups.keySet().iterator().next();
        // Still one group: adding Dan reused the existing room rather than creating another.
        assertEquals(1, server.chatGroups.size());
        // Dan's invite names that same room.
        TestApp.waitFor(() -> toDan.stream().map(m -> (org.jivesoftware.smack.packet.ExtensionElement) m.getExtension("invite", InviteExtension.NAMESPACE))
                .anyMatch(invite -> invite != null && invite.toXML(null).toString().contains("room='" + room + "'")));
        Intent opened = shadowOf(add).getNextStartedActivity();
        // The message list reopens the same conversation.
        assertEquals(team.getId(), ((ConversationEntry) opened.getSerializableExtra("conversation_detail")).getId());
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, opened).setup().get();
        TextView participants = list.findViewById(R.id.conversationParticipants);
        TestApp.waitFor(() -> participants.getText().length() > 0);
        // The list now includes Dan, 203, with the others and the owner.
        assertEquals("Participants: 201, 202, 203, alice", participants.getText().toString());
        dan.disconnect();
    }

    @Test
    public void sentMessagesShowTheirStatuses() throws Exception {
        MessageRepository repo = MessageRepository.getInstance(app);
        // The signed-in user as stored, so its own messages can be told apart from Bob's.
        User self = store((sc, c) -> XmppHelper.INSTANCE.getCurrentUser(app, c));
        User bob = store((sc, c) -> repo.insertUser(new User("201", ""), c));
        Group team = store((sc, c) -> repo.insertChat(new Group("room1", "", "Team"), c));
        Conversation chat = store((sc, c) -> repo.getOrInsertConversation(null, bob, c));
        // One conversation with Bob and one for the group.
        Conversation room = store((sc, c) -> repo.getOrInsertConversation(team, null, c));
        // Bob's m1 and the user's m2 in their chat, the user's m3 in the group, as the archive stores them
        for (int i = 1; i <= 3; i++) {
            ChatMessage message = new ChatMessage();
            message.messageId = "m" + i;
            message.body = "hi m" + i;
            // dateTime i keeps the messages in order m1, m2, m3.
            message.dateTime = i;
            // m1 and m2 go to the chat, m3 to the group; only m1 is Bob's.
            message.inConversationUid = i < 3 ? chat.uid : room.uid;
            message.senderUserUid = i == 1 ? bob.uid : self.uid;
            // Stored as delivered, the state the archive gives them.
            message.state = ChatMessage.STATE_DELIVERED;
            store((sc, c) -> repo.insertMessage(message, c));
        }
        // The REST server reports m2 as read by Bob.
        server.messageStatuses.add(new JSONObject().put("to", "201@localhost").put("messageId", "m2").put("jid", "201@localhost").put("status", "read"));
        for (String member : List.of("201", "202")) {
            // In the group, member 201 has read m3 and 202 has it delivered.
            server.messageStatuses.add(new JSONObject().put("to", "room1@conference.localhost").put("messageId", "m3")
                    .put("jid", member + "@localhost").put("status", member.equals("201") ? "read" : "delivered"));
        }
        // one-to-one: the status beside the user's message
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        // Opens the chat with Bob by number and builds the started message list.
        app.openConversation(main, "201", null);
        TextView shown = Robolectric.buildActivity(MessageListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get().findViewById(R.id.conversationMessages);
        // Statuses arrive after the messages, and a status shows in parentheses.
        TestApp.waitFor(() -> shown.getText().toString().contains("("));
        // Only the user's own m2 carries a status; Bob's m1 has none.
        assertEquals("hi m1\nhi m2  (201 read)", shown.getText().toString());
        // a group: each member's status
        Intent group = new Intent(app, MessageListActivity.class).putExtra(MessageListActivity.EXTRA_CONVERSATION_ID, room.uid);
        // Opened directly by the conversation id instead of through openConversation.
        TextView groupShown = Robolectric.buildActivity(MessageListActivity.class, group).setup().get().findViewById(R.id.conversationMessages);
        TestApp.waitFor(() -> groupShown.getText().toString().contains("("));
        // Each member's status is listed beside the group message.
        assertEquals("hi m3  (201 read, 202 delivered)", groupShown.getText().toString());
    }

    @Test
    public void emojiPanelTakesTheKeyboardsPlace() throws Exception {
        CreateConversationActivity screen = openFromMainScreen();
        View panel = screen.findViewById(R.id.flEmojicon);
        EditText name = screen.findViewById(R.id.groupName);
        // The emoji button shows the panel at the fixed emoji keyboard height.
        screen.findViewById(R.id.emoticonShow).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(screen.getResources().getDimensionPixelSize(R.dimen.emoji_keyboard_height), panel.getLayoutParams().height);
        GridView grid = screen.findViewById(R.id.emojiGrid);
        // The first grid cell inserts the first emoji of the People set into the group name field.
        grid.performItemClick(null, 0, 0);
        assertEquals(com.rockerhieu.emojicon.emoji.People.DATA[0].getEmoji(), name.getText().toString());
        // touching the text field closes the panel; Back closes it before leaving
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // An ACTION_UP touch on the text field hides the panel again.
        assertEquals(View.GONE, panel.getVisibility());
        screen.findViewById(R.id.emoticonShow).performClick();
        // With the panel open, Back only closes it and the screen stays.
        screen.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void openConversationAndRecentHistoryFromTheArchive() throws Exception {
        XMPPTCPConnection bob = signIn("201", "pw");
        startMessaging(app);
        Message hello = new Message(JidResolver.toJid("alice@localhost"), Message.Type.chat);
        hello.setBody("hello alice");
        // Bob sends after the app has connected, so the message reaches the signed-in account.
        bob.sendStanza(hello);
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        app.openConversation(main, "201", null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, opened).setup().get();
        TextView participants = list.findViewById(R.id.conversationParticipants);
        TestApp.waitFor(() -> participants.getText().length() > 0);
        // The conversation opened by number takes that number as its title.
        assertEquals("201", ((TextView) list.findViewById(R.id.conversationName)).getText().toString());
        // the stored conversation gets bob's message from alice's archive
        Thread.sleep(500);
        // Preloads the recent history from the server archive once the message has had time to be
        // archived.
        MessageHistoryManager.preloadRecentHistory(app);
        // The stanza id of Bob's message is the id the stored message is looked up by.
        assertTrue(store((sc, c) -> MessageRepository.getInstance(app).isMessageExists(hello.getStanzaId(), c)));
        bob.disconnect();
    }
}
