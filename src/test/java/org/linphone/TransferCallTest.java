/*
 * Drives the call-transfer screen end to end under Robolectric. Each test places a call from the
 * main screen, then builds the in-call screen from the intent that screen recorded. It taps
 * Transfer and builds the transfer screen from the intent requested for a result. The core behind
 * LinphoneManager answers every call at once and posts each state change to the main looper, so
 * tests idle the looper before reading call states or the finishing flag. Targets come from a tab,
 * the dialpad or a contact picker, and the tests check dialog buttons, call states and the
 * returned result.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welsanor.call.LinphoneManager;
import com.welsanor.call.R;
import com.welsanor.call.transfer.TransferCallActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.contacts.ContactsProviderStub;

import unnamed.AccountSettings;
import unnamed.DeviceFeatures;
import unnamed.IntentExtras;

@RunWith(RobolectricTestRunner.class)
public class TransferCallTest {
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();

    /**
     * Runs after every test so that the next test's call(0) and getCallsNb() see only the calls
     * that test made itself.
     */
    @After
    public void tearDown() throws Exception {
        TestApp.resetPicasso();
        TestApp.resetLinphoneManager();
    }

    /**
     * Runs every task posted to the main looper; the core applies call and transfer states only
     * inside such tasks, so after terminate() or a transfer no new state shows until this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the number from the main screen, taps Transfer on the in-call screen, and opens the transfer screen it asks for. */
    private TransferCallActivity transferFromCall(String number) {
        // Robolectric does not really launch started activities, so each next screen is built from
        // the intent the previous one recorded.
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        ((EditText) main.findViewById(welsanor.com.root.R.id.call_number)).setText(number);
        main.findViewById(welsanor.com.root.R.id.call).performClick();
        RootCallActivity inCall = Robolectric.buildActivity(RootCallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Applies the new call's posted states, OutgoingInit through StreamsRunning, so the
        // in-call screen sees the call up before Transfer is tapped.
        idle();
        inCall.findViewById(welsanor.com.root.R.id.transfer).performClick();
        // The in-call screen starts the transfer screen for a result, so its intent is read from
        // the for-result queue.
        Intent transfer = shadowOf(inCall).getNextStartedActivityForResult().intent;
        TransferCallActivity activity = Robolectric.buildActivity(TransferCallActivity.class, transfer).setup().get();
        idle();
        return activity;
    }

    private static Call call(int index) {
        // Calls stay in the order they were placed, and a call leaves the list once its Released
        // state is applied, so index 0 is the oldest call still alive.
        return LinphoneManager.getCore().getCalls()[index];
    }

    private static ListView tab(TransferCallActivity activity, int position) {
        // A FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>; a page
        // the pager has not created yet gives null here, which is why the contacts test scrolls to
        // tab 3 first.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpTransfer + ":" + position);
        return (ListView) page.getView();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void blindTransferFromCallHistoryEndsTheCallAndClosesTheScreen() {
        // The finished call to 1002 leaves a history entry and, once transferFromCall idles, no
        // live call, so call(0) below is the 1001 call.
        LinphoneManager.createAndStart(app).newOutgoingCall("1002").terminate();
        TransferCallActivity activity = transferFromCall("1001");
        Call call = call(0);
        assertEquals("Transfer 1001 to", activity.getSupportActionBar().getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tlTransferType);
        // Three tabs without the contacts permission; the permission test expects four once it is
        // granted, and the last test two with contacts off.
        assertEquals(3, tabs.getTabCount());

        // history: 1001 (this call) and 1002; pick 1002, blind
        tab(activity, 1).performItemClick(null, 1, 0);
        // Position 1 is 1002 because the core puts each new log first: 1002 was logged, then 1001
        // went ahead of it.
        AlertDialog choices = dialog();
        // The negative button is the blind transfer: the call is up and 1002 is dialable, so
        // Call.transfer succeeds and the core posts End, then Released.
        choices.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Released is the last state refer() posts, and applying it also removes the call from the
        // core's list.
        assertEquals(Call.State.Released, call.getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void attendedTransferToAnotherActiveCallEndsBoth() {
        // Left up, so the transfer screen has a second active call to offer.
        LinphoneManager.createAndStart(app).newOutgoingCall("1003");
        TransferCallActivity activity = transferFromCall("1001");
        ListView active = tab(activity, 0);
        // The active tab lists only the other live calls: of 1003 and 1001, the call being
        // transferred is left out.
        assertEquals(1, active.getAdapter().getCount());
        assertEquals("1003", active.getAdapter().getItem(0));
        active.performItemClick(null, 0, 0);
        AlertDialog choices = dialog();
        // Here the positive button, labelled Transfer, is the attended transfer.
        assertEquals(app.getString(R.string.button_transfer), choices.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // transferToAnother ends this call through refer() and then terminates the 1003 call, so
        // after idling both are Released and removed.
        assertEquals(0, LinphoneManager.getCore().getCallsNb());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consultativeReturnsTheTypedTarget() {
        TransferCallActivity activity = transferFromCall("1001");
        // Read before the screen acts, since the result must carry this id; in the core each id is
        // call-<counter>@<domain>.
        String callId = call(0).getCallLog().getCallId();
        activity.onTransferDialpadClicked(activity.findViewById(R.id.vpTransfer));
        AlertDialog editor = dialog();
        ((EditText) editor.findViewById(R.id.edtTransfer)).setText("");
        // With an empty number the positive button shows the error toast and the screen stays
        // open, so the same editor is filled and pressed again below.
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.transfer_no_number_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) editor.findViewById(R.id.edtTransfer)).setText("1004");
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The editor's positive button hands the typed target back to the in-call screen with
        // result code 5 and the extras below.
        assertEquals(5, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(callId, result.getStringExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_FROM_CALL_ID"));
        // A typed number has no contact, so the name extra is an empty string rather than missing.
        assertEquals("", result.getStringExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_TO_NAME"));
        assertEquals("1004", result.getStringExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_TO_NUMBER"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedTransferBroadcastClosesTheScreenAndTheCallStays() {
        TransferCallActivity activity = transferFromCall("1001");
        activity.onTransferDialpadClicked(activity.findViewById(R.id.vpTransfer));
        AlertDialog editor = dialog();
        ((EditText) editor.findViewById(R.id.edtTransfer)).setText("ann lee");
        // "ann lee" has a space, which the core's interpretUrl accepts neither as a phone number
        // nor as a user name. The blind transfer therefore returns -1, the transfer state goes to
        // Error and the call is not ended.
        editor.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The screen still finishes after the refused transfer; only the call's outcome differs
        // from a success.
        assertTrue(activity.isFinishing());
        assertEquals(Call.State.StreamsRunning, call(0).getState());
    }

    @Test
    public void tabsFollowContactsSettingAndPermission() throws Exception {
        // asked and refused: three tabs
        TransferCallActivity denied = transferFromCall("1002");
        // Robolectric grants nothing by default, so opening the screen makes it ask for
        // READ_CONTACTS; the test then answers as a user who refuses.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        denied.onRequestPermissionsResult(shadowOf(denied).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.READ_CONTACTS}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(3, ((TabLayout) denied.findViewById(R.id.tlTransferType)).getTabCount());
        // granted: the phone contacts tab joins and offers a phone contact's numbers
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        // A raw contact comes first: its id ties the name row and the phone row to one contact.
        long raw = ContentUris.parseId(app.getContentResolver().insert(RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues name = new ContentValues();
        name.put(Data.RAW_CONTACT_ID, raw);
        name.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        name.put(StructuredName.DISPLAY_NAME, "Carol");
        app.getContentResolver().insert(Data.CONTENT_URI, name);
        ContentValues phone = new ContentValues();
        phone.put(Data.RAW_CONTACT_ID, raw);
        phone.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        phone.put(Phone.NUMBER, "5550199");
        phone.put(Phone.TYPE, Phone.TYPE_MOBILE);
        app.getContentResolver().insert(Data.CONTENT_URI, phone);
        // Granted before the next screen opens, so that screen adds the contacts tab.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        TransferCallActivity granted = transferFromCall("1001");
        assertEquals(4, ((TabLayout) granted.findViewById(R.id.tlTransferType)).getTabCount());
        ((ViewPager) granted.findViewById(R.id.vpTransfer)).setCurrentItem(3);
        // The contact list fills after the page appears, so the test waits for its single entry.
        TestApp.waitFor(() -> tab(granted, 3).getAdapter().getCount() == 1);
        assertEquals("Carol", tab(granted, 3).getAdapter().getItem(0));
        tab(granted, 3).performItemClick(null, 0, 0);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The number dialog shows each number with its type label, while the result below carries
        // the bare number.
        assertEquals("5550199 (Mobile)", dialog().getListView().getAdapter().getItem(0));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(5, shadowOf(granted).getResultCode());
        assertEquals("Carol", shadowOf(granted).getResultIntent().getStringExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_TO_NAME"));
        assertEquals("5550199", shadowOf(granted).getResultIntent().getStringExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_TO_NUMBER"));
    }

    @Test
    public void withoutContactsThePickerGivesTheTargetAndOnlyBlindTransferIsOffered() {
        // DeviceFeatures.INSTANCE is one object for the whole process, so the finally block turns
        // contacts back on for later tests.
        DeviceFeatures.INSTANCE.setContacts(false);
        // With consultative transfer off as well, the screen shows two tabs and the choice dialog
        // hides its positive button.
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_CONSULTATIVE_TRANSFER_DISABLED, "true").apply();
        try {
            TransferCallActivity activity = transferFromCall("1001");
            assertEquals(2, ((TabLayout) activity.findViewById(R.id.tlTransferType)).getTabCount());
            // With contacts off, the contacts menu item starts an external picker for a result.
            shadowOf(activity).clickMenuItem(R.id.menuContacts);
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(app.getString(R.string.transfer_dialog_title), picker.getStringExtra(IntentExtras.getTitleKey()));
            // Plays the picker answering with Bob at 1005, which opens the same choice dialog that
            // a tab click does.
            shadowOf(activity).receiveResult(picker, IntentExtras.getPickedResultCode(), new Intent()
                    .putExtra(IntentExtras.getNameKey(), "Bob").putExtra(IntentExtras.getNumberKey(), "1005"));
            AlertDialog choices = dialog();
            assertEquals(View.GONE, choices.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
            assertEquals(app.getString(R.string.button_transfer), choices.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            // The negative button, labelled Transfer here, blind-transfers the only call, 1001, to
            // 1005, leaving no calls.
            choices.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(activity.isFinishing());
            assertEquals(0, LinphoneManager.getCore().getCallsNb());
        } finally {
            DeviceFeatures.INSTANCE.setContacts(true);
        }
    }
}
