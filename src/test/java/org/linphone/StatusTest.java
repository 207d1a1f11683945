/*
 * Exercises the main activity's status screens against an in-process status stub that records each
 * request body as XML. The tests cover listing and activating statuses, creating, editing,
 * renaming and deleting statuses and their steps, timeslot priorities, the settings presence
 * picker, and failure dialogs. setUp clears StatusManagerFragment's static editing state, starts
 * the stub for user ann, and stores the matching credentials and address. Dialogs are found by
 * their exact message, buttons are pressed and the main looper is idled after each press.
 * request(action) returns the last request naming an action, so its XML, including the escaping of
 * '&', can be checked.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.rest.RestServer;
import stubs.status.StatusServer;
import com.welsanor.settings.v2.RootSettingsCategoryActivity;

import unnamed.AccountSettings;
import unnamed.AppUtils;
import unnamed.ChangeStatusFragment;
import unnamed.PresenceState;
import unnamed.ItemDragCallback;
import unnamed.NavigationTarget;
import unnamed.PriorityAdapter;
import unnamed.PriorityEditorFragment;
import unnamed.StatusEditorFragment;
import unnamed.StatusFragment;
import unnamed.StatusManagerFragment;
import unnamed.StatusStepsFragment;
import unnamed.TimeSlotListFragment;
import unnamed.TimeSlotStore;
import welsanor.com.root.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class StatusTest {
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
    private StatusServer server;
    private RootMainActivity main;
    /**
     * Set by openStatuses, so stepDetail can pause the main screen and tests can resume it later.
     */
    private org.robolectric.android.controller.ActivityController<RootMainActivity> mainController;

    @Before
    public void setUp() throws Exception {
        Providers.installFromManifest();
        // the app's process ends between tests: its screens' shared state starts afresh
        StatusManagerFragment.editedStatus = null;
        StatusManagerFragment.adding = StatusManagerFragment.editing = false;
        // The stub listens on its fixed port and knows ann with password secret. The credentials
        // and address stored next must match it for requests to succeed.
        server = new StatusServer(StatusServer.PORT, Map.of("ann", "secret"));
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_USERNAME, "ann")
                .putString(AccountSettings.KEY_PASSWORD, "secret")
                .putString(AccountSettings.KEY_HTTPS_ADDRESS, "127.0.0.1").apply();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestApp.resetPicasso();
    }

    private Fragment shown() {
        // Idling first lets pending fragment transactions commit before the container's fragment
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The main screen's "Statuses" entry, once the list came from the server. */
    private StatusFragment openStatuses(int rows) throws Exception {
        mainController = Robolectric.buildActivity(RootMainActivity.class).setup();
        main = mainController.get();
        main.findViewById(R.id.statuses).performClick();
        StatusFragment f = (StatusFragment) shown();
        // Waits for an adapter and exactly rows laid-out children. The stub starts with two
        // statuses, Available and Do not disturb.
        TestApp.waitFor(() -> f.statusListView.getAdapter() != null && f.statusListView.getChildCount() == rows);
        return f;
    }

    /** Waits for a dialog showing message, and returns it. */
    private static AlertDialog dialog(String message) throws Exception {
        // On timeout, the error is replaced by one listing each shown AlertDialog's showing flag
        // and message, so a failure shows what did appear.
        try { TestApp.waitFor(() -> find(message) != null); } catch (AssertionError e) {
            StringBuilder sb = new StringBuilder();
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog) sb.append(d.isShowing()).append(shadowOf((AlertDialog) d).getMessage()).append(" | ");
            throw new AssertionError(sb.toString());
        }
        return find(message);
    }

    private static AlertDialog find(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a showing AlertDialog whose message equals message exactly is returned.
            // String.valueOf turns a null message into "null", so equals never throws.
            if (d instanceof AlertDialog && d.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) return (AlertDialog) d;
        }
        return null;
    }

    private static void press(AlertDialog d, int which) {
        // Idling after the click lets the button's handler and anything it posts finish before the
        // test goes on.
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last request the server got for action. */
    private String request(String action) {
        String found = null;
        // Keeps overwriting found, so the last matching request wins; the result is null when no
        // request named action.
        for (String r : server.requests) if (r.contains("<name>" + action + "</name>")) found = r;
        return found;
    }

    private static List<String> texts(View v) {
        return Screens.visibleTexts(v);
    }

    @Test
    public void listsStatusesAndActivatesOne() throws Exception {
        StatusFragment f = openStatuses(2);
        assertEquals("ann, your current status is Available.", f.statusText.getText().toString());
        ListView list = f.statusListView;
        assertTrue(texts(list).containsAll(List.of("Available", "Do not disturb")));

        list.performItemClick(list.getChildAt(1), 1, 1);
        press(dialog("The status was activated."), DialogInterface.BUTTON_POSITIVE);
        assertEquals("yes", server.find("ann", "Do not disturb").active);
        assertEquals("no", server.find("ann", "Available").active);
        assertEquals("ann, your current status is Do not disturb.", f.statusText.getText().toString());
    }

    /** On a new device, signed in from the sign-in screen: the statuses come from the server signed in at. */
    @Test
    public void signedInTheStatusesComeFromTheServerSignedInAt() throws Exception {
        RestServer rest = new RestServer(0, Map.of("ann", "secret"));
        try {
            // Clearing the account settings gives a fresh device whose server address comes only
            // from the sign-in.
            AccountSettings.prefs(app).edit().clear().apply();
            TestApp.pointAt(app, rest, null, null); // the server address the sign-in screen shows
            TestApp.signIn("ann", "secret");
            // looked for at the signed-in host (an empty one would find this machine's loopback too)
            assertEquals("127.0.0.1", AccountSettings.getServerAddress(app));
            assertEquals("ann, your current status is Available.", openStatuses(2).statusText.getText().toString());
        } finally {
            rest.stop();
        }
    }

    /** The step detail the steps editor started, over the paused main screen. */
    private StepDetailActivity stepDetail() {
        // Pausing main puts it behind the step detail the steps editor started. The recorded
        // intent is then checked and built into that activity.
        mainController.pause();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(StepDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(StepDetailActivity.class, started).setup().get();
    }

    @Test
    public void createsStatusWithDialStep() throws Exception {
        StatusFragment f = openStatuses(2);
        f.addButton.performClick();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        press(nameDialog, DialogInterface.BUTTON_POSITIVE); // a blank name
        // A blank name is refused. After OK, the name dialog comes back as a new dialog.
        press(dialog("Enter a valid status name."), DialogInterface.BUTTON_POSITIVE);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(retry != nameDialog && retry.isShowing());
        ((EditText) shadowOf(retry).getView()).setText(" Lunch ");
        // The padded " Lunch " is saved as Lunch, which is the name the stub is searched by below.
        press(retry, DialogInterface.BUTTON_POSITIVE);

        StatusStepsFragment steps = (StatusStepsFragment) shown();
        assertEquals("New status", steps.windowHeading.getText().toString());
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE); // add a step? yes
        StepDetailActivity detail = stepDetail();
        assertEquals("Step 1", ((TextView) detail.findViewById(R.id.windowHeading)).getText().toString());
        // Turns on the dial option, sets a ring time of 15 and the mobile option, and adds 5550100
        // as another number. These become the step's index 1, ring 15, call screening and desk
        // off, mobile yes.
        detail.findViewById(R.id.DialEnable).performClick();
        detail.ringTimeEditText.setText("15");
        detail.isMobileSwitch.setChecked(true);
        detail.otherNumbers.performClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(add).getView()).setText("5550100");
        press(add, DialogInterface.BUTTON_NEGATIVE); // "Add" sits on the negative button
        detail.saveButton.performClick();
        press(dialog("The step was saved."), DialogInterface.BUTTON_POSITIVE);
        assertTrue(detail.isFinishing());

        StatusServer.Entry lunch = server.find("ann", "Lunch");
        // A new status is saved inactive.
        assertEquals("no", lunch.active);
        StatusServer.Step step = lunch.steps.get(0);
        assertEquals(List.of("1", "15", "no", "no", "yes", "5550100"), List.of(step.index, step.ringTime,
                step.callScreening, step.deskAndSoft, step.mobile, step.otherNumbers.get(0)));
        // A dial step carries no greeting.
        assertNull(step.greeting);
    }

    /** A status "Meeting" on the server: a ringing step, a busy-greeting and a no-greeting voicemail step. */
    private void meetingOnServer() {
        StatusServer.Entry meeting = new StatusServer.Entry("Meeting", "no", "yes", "yes", "yes");
        // Three steps: the null greeting gives the ringing step, while "busy" and "" give
        // voicemail steps with and without greeting, as the editor's texts below show.
        for (String greeting : new String[] {null, "busy", ""}) {
            StatusServer.Step step = new StatusServer.Step();
            // Indexes are 1-based, taken from the step count before each add.
            step.index = String.valueOf(meeting.steps.size() + 1);
            step.greeting = greeting;
            step.ringTime = "20";
            step.callScreening = step.deskAndSoft = step.mobile = "yes";
            step.otherNumbers.addAll(List.of("101", "102"));
            meeting.steps.add(step);
        }
        server.statuses.get("ann").add(meeting);
    }

    private StatusStepsFragment openRow(StatusFragment f, int row) {
        // The row's detail button, not the row itself, opens the steps editor.
        f.statusListView.getChildAt(row).findViewById(R.id.statusDetailButton).performClick();
        return (StatusStepsFragment) shown();
    }

    private static void drag(ListView list, int from, int to) {
        // Sends down, move and up at the handle's x, all with the same time. The touch moves from
        // just inside the from row's top to just inside the to row's top. Both rows must be
        // laid-out children of list.
        View handle = list.getChildAt(from).findViewById(R.id.ImageView01);
        float x = handle.getLeft() + 1;
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_UP};
        int[] ys = {list.getChildAt(from).getTop() + 2, list.getChildAt(to).getTop() + 2, list.getChildAt(to).getTop() + 2};
        for (int i = 0; i < 3; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, actions[i], x, ys[i], 0));
        }
    }

    @Test
    public void stepsEditorShowsReordersRenamesAndDeletes() throws Exception {
        meetingOnServer();
        StatusFragment f = openStatuses(3);
        StatusStepsFragment editor = openRow(f, 2);
        assertEquals("Edit status", editor.windowHeading.getText().toString());
        ListView steps = editor.rootView.findViewById(R.id.frSIPStepsList);
        assertEquals(List.of("Step 1", "Ring Deskphone, Mobile Number, Other number(s): 101 and 102 with call screening for 20 seconds.",
                "Step 2", "Go to Voicemail with Busy greeting.", "Step 3", "Go to Voicemail without greeting."), texts(steps));

        // Moves step 3 to the top, which enables save.
        drag(steps, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.saveButton.isEnabled());
        editor.editNameButton.performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name field is set directly. OK then renames the status and saves the steps in their
        // new order.
        editor.mEtNewName.setText("Meeting & co");
        press(rename, DialogInterface.BUTTON_POSITIVE);
        press(dialog("The status was renamed."), DialogInterface.BUTTON_POSITIVE);
        assertNull(server.find("ann", "Meeting"));
        List<StatusServer.Step> saved = server.find("ann", "Meeting & co").steps;
        // After the drag, the voicemail step without greeting is index 1 with an empty greeting.
        // The ringing step became 2 with ring time 20, and the busy step became 3.
        assertEquals(List.of("1", "", "2", "20", "3", "busy"), List.of(saved.get(0).index, saved.get(0).greeting,
                saved.get(1).index, saved.get(1).ringTime, saved.get(2).index, saved.get(2).greeting));
        // The "&" in the name is sent as &amp;, and the old name is sent alongside the new one.
        assertTrue(request("setMyStatus").contains(
                "<name>setMyStatus</name><data><myStatus><name>Meeting &amp; co</name><oldName>Meeting</oldName><active>no</active>"
                        + "<step><index>1</index><details><vm><greeting></greeting></vm></details></step>"));

        // Waits for the list to reload after the rename before opening the same row again.
        TestApp.waitFor(() -> f.statusListView.getChildCount() == 3);
        editor = openRow(f, 2);
        editor.rootView.findViewById(R.id.delStatus).performClick();
        press(dialog("Delete this status?"), DialogInterface.BUTTON_POSITIVE);
        press(dialog("The status was deleted."), DialogInterface.BUTTON_POSITIVE);
        assertNull(server.find("ann", "Meeting & co"));
        assertTrue(request("removeMyStatus").endsWith(
                "<name>removeMyStatus</name><data><myStatus><name>Meeting &amp; co</name></myStatus></data></action></request>"));
    }

    /** A load while the list is shown, and two at once: the shown list stays as it was, and each status comes once. */
    @Test
    public void loadsLeaveTheShownListAndListEachStatusOnce() throws Exception {
        StatusFragment f = openStatuses(2);
        // Keeps the first item object, so the check below can see that the shown adapter was not
        // given new items.
        Object shown = f.statusListView.getAdapter().getItem(0);
        // Two fetches run at once on plain threads. Afterwards the static list holds each status
        // once rather than four entries.
        Thread[] loads = {new Thread(() -> StatusFragment.fetchStatuses(app)), new Thread(() -> StatusFragment.fetchStatuses(app))};
        for (Thread t : loads) t.start();
        for (Thread t : loads) t.join();
        assertEquals(2, f.statusListView.getAdapter().getCount());
        assertTrue(shown == f.statusListView.getAdapter().getItem(0));
        assertEquals(2, StatusFragment.statusList.size());
    }

    /** A password and a status name with "&": both go into the requests escaped; after the rename the editor's buttons work again. */
    @Test
    public void passwordAndOldNameAreEscapedAndRenameUnlocksTheEditor() throws Exception {
        // Restarts the stub with a password containing "&"; the stored password is changed to
        // match.
        server.stop();
        server = new StatusServer(StatusServer.PORT, Map.of("ann", "a & b"));
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_PASSWORD, "a & b").apply();
        server.statuses.get("ann").add(new StatusServer.Entry("Tom & Jerry", "no", "yes", "yes", "yes"));
        StatusFragment f = openStatuses(3);
        // The password is escaped in the list request's XML.
        assertTrue(request("getMyStatus").contains("<password>a &amp; b</password>"));

        StatusStepsFragment editor = openRow(f, 2);
        editor.editNameButton.performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        editor.mEtNewName.setText("Tom");
        press(rename, DialogInterface.BUTTON_POSITIVE);
        AlertDialog renamed = dialog("The status was renamed.");
        // The editor's buttons are enabled again while the renamed message is still showing.
        assertTrue(editor.saveButton.isEnabled() && editor.editNameButton.isEnabled());
        press(renamed, DialogInterface.BUTTON_POSITIVE);
        assertTrue(request("setMyStatus").contains("<name>Tom</name><oldName>Tom &amp; Jerry</oldName>"));
        assertTrue(server.find("ann", "Tom") != null);
    }

    @Test
    public void unviewableStatusOffersActivateOnly() throws Exception {
        StatusFragment f = openStatuses(2);
        // Do not disturb's detail button gives the activate-only dialog instead of the steps
        // editor.
        f.statusListView.getChildAt(1).findViewById(R.id.statusDetailButton).performClick();
        AlertDialog options = dialog("This status cannot be viewed. You can activate it.");
        assertFalse(options.getButton(DialogInterface.BUTTON_NEUTRAL).isShown()); // no Delete
        assertEquals("Cancel", options.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(options, DialogInterface.BUTTON_POSITIVE);
        // Activation is sent asynchronously, so the test waits for the stub's active flag.
        TestApp.waitFor(() -> "yes".equals(server.find("ann", "Do not disturb").active));
    }

    @Test
    public void longPressActivateSendsTheActivation() throws Exception {
        ListView list = openStatuses(2).statusListView;
        // Calls the long-click listener directly instead of simulating a long press.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        press(dialog("This status cannot be viewed. You can activate it."), DialogInterface.BUTTON_POSITIVE);
        TestApp.waitFor(() -> "yes".equals(server.find("ann", "Do not disturb").active));
    }

    @Test
    public void stepDetailChecksNumbersAndSavesVoicemail() throws Exception {
        meetingOnServer();
        StatusStepsFragment editor = openRow(openStatuses(3), 2);
        ListView steps = editor.rootView.findViewById(R.id.frSIPStepsList);
        // Tapping the first step's description opens its detail.
        steps.getChildAt(0).findViewById(R.id.description).performClick();
        StepDetailActivity detail = stepDetail();
        ListView numbers = detail.numListView;
        assertEquals(List.of("101", "102"), texts(numbers));
        detail.isDeskphoneSwicth.setChecked(false);
        detail.isMobileSwitch.setChecked(false);
        // Deletes row 0 twice, idling in between so the list lays out again and the second number
        // moves up to row 0.
        for (int i = 0; i < 2; i++) {
            numbers.getChildAt(0).findViewById(R.id.delete).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        detail.saveButton.performClick(); // no deskphone, no mobile, no number
        // With deskphone, mobile and other numbers all off, saving is refused with this message.
        press(dialog("Enter a ring time above 0, and a number when deskphone and mobile are off."), DialogInterface.BUTTON_POSITIVE);

        detail.otherNumbers.performClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(add).getView()).setText("  ");
        // Add sits on the negative button, and a blank number is refused.
        press(add, DialogInterface.BUTTON_NEGATIVE);
        press(dialog("Enter a valid number."), DialogInterface.BUTTON_POSITIVE);
        detail.otherNumbers.performClick();
        add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(add).getView()).setText("200");
        press(add, DialogInterface.BUTTON_NEGATIVE);
        // The row's edit button fills detail.nums with the number, and OK replaces it with the
        // edited text.
        numbers.getChildAt(0).findViewById(R.id.edit).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("200", detail.nums.getText().toString());
        detail.nums.setText("201");
        press(edit, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("201"), texts(numbers));
        detail.saveButton.performClick();
        press(dialog("The step was saved."), DialogInterface.BUTTON_POSITIVE);
        // Resumes the main screen that stepDetail paused, before the next step detail is opened.
        mainController.resume();
        StatusServer.Step first = server.find("ann", "Meeting").steps.get(0);
        assertEquals(List.of("no", "no", "201"), List.of(first.deskAndSoft, first.mobile, first.otherNumbers.get(0)));
        assertEquals(1, first.otherNumbers.size());

        steps.getChildAt(0).findViewById(R.id.description).performClick();
        detail = stepDetail();
        detail.findViewById(R.id.VoicemailEnable).performClick();
        // Spinner position 2 saves the greeting as unavailable.
        detail.sp.setSelection(2);
        detail.saveButton.performClick();
        press(dialog("The step was saved."), DialogInterface.BUTTON_POSITIVE);
        assertEquals("unavailable", server.find("ann", "Meeting").steps.get(0).greeting);
    }

    @Test
    public void readOnlyStatusOpensForViewing() throws Exception {
        StatusStepsFragment viewer = openRow(openStatuses(2), 0);
        assertEquals("View status", viewer.windowHeading.getText().toString());
        // Available is read-only. Delete is disabled, and its step detail has no save button and
        // disabled fields.
        assertFalse(viewer.rootView.findViewById(R.id.delStatus).isEnabled());
        ListView steps = viewer.rootView.findViewById(R.id.frSIPStepsList);
        assertEquals("Ring Deskphone for 20 seconds.", texts(steps).get(1));
        steps.performItemClick(steps.getChildAt(0), 0, 0);
        StepDetailActivity detail = stepDetail();
        assertFalse(detail.saveButton.isShown());
        assertFalse(detail.ringTimeEditText.isEnabled());
        assertFalse(detail.otherNumbers.isEnabled());
        assertEquals("20", detail.ringTimeEditText.getText().toString());
    }

    @Test
    public void overrideListAddsAndEditsThroughStatusEditor() throws Exception {
        meetingOnServer();
        StatusFragment f = openStatuses(3);
        f.manageButton.performClick();
        StatusManagerFragment manager = (StatusManagerFragment) shown();
        // The manager labels the current status and lists every status the stub holds.
        assertEquals("ann, your status now is Available.", manager.statusNowLabel.getText().toString());
        ListView list = manager.rootView.findViewById(R.id.statusListNew);
        assertEquals(List.of("Available", "Do not disturb", "Meeting"), texts(list));

        // Row 2 is Meeting, the editable status added by meetingOnServer.
        list.performItemClick(list.getChildAt(2), 2, 2);
        StatusEditorFragment editor = (StatusEditorFragment) shown();
        assertEquals("Edit status", editor.windowHeading.getText().toString());
        ListView steps = editor.rootView.findViewById(R.id.frSIPStepsList);
        steps.performItemClick(steps.getChildAt(0), 0, 0);
        StepDetailActivity detail = stepDetail();
        detail.ringTimeEditText.setText("45");
        detail.saveButton.performClick();
        press(dialog("The step was saved."), DialogInterface.BUTTON_POSITIVE);
        assertEquals("45", server.find("ann", "Meeting").steps.get(0).ringTime);

        mainController.resume();
        // Popping the back stack returns from the editor to the manager.
        main.getSupportFragmentManager().popBackStack();
        manager = (StatusManagerFragment) shown();
        manager.addStatusButton.performClick();
        editor = (StatusEditorFragment) shown();
        assertEquals("New status", editor.windowHeading.getText().toString());
        // Adding from the manager opens the editor with its add-a-step question.
        assertEquals("Add a step?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertEquals(4, StatusFragment.statusList.size());
    }

    /** The status list's "Timeslot priorities", once the timeslots came from the server. */
    private PriorityEditorFragment openPriorities() throws Exception {
        StatusFragment f = openStatuses(2);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Finds the entry by its visible text. The wait that follows covers the timeslots loading
        // before the priority editor shows.
        f.rootView.findViewsWithText(found, "Timeslot priorities", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        TestApp.waitFor(() -> shown() instanceof PriorityEditorFragment);
        return (PriorityEditorFragment) shown();
    }

    private static void pickStatus(ListView list, int row, int status) {
        list.getChildAt(row).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(status); // 0 none, 1 Available, 2 Do not disturb
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void priorityEditorSendsChangesAndListsProblems() throws Exception {
        PriorityEditorFragment editor = openPriorities();
        ListView list = editor.priorityList;
        // The stub's two timeslots are numbered by priority, followed by an add row.
        assertEquals(List.of("1. Office hours: no status", "2. Lunch: no status", "Add a timeslot"), texts(list));
        // Gives Lunch Do not disturb, then drags it above Office hours.
        pickStatus(list, 1, 2);
        drag(list, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1. Lunch: Do not disturb", "2. Office hours: no status", "Add a timeslot"), texts(list));
        editor.finishButton.performClick();
        press(dialog("The priorities were saved."), DialogInterface.BUTTON_POSITIVE);
        // Slot 2, Lunch, now has priority 1 and the status.
        assertEquals(List.of("Do not disturb", "1"), List.of(server.slot("ann", "2").statusId, server.slot("ann", "2").priority));
        assertTrue(request("setTimeSlot").contains("<name>Lunch</name><id>2</id><owner_type>user</owner_type>"
                + "<description>Lunch break</description><matching_statusId>Do not disturb</matching_statusId>"
                + "<detail><name>Noon</name><desc>Every day</desc><daily><time>12:00-13:00</time></daily></detail>"));

        TestApp.waitFor(() -> TimeSlotStore.priorityItems.stream().anyMatch(i -> i.wasAssigned)); // reloaded
        // With Available removed from the stub, giving it to Office hours (now row 1) fails, while
        // clearing Lunch on row 0 still goes through.
        server.statuses.get("ann").remove(server.find("ann", "Available"));
        pickStatus(list, 1, 1);
        pickStatus(list, 0, 0);
        editor.finishButton.performClick();
        // The failure dialog names the slot that failed and its reason.
        dialog("These changes could not be saved:\n\t•Office hours: the status could not be assigned.");
        assertNull(server.slot("ann", "1").statusId);
        assertNull(server.slot("ann", "2").statusId); // the unassigning went through
    }

    /** A timeslot and its detail named with "&": shown as named, and sent back escaped once. */
    @Test
    public void timeslotNamesAreReadAndSentEscapedOnce() throws Exception {
        StatusServer.Slot lunch = server.slot("ann", "2");
        // Rewrites the stub's raw slot XML, so both names arrive escaped.
        lunch.xml = lunch.xml.replace("<name>Lunch</name>", "<name>Lunch &amp; co</name>")
                .replace("<name>Noon</name>", "<name>Noon &amp; night</name>");
        ListView list = openPriorities().priorityList;
        // Shown decoded once.
        assertEquals("2. Lunch & co: no status", texts(list).get(1));
        pickStatus(list, 1, 2);
        ((PriorityEditorFragment) shown()).finishButton.performClick();
        press(dialog("The priorities were saved."), DialogInterface.BUTTON_POSITIVE);
        // Sent back with a single &amp;, not escaped twice.
        assertTrue(request("setTimeSlot").contains("<name>Lunch &amp; co</name><id>2</id>"));
        assertTrue(request("setTimeSlot").contains("<detail><name>Noon &amp; night</name>"));
    }

    @Test
    public void priorityCancelRestoresAndTimeslotsReorder() throws Exception {
        PriorityEditorFragment editor = openPriorities();
        // Row 0 gets Available; cancel then discards the change and returns to the status list.
        pickStatus(editor.priorityList, 0, 1);
        editor.cancelButton.performClick();
        assertNull(PriorityAdapter.itemFor(TimeSlotStore.timeSlots.get(0)).statusId);
        assertTrue(shown() instanceof StatusFragment);

        // Opens the timeslot editor directly through its navigation target.
        main.showScreen(NavigationTarget.TIMESLOTEDITOR, null, false);
        TimeSlotListFragment slots = (TimeSlotListFragment) shown();
        TestApp.waitFor(() -> slots.recyclerView.getChildCount() == 2);
        assertEquals(List.of("Office hours", "Lunch"), texts(slots.recyclerView));
        androidx.recyclerview.widget.RecyclerView rv = slots.recyclerView;
        // The empty subclass body lets the callback be created here. Calling onMove directly swaps
        // the first two timeslots without touch events.
        new ItemDragCallback(slots.adapter) {}.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        assertEquals("Lunch", slots.getTimeslots().get(0).name);
    }

    /** Settings' "Change status" row: the presence picker in the settings category screen. */
    private RootSettingsCategoryActivity openPresencePicker(String serverVersion) {
        // The stored last login server version decides whether the picker publishes presence: 5.3
        // does and 5.2.9 does not, as the two tests below show.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(AppUtils.PREF_LAST_LOGIN_SERVER_VERSION, serverVersion).apply();
        main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        main.findViewById(R.id.settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Settings' change-status row starts the category screen, which is built from the recorded
        // intent.
        main.findViewById(R.id.llChangedStatus).performClick();
        RootSettingsCategoryActivity screen = Robolectric.buildActivity(RootSettingsCategoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void presencePickerPublishesFixedAndCustomPresence() throws Exception {
        RootSettingsCategoryActivity screen = openPresencePicker("5.3");
        ChangeStatusFragment picker = (ChangeStatusFragment) screen.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        androidx.recyclerview.widget.RecyclerView rows = picker.recyclerView;
        assertEquals(List.of("Available", "In a meeting", "On a break", "Off work", "On vacation"), texts(rows));
        // Row 1 is In a meeting, and both the stored status text and the stored state follow it.
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("In a meeting", AppUtils.getPresenceStatus(app));
        assertEquals(PresenceState.MEETING.getValue(), AppUtils.getPresenceState(app));

        // The custom layout opens an editor on the screen whose saved text becomes the status.
        picker.customStateLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.custom_status_text)).setText("At the dentist");
        screen.findViewById(R.id.custom_status_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("At the dentist", AppUtils.getPresenceStatus(app));
        assertEquals("At the dentist", picker.customStateText.getText().toString());
        assertTrue(picker.removeCustomView.isShown());
        // Removing the custom status goes back to Available and hides the remove view.
        picker.removeCustomView.performClick();
        assertEquals("Available", AppUtils.getPresenceStatus(app));
        assertFalse(picker.removeCustomView.isShown());
    }

    @Test
    public void presencePickerPublishesNothingBeforeServer53() throws Exception {
        ChangeStatusFragment picker = (ChangeStatusFragment) openPresencePicker("5.2.9")
                .getSupportFragmentManager().findFragmentById(R.id.settings_container);
        // Row 2 is clicked, yet the stored status stays empty.
        picker.recyclerView.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppUtils.getPresenceStatus(app));
    }

    /** "Add status" with name, up to the steps editor's "add a step?" question. */
    private void newStatus(StatusFragment f, String name) {
        // Afterwards the steps editor shows, and its add-a-step dialog is the latest dialog.
        f.addButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Deleting a status not yet saved goes back to the list. */
    @Test
    public void deletingANewStatusGoesBackToTheList() throws Exception {
        StatusFragment f = openStatuses(2);
        newStatus(f, "Lunch");
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE); // no step
        ((StatusStepsFragment) shown()).rootView.findViewById(R.id.delStatus).performClick();
        press(dialog("Delete this status?"), DialogInterface.BUTTON_POSITIVE);
        // Confirming the delete of an unsaved status returns straight to the list.
        assertTrue(shown() instanceof StatusFragment);
    }

    /** Back from the manager, the list's view is made anew and shows the current status's name. */
    @Test
    public void currentStatusNameShowsAfterReturning() throws Exception {
        openStatuses(2).manageButton.performClick();
        // Idles so the manager is committed before the back stack is popped.
        shown();
        main.getSupportFragmentManager().popBackStack();
        StatusFragment f = (StatusFragment) shown();
        assertEquals("Available", ((TextView) f.rootView.findViewById(R.id.settingsStatusNameText)).getText().toString());
    }

    @Test
    public void refusedRequestsShowFailures() throws Exception {
        // A wrong password makes the list load fail with this dialog, and the list stays hidden.
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_PASSWORD, "wrong").apply();
        main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        main.findViewById(R.id.statuses).performClick();
        StatusFragment f = (StatusFragment) shown();
        press(dialog("Your statuses could not be retrieved."), DialogInterface.BUTTON_POSITIVE);
        assertFalse(f.statusListView.isShown());

        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_PASSWORD, "secret").apply();
        f = openStatuses(2);
        newStatus(f, "Lunch");
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE); // no step
        ((StatusStepsFragment) shown()).saveButton.performClick();
        // Saving without a step gives two dialogs in turn: first the reason, then the failure.
        press(dialog("Add at least one step."), DialogInterface.BUTTON_POSITIVE);
        press(dialog("The status could not be saved."), DialogInterface.BUTTON_POSITIVE);
        assertNull(request("addMyStatus")); // nothing was sent

        newStatus(f, "Available"); // the server has one of that name
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        StepDetailActivity detail = stepDetail();
        detail.findViewById(R.id.VoicemailEnable).performClick();
        detail.saveButton.performClick();
        // The stub refuses the duplicate name. The request was still sent, carrying the voicemail
        // step without greeting.
        dialog("The status could not be saved.");
        assertTrue(request("addMyStatus").contains("<name>Available</name><active>no</active><step><index>1</index>"
                + "<details><vm><greeting></greeting></vm></details></step>"));
    }
}
