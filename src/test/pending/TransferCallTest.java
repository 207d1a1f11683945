package org.linphone;

/*
 * PENDING: the transfer screen's test, kept out of the build with TransferCallActivity (see
 * README). It passed (6 tests) with temporary stand-ins for the pieces other issues write:
 * unnamed.FragmentLoader (messaging), unnamed.IntentExtras (speed dial), ContactsTabPresenter and
 * PhoneContactsPresenter (over the contacts issue's classes), colour colorPrimaryDark, and
 * CallActivity.getContactsLoader() returning the static CallActivity.tempLoader that this test
 * sets. When those join, move this file to src/test/java/org/linphone/ and make the tab test
 * grant or deny READ_CONTACTS instead of setting tempLoader.
 */

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.welsanor.call.CallActivity;
import com.welsanor.call.LinphoneManager;
import com.welsanor.call.R;
import com.welsanor.call.transfer.TransferCallActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountSettings;
import unnamed.DeviceFeatures;
import unnamed.IntentExtras;

@RunWith(RobolectricTestRunner.class)
public class TransferCallTest {
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TestApp.resetPicasso();
        Field instance = LinphoneManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        CallActivity.tempLoader = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the number from the main screen, taps Transfer on the in-call screen, and opens the transfer screen it asks for. */
    private TransferCallActivity transferFromCall(String number) {
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        ((EditText) main.findViewById(welsanor.com.root.R.id.call_number)).setText(number);
        main.findViewById(welsanor.com.root.R.id.call).performClick();
        RootCallActivity inCall = Robolectric.buildActivity(RootCallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        inCall.findViewById(welsanor.com.root.R.id.transfer).performClick();
        Intent transfer = shadowOf(inCall).getNextStartedActivityForResult().intent;
        TransferCallActivity activity = Robolectric.buildActivity(TransferCallActivity.class, transfer).setup().get();
        idle();
        return activity;
    }

    private static Call call(int index) {
        return LinphoneManager.getCore().getCalls()[index];
    }

    private static ListView tab(TransferCallActivity activity, int position) {
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpTransfer + ":" + position);
        return (ListView) page.getView();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void blindTransferFromCallHistoryEndsTheCallAndClosesTheScreen() {
        LinphoneManager.createAndStart(app).newOutgoingCall("1002").terminate();
        TransferCallActivity activity = transferFromCall("1001");
        Call call = call(0);
        assertEquals("Transfer 1001 to", activity.getSupportActionBar().getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tlTransferType);
        assertEquals(3, tabs.getTabCount());

        // history: 1001 (this call) and 1002; pick 1002, blind
        tab(activity, 1).performItemClick(null, 1, 0);
        AlertDialog choices = dialog();
        choices.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Call.State.Released, call.getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void attendedTransferToAnotherActiveCallEndsBoth() {
        LinphoneManager.createAndStart(app).newOutgoingCall("1003");
        TransferCallActivity activity = transferFromCall("1001");
        ListView active = tab(activity, 0);
        assertEquals(1, active.getAdapter().getCount());
        assertEquals("1003", active.getAdapter().getItem(0));
        active.performItemClick(null, 0, 0);
        AlertDialog choices = dialog();
        assertEquals(app.getString(R.string.button_transfer), choices.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, LinphoneManager.getCore().getCallsNb());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consultativeReturnsTheTypedTarget() {
        TransferCallActivity activity = transferFromCall("1001");
        String callId = call(0).getCallLog().getCallId();
        activity.onTransferDialpadClicked(activity.findViewById(R.id.vpTransfer));
        AlertDialog editor = dialog();
        ((EditText) editor.findViewById(R.id.edtTransfer)).setText("");
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.transfer_no_number_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) editor.findViewById(R.id.edtTransfer)).setText("1004");
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(5, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(callId, result.getStringExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_FROM_CALL_ID"));
        assertEquals("", result.getStringExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_TO_NAME"));
        assertEquals("1004", result.getStringExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_TO_NUMBER"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedTransferBroadcastClosesTheScreenAndTheCallStays() {
        TransferCallActivity activity = transferFromCall("1001");
        activity.onTransferDialpadClicked(activity.findViewById(R.id.vpTransfer));
        AlertDialog editor = dialog();
        ((EditText) editor.findViewById(R.id.edtTransfer)).setText("12 34");
        editor.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Call.State.StreamsRunning, call(0).getState());
    }

    @Test
    public void tabsFollowContactsSettingAndPermission() {
        CallActivity.tempLoader = (code, callbacks) -> callbacks.onPhoneContactsAvailable();
        assertEquals(4, ((TabLayout) transferFromCall("1001").findViewById(R.id.tlTransferType)).getTabCount());
        CallActivity.tempLoader = (code, callbacks) -> callbacks.onPhoneContactsUnavailable();
        assertEquals(3, ((TabLayout) transferFromCall("1002").findViewById(R.id.tlTransferType)).getTabCount());
    }

    @Test
    public void withoutContactsThePickerGivesTheTargetAndOnlyBlindTransferIsOffered() {
        DeviceFeatures.INSTANCE.setContacts(false);
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_CONSULTATIVE_TRANSFER_DISABLED, "true").apply();
        try {
            TransferCallActivity activity = transferFromCall("1001");
            assertEquals(2, ((TabLayout) activity.findViewById(R.id.tlTransferType)).getTabCount());
            shadowOf(activity).clickMenuItem(R.id.menuContacts);
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(app.getString(R.string.transfer_dialog_title), picker.getStringExtra(IntentExtras.getTitleKey()));
            shadowOf(activity).receiveResult(picker, IntentExtras.getPickedResultCode(), new Intent()
                    .putExtra(IntentExtras.getNameKey(), "Bob").putExtra(IntentExtras.getNumberKey(), "1005"));
            AlertDialog choices = dialog();
            assertEquals(View.GONE, choices.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
            assertEquals(app.getString(R.string.button_transfer), choices.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            choices.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(activity.isFinishing());
            assertEquals(0, LinphoneManager.getCore().getCallsNb());
        } finally {
            DeviceFeatures.INSTANCE.setContacts(true);
        }
    }
}
