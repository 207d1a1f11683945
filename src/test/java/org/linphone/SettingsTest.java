/*
 * Drives the settings screens against a RestServer and checks that each choice reaches the
 * server's records and shows up on screen. setUp signs alice in. openSettings opens the settings
 * home in RootMainActivity. openCategory clicks a row and builds RootSettingsCategoryActivity from
 * the intent that the click started, and preferences gets the fragment that this activity hosts.
 * Tests call callChangeListener to run a preference's listener directly. Its result tells whether
 * the new value is accepted: false means the listener keeps the old value, for example while a
 * dialog is still open. Server saves happen asynchronously, so tests poll with TestApp.waitFor.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.welsanor.call.LinphoneManager;
import com.welsanor.settings.v2.RootSettingsCategoryActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.rest.RestServer;
import unnamed.AppUtils;
import welsanor.com.root.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit makes a new instance for each test, so this picks up the application Robolectric built
     * for that test.
     */
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0, Map.of("alice", "secret", "bob", "pw"));
        TestApp.pointAt(app, server, "alice", "secret");
        TestApp.signIn("alice", "secret");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestApp.resetPicasso();
        // Resets LinphoneManager so the next test does not inherit a core from this one, such as
        // the core the call-rate test creates.
        TestApp.resetLinphoneManager();
    }

    private RootMainActivity openSettings() {
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        main.findViewById(R.id.settings).performClick();
        // Runs the main-thread work the click posted, so the settings views exist before tests
        // look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static int shown(RootMainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    /** A row opens the category screen; the screen is started as the app would start it. */
    private RootSettingsCategoryActivity openCategory(RootMainActivity main, int row) {
        main.findViewById(row).performClick();
        // Robolectric only records activities that are started and does not launch them. The
        // recorded intent is built into the screen here, so its extras choose the category, just
        // as the app's own start would.
        Intent intent = shadowOf(main).getNextStartedActivity();
        RootSettingsCategoryActivity screen = Robolectric.buildActivity(RootSettingsCategoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static PreferenceFragmentCompat preferences(RootSettingsCategoryActivity screen) {
        // The category's preference fragment sits in settings_container. The cast fails if another
        // fragment type is placed there.
        return (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    @Test
    public void homeShowsTheUserAndTheRowsTheSignInsFeaturesAllow() throws Exception {
        RootMainActivity main = openSettings();
        // The toolbar title shows the signed-in user's name.
        assertEquals("alice", ((TextView) main.findViewById(android.R.id.title)).getText().toString());
        assertEquals("Settings", main.getTitle().toString());
        for (int row : new int[]{R.id.llChangePassword, R.id.llEcho, R.id.llNumbering, R.id.llPTT, R.id.llCall}) {
            assertEquals(View.VISIBLE, shown(main, row));
        }
        assertEquals(View.GONE, shown(main, R.id.HealthCareCard));

        // the next sign-in stores a feature the server turns off
        server.featuresOff.add("alice pttLicense");
        app.logout(false, RootApplication.LogoutType.NORMAL);
        TestApp.signIn("alice", "secret");
        main = openSettings();
        assertEquals(View.GONE, shown(main, R.id.llPTT));
        assertEquals(View.VISIBLE, shown(main, R.id.llEcho));

        main.findViewById(R.id.llAbout).performClick();
        // The About row opens an alert dialog titled "About".
        assertEquals("About", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void signOutFromAllDevicesEndsEverySession() throws Exception {
        RootMainActivity main = openSettings();
        main.findViewById(R.id.btn_SignOut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cbSignoutFromAllDevices)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty token set on the server means every session ended, not only this device's. The
        // request log entries have the form "METHOD path".
        TestApp.waitFor(server.tokens::isEmpty);
        TestApp.waitFor(() -> !AppUtils.isLoggedIn(app));
        assertTrue(server.requests.contains("POST post/root/device/logoutall"));

    }

    @Test
    public void callForwardingIsSavedOnTheServer() throws Exception {
        RootSettingsCategoryActivity screen = openCategory(openSettings(), R.id.llCall);
        SwitchPreference forward = preferences(screen).findPreference("preference_call_forward");
        // Waits for the schedule to load, so the forward switch's state comes from the server
        // before it is changed.
        TestApp.waitFor(() -> Boolean.TRUE.equals(unnamed.Preferences.scheduleLoaded().getValue()));
        // video calls are refused without the server's permission
        AppUtils.saveMessagePermission(app, new unnamed.MessagePermission(true, false));
        SwitchPreference video = preferences(screen).findPreference(app.getString(R.string.pref_enable_disable_video_ui));
        assertFalse(video.callChangeListener(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You have no permission for video calls", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(forward.isChecked());

        // on with no number: the number dialog opens, nothing is sent
        int sent = server.requests.size();
        assertFalse(forward.callChangeListener(true));
        shadowOf(Looper.getMainLooper()).idle();
        // androidx preference fragments show their dialogs under this tag.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") != null);
        assertEquals(sent, server.requests.size());
        // a number from the dialog is saved, and the row shows it
        preferences(screen).findPreference("preference_call_forward_edit").callChangeListener("305");
        TestApp.waitFor(() -> forward.isChecked() && "Forward to 305".contentEquals(forward.getSummary()));
        assertEquals("305", server.forwardTo.get("alice"));
        // off: the schedule follows the plan again; on: the number kept is forwarded to again
        forward.callChangeListener(false);
        // An empty string in forwardTo means forwarding is off.
        TestApp.waitFor(() -> "".equals(server.forwardTo.get("alice")));
        // A number is kept now, so turning forwarding on is accepted at once, without the dialog.
        assertTrue(forward.callChangeListener(true));
        TestApp.waitFor(() -> "305".equals(server.forwardTo.get("alice")));

        // without the permission the server refuses, and the screen says so
        server.planRestricted.add("alice");
        forward.callChangeListener(false);
        TestApp.waitFor(() -> "You have no permission to change the numbering plan".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // showedToast searches every toast shown, not only the latest.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("You have no permission to change the numbering plan"));
        assertEquals("305", server.forwardTo.get("alice"));
    }

    @Test
    public void presenceAsksTheReasonWhenUnavailable() throws Exception {
        // The ACUTE flavor makes the health care row available. It is set back to MOBILE at the
        // end.
        unnamed.DeviceFeatures.INSTANCE.setFlavorName(unnamed.DeviceFeatures.FLAVOR_ACUTE);
        // Presence 1 with the reason "ward round" gives the summary "Unavailable: ward round".
        server.healthPresence.put("alice", 1);
        server.healthReason.put("alice", "ward round");
        RootSettingsCategoryActivity screen = openCategory(openSettings(), R.id.llHealthCare);
        ListPreference presence = preferences(screen).findPreference(app.getString(R.string.pref_default_presence));
        TestApp.waitFor(() -> "Unavailable: ward round".contentEquals(presence.getSummary()));

        // Choosing "1" returns false: the listener waits until the reason dialog is confirmed.
        assertFalse(presence.callChangeListener("1"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("in surgery");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> "in surgery".equals(server.healthReason.get("alice")));
        assertEquals("Unavailable: in surgery", presence.getSummary().toString());

        // "0" needs no reason, so the server records 0 and the summary becomes "Available".
        presence.callChangeListener("0");
        TestApp.waitFor(() -> server.healthPresence.get("alice") == 0);
        assertEquals("Available", presence.getSummary().toString());
        unnamed.DeviceFeatures.INSTANCE.setFlavorName(unnamed.DeviceFeatures.FLAVOR_MOBILE);
    }

    @Test
    public void numberingPushToTalkAndContactsShowTheirSettings() throws Exception {
        // Status id "s1" has the label "In a meeting". The list shows the labels, and the id is
        // what gets sent.
        server.presenceStatuses.put("s1", "In a meeting");
        // Both flags are set before the screen opens, so the numbering screen reads with them on.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(AppUtils.PREF_USE_HTTP_IN_NUMBERING_PLAN, true)
                .putBoolean(AppUtils.PREF_USE_HTTP_IN_NUMBERING_PLAN_ENABLED, true).apply();
        RootMainActivity main = openSettings();
        // numbering: the server's statuses after "Follow my schedule"; a pick goes to the server
        ListPreference status = preferences(openCategory(main, R.id.llNumbering)).findPreference("preference_current_status");
        TestApp.waitFor(() -> "Follow my schedule".contentEquals(String.valueOf(status.getSummary())));
        // The list starts with "Follow my schedule", followed by the server's statuses.
        assertEquals("[Follow my schedule, In a meeting]", java.util.Arrays.toString(status.getEntries()));
        // Picking "s1" stores that id on the server and shows its label as the summary.
        status.callChangeListener("s1");
        TestApp.waitFor(() -> "s1".equals(server.presenceStatus.get("alice")));
        assertEquals("In a meeting", status.getSummary().toString());

        // push to talk: do not disturb, kept, turns headset control off
        SwitchPreference dnd = preferences(openCategory(main, R.id.llPTT)).findPreference("preference_push_to_talk_dnd");
        // performClick turns the switch on and saves it to the default shared preferences.
        dnd.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("preference_push_to_talk_dnd", false));
        // Opening the category again shows the effect: headset control is disabled while do not
        // disturb is on.
        PreferenceFragmentCompat ptt = preferences(openCategory(main, R.id.llPTT));
        assertFalse(ptt.findPreference(AppUtils.PREF_PUSH_TO_TALK_CONTROLLED_WITH_HEADSET).isEnabled());

        // contacts: the order the contact lists sort by
        ListPreference order = preferences(openCategory(main, R.id.llContacts)).findPreference(AppUtils.PREF_CONTACTS_ORDER_BY);
        // The default order shows as "First name". Setting the value "1" makes getContactsOrder
        // return 1.
        assertEquals("First name", order.getSummary().toString());
        order.setValue("1");
        assertEquals(1, AppUtils.getContactsOrder(app));
    }

    @Test
    public void callRateChosenBeforeAnyCallHoldsForTheNextCall() throws Exception {
        // The reset leaves no core, so the rate is chosen before any call exists.
        TestApp.resetLinphoneManager();
        RootMainActivity main = openSettings();
        ListPreference rate = preferences(openCategory(main, R.id.llCall)).findPreference(app.getString(R.string.pref_call_rate));
        rate.callChangeListener("1");
        ((EditText) main.findViewById(R.id.call_number)).setText("1001");
        main.findViewById(R.id.call).performClick();
        // Rate "1" gives an upload bandwidth of 40, both on the core and in the first call's audio
        // stats.
        assertEquals(40, LinphoneManager.getCore().getUploadBandwidth());
        assertEquals(40f, LinphoneManager.getCore().getCalls()[0].getAudioStats().getUploadBandwidth(), 0f);
    }
}
