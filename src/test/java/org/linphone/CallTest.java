/*
 * Drives the call screens under Robolectric and checks the results. Each call test places calls
 * either through the main screen's number field or straight through LinphoneManager. It then
 * checks the call screen's labels, the core's call count and call logs, and the broadcasts and
 * listener callbacks the manager emits. Every step that changes call state is followed by idle(),
 * so work posted to the main looper has run before the assertions. The last test checks the
 * voicemail notification, its channel and the channel id saved in shared preferences.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welsanor.call.CallEvents;
import com.welsanor.call.LinphoneManager;
import com.welsanor.call.voicemail.VoiceMailActivity;
import com.welsanor.frsiplibrary.fcm.FcmPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.RegistrationState;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountSettings;
import unnamed.VoicemailNotifier;
import welsanor.com.root.R;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * The Robolectric application, cast to RootApplication; the cast throws ClassCastException if
     * the test setup supplies another application class.
     */
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TestApp.resetPicasso();
        TestApp.resetLinphoneManager();
    }

    /**
     * Runs the tasks queued on the main looper, so state changes posted by the call code reach the
     * screen and the listeners before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the number on the main screen and taps Call; returns what the app started. */
    private Intent callFromMainScreen(String number) {
        // A fresh main activity is built and fully set up for each call; getNextStartedActivity
        // returns null when the tap started nothing, which the undialable-number test relies on.
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.call_number)).setText(number);
        main.findViewById(R.id.call).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void callFromMainScreenShowsCallTransfersAndPlacesConsultationCall() {
        // The intent the main screen started is passed straight into the call activity, so the
        // call screen is set up from the extras the main screen put there.
        ActivityController<RootCallActivity> screen = Robolectric.buildActivity(RootCallActivity.class, callFromMainScreen("1001")).setup();
        idle();
        RootCallActivity activity = screen.get();
        assertEquals("1001", ((TextView) activity.findViewById(R.id.call_name)).getText().toString());
        // "StreamsRunning" is the name of the Call.State for a call that is up; the test reaches
        // it with only idle() and no answer step of its own.
        assertEquals("StreamsRunning", ((TextView) activity.findViewById(R.id.call_state)).getText().toString());
        // Keeps the first call, because once the consultation call is added the screen shows the
        // newer call, and the first is needed for the attended transfer below.
        Call first = LinphoneManager.getCore().getCalls()[0];

        activity.findViewById(R.id.transfer).performClick();
        // The transfer screen is started for a result; its intent carries the first call's id
        // under EXTRA_CALL_ID, so the answer can be tied to that call.
        Intent transfer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.welsanor.call.transfer.TransferCallActivity", transfer.getComponent().getClassName());
        assertEquals(first.getCallLog().getCallId(), transfer.getStringExtra(RootCallActivity.EXTRA_CALL_ID));

        // the transfer screen answers "consultative to 1002": the consultation call is placed and shown
        shadowOf(activity).receiveResult(transfer, 5, new Intent()
                .putExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_TO_NUMBER", "1002"));
        // After the result is delivered the core holds two calls, the original and the
        // consultation call to 1002, and the name label switches to the newer one.
        idle();
        assertEquals(2, LinphoneManager.getCore().getCallsNb());
        assertEquals("1002", ((TextView) activity.findViewById(R.id.call_name)).getText().toString());

        // attended transfer of the first call to the consultation call ends both, and the screen closes
        first.transferToAnother(LinphoneManager.getCore().getCalls()[1]);
        idle();
        assertEquals(0, LinphoneManager.getCore().getCallsNb());
        // isFinishing() is true once the activity has called finish(), here after the last call
        // ended.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hangingUpTheConsultationCallReturnsToTheCallStillUp() {
        RootCallActivity activity = Robolectric.buildActivity(RootCallActivity.class, callFromMainScreen("1001")).setup().get();
        idle();
        // Only the extra call in the core matters here, so the started intent is ignored; with the
        // consultation call placed below there are three calls.
        callFromMainScreen("1003"); // a third call, left up
        activity.findViewById(R.id.transfer).performClick();
        // The same answer as in the first test: result code 5 and a consultation number, which
        // adds a call to 1002 and shows it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 5, new Intent()
                .putExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_TO_NUMBER", "1002"));
        idle();
        // The order of the three hang-ups matters: ending the shown call moves the screen to
        // another call still up, first 1001, the call the transfer started from, then 1003, and
        // the screen closes only after the last one.
        activity.findViewById(R.id.hang_up).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals("1001", ((TextView) activity.findViewById(R.id.call_name)).getText().toString());
        activity.findViewById(R.id.hang_up).performClick();
        idle();
        assertEquals("1003", ((TextView) activity.findViewById(R.id.call_name)).getText().toString());
        activity.findViewById(R.id.hang_up).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void undialableNumberIsRefusedAndHangUpClosesTheScreen() {
        // A number with a space is refused on the main screen: nothing is started, so the helper
        // returns null, and the call_not_dialable toast is shown.
        assertNull(callFromMainScreen("ann lee"));
        assertEquals(app.getString(R.string.call_not_dialable), ShadowToast.getTextOfLatestToast());

        RootCallActivity activity = Robolectric.buildActivity(RootCallActivity.class, callFromMainScreen("sip:ann@example.org")).setup().get();
        idle();
        activity.findViewById(R.id.hang_up).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals("ann", LinphoneManager.getCore().getCallLogs()[0].getRemoteAddress().getUsername());
    }

    @Test
    public void failedTransferIsBroadcastAndSuccessfulOneEndsTheCall() {
        List<Intent> failures = new ArrayList<>();
        // Registered on LocalBroadcastManager, so it only hears transfer-failed intents sent
        // through that in-process manager.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                failures.add(intent);
            }
        }, new IntentFilter(LinphoneManager.ACTION_TRANSFER_CALL_FAILED));
        List<Call.State> states = new ArrayList<>();
        // Records every call state in the order it arrives, so the last entry is the final state
        // the call reached.
        CallEvents.CallStateListener listener = (call, state, message) -> states.add(state);
        LinphoneManager.addListener(listener);
        // The finally block removes the listener even when an assertion fails; it was added
        // through a static method and would otherwise outlive this test.
        try {
            Call call = LinphoneManager.createAndStart(app).newOutgoingCall("1001");
            // before the far end answers, a transfer cannot be sent
            call.transfer("1002");
            // Each failed attempt adds exactly one broadcast, counted only after the posted work
            // has run.
            idle();
            assertEquals(1, failures.size());
            // nor to a target that is not dialable
            call.transfer("not a number");
            idle();
            assertEquals(2, failures.size());
            // The two refused transfers leave the call itself in StreamsRunning.
            assertEquals(Call.State.StreamsRunning, call.getState());

            call.transfer("1002");
            idle();
            // The third attempt succeeds: no new broadcast, so the count stays at 2, the
            // listener's last state is Released, and the core has no calls left.
            assertEquals(2, failures.size());
            assertEquals(Call.State.Released, states.get(states.size() - 1));
            assertEquals(0, LinphoneManager.getCore().getCallsNb());
        } finally {
            LinphoneManager.removeListener(listener);
        }
    }

    @Test
    public void registrationReachesListenersAndSurvivesReset() {
        List<RegistrationState> states = new ArrayList<>();
        CallEvents.RegistrationListener listener = (proxy, state) -> states.add(state);
        LinphoneManager.addListener(listener);
        try {
            LinphoneManager manager = LinphoneManager.createAndStart(app);
            // An empty password makes registration fail; the manager's state is read only after
            // idle() has run the posted registration work.
            manager.login("1001", "", "example.org", true);
            idle();
            assertEquals(RegistrationState.Failed, manager.getRegistrationState());

            manager.login("1001", "secret", "example.org", true);
            idle();
            assertEquals(RegistrationState.Ok, manager.getRegistrationState());
            assertEquals("sip:1001@example.org", LinphoneManager.getCore().getDefaultProxyConfig().getIdentityAddress().asString());

            // a reset makes a new core that logs the same account in again; its calls are gone
            manager.newOutgoingCall("1002");
            // Kept so the reset can be checked by reference: the core after the reset must be a
            // different object.
            Core old = LinphoneManager.getCore();
            LinphoneManager.reset(app);
            idle();
            assertTrue(old != LinphoneManager.getCore());
            assertEquals(0, LinphoneManager.getCore().getCallsNb());
            // The state is read through getInstance() after the reset, and it is Ok again without
            // any new login in the test.
            assertEquals(RegistrationState.Ok, LinphoneManager.getInstance().getRegistrationState());

            // Releasing the account removes the default proxy config, and the registration
            // listener's last state becomes Cleared.
            LinphoneManager.getInstance().releaseAccount();
            idle();
            assertNull(LinphoneManager.getCore().getDefaultProxyConfig());
            assertEquals(RegistrationState.Cleared, states.get(states.size() - 1));
        } finally {
            LinphoneManager.removeListener(listener);
        }
    }

    @Test
    public void voicemailNotificationOpensCountAndFollowsTheSoundChannel() {
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_USERNAME, "demo")
                .putString(AccountSettings.KEY_HTTPS_ADDRESS, "127.0.0.1").apply();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A count of 3 gives the title "You've got 3 new voicemail".
        VoicemailNotifier.showVoicemailNotification(app, app, R.drawable.ic_voicemail, 3);

        // Looks up the notification by id 99, the id this notifier posts under.
        Notification notification = shadowOf(nm).getNotification(99);
        assertEquals("You've got 3 new voicemail", shadowOf(notification).getContentTitle().toString());
        String defaultChannel = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
        // With no tone chosen, the channel id is the default notification sound URI in string
        // form.
        assertEquals(defaultChannel, notification.getChannelId());
        String key = "demo@127.0.0.1" + VoicemailNotifier.class.getName() + ":CHANNEL_ID_KEY";
        // The same channel id is saved under the key in the FcmPreferences shared preferences,
        // which is how the later call finds the old channel to replace.
        assertEquals(defaultChannel, app.getSharedPreferences(FcmPreferences.class.getSimpleName(), 0).getString(key, null));

        // The saved intent is what a tap would launch; starting VoiceMailActivity with it shows
        // the same title text on screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        VoiceMailActivity voicemail = Robolectric.buildActivity(VoiceMailActivity.class, tap).setup().get();
        assertTrue(Screens.visibleTexts(voicemail.getWindow().getDecorView()).contains("You've got 3 new voicemail"));

        // another notification tone: a new channel replaces the old one, and its id is saved
        String tone = "content://media/internal/audio/media/7";
        // The tone is stored in the default shared preferences under the pref_notification_tone
        // key, which is where the notifier reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.pref_notification_tone), tone).apply();
        VoicemailNotifier.showVoicemailNotification(app, app, R.drawable.ic_voicemail, 4);
        // The new notification takes the tone URI as its channel id, the default channel is
        // deleted, and the saved id is updated; only one notification remains because id 99 is
        // reused.
        assertEquals(tone, shadowOf(nm).getNotification(99).getChannelId());
        assertNull(nm.getNotificationChannel(defaultChannel));
        assertEquals(tone, app.getSharedPreferences(FcmPreferences.class.getSimpleName(), 0).getString(key, null));
        assertEquals(1, shadowOf(nm).size());
    }
}
