/*
 * Drives the speed-dial screen under Robolectric against an in-process REST stub. setUp seeds the
 * stub with two contacts and two speed-dial entries for user demo, then points the app at the stub
 * and fetches a token. Most tests open the screen from the main activity and wait for the refresh
 * spinner to stop before reading rows. The helpers lay rows out at a fixed size to read their
 * texts, pick out the screen's custom toasts, and walk the contact picker through sign-in, main
 * and contacts activities before handing its result back. The dials list is the stub's own
 * storage, so tests change it to alter what the server returns and read it to see what was posted.
 * The closing tests check the create form's view model, the routing of server errors, JSON parsing
 * and select-all directly.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.welsanor.call.LinphoneManager;
import com.welsanor.call.R;
import com.welsanor.call.parking.CreateSpeedDialActivity;
import com.welsanor.call.parking.SpeedDialActivity;
import com.welsanor.call.parking.notify.NotifyActivity;
import com.welsanor.contacts.refactor.view.ContactViewActivity;
import com.welsanor.contacts.refactor.view.ContactsActivity;
import com.welsanor.messaging.v2.message.list.MessageListActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.contacts.ContactsProviderStub;
import stubs.rest.RestServer;
import unnamed.AppUtils;
import unnamed.CreateSpeedDialViewModel;
import unnamed.IntentExtras;
import unnamed.PresenceRegistry;
import unnamed.SpeedDial;
import unnamed.SpeedDialViewModel;

@RunWith(RobolectricTestRunner.class)
public class SpeedDialTest {
    /**
     * The Robolectric application cast to the app's RootApplication; toasts and string resources
     * are read from it.
     */
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
    /**
     * Created anew in setUp and stopped in tearDown, so no test sees another test's contacts or
     * speed dials.
     */
    private RestServer server;
    /**
     * The same list object the stub serves for demo. Because it is a CopyOnWriteArrayList,
     * iterating it never throws ConcurrentModificationException while the test or the stub changes
     * it.
     */
    private List<JSONObject> dials;
    /**
     * Set by open() and kept so a test can pause and resume the speed-dial screen.
     */
    private ActivityController<SpeedDialActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new RestServer(0, Map.of("demo", "demo"));
        // Contact 1 has an extension and an imUser, while contact 2 has only a mobile number. In
        // the picker, row 0 yields Ann and row 1 yields Bob's 5550100, and the tests below rely on
        // that order.
        server.contacts.put("1", new JSONObject("{id:'1',firstName:'Ann',lastName:'Lee',extension:'201',imUser:'ann'}"));
        server.contacts.put("2", new JSONObject("{id:'2',firstName:'Bob',lastName:'Stone',mobileNumber:'5550100'}"));
        // Ann's extension 201 as type 21, plus a parking slot 701. The screen puts the first in
        // the speed-dial list and the second in the call-parking list, so each list starts with
        // one row.
        dials = new CopyOnWriteArrayList<>(List.of(
                new JSONObject("{number:'201',displayNumber:'201',firstName:'Ann',lastName:'Lee',sipAddress:'201',type:'21'}"),
                new JSONObject("{number:'701',firstName:'Slot',lastName:'1',type:'parking'}")));
        server.speedDials.put("demo", dials);
        // Both calls must run before open(), because the screen's loading requests go to the stub
        // with this account.
        TestApp.pointAt(app, server, "demo", "demo");
        TestApp.requestToken(app, "demo");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the stub and resets the shared singletons that TestApp manages, so the next test
        // starts from a fresh application state.
        server.stop();
        TestApp.resetPicasso();
        TestApp.resetLinphoneManager();
    }

    /** The main screen's "Speed dial", with the lists loaded. */
    private SpeedDialActivity open() throws InterruptedException {
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        // Under Robolectric the click only records the started intent and launches nothing, so the
        // next line builds the activity from that intent.
        main.findViewById(welsanor.com.root.R.id.speed_dial).performClick();
        controller = Robolectric.buildActivity(SpeedDialActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SpeedDialActivity a = controller.get();
        // The lists load asynchronously, and the spinner stopping is the sign that loading
        // finished. Without this wait, rows() could read empty adapters.
        TestApp.waitFor(() -> !a.swipeRefreshLayout.isRefreshing());
        return a;
    }

    private static int rows(RecyclerView list) {
        // A hidden list or one without an adapter counts as 0, even if an adapter still holds
        // items. The placeholder check in the first test relies on this.
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    private static View row(RecyclerView list, int position) {
        // Robolectric views have no size until they are measured. Measuring and laying the list
        // out at 720x1280 creates view holders for the visible positions. A position that is not
        // laid out gives a null holder, and this line then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        // Assumes id names a TextView inside row; a missing id throws NullPointerException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The last of the screen's own toasts (other toasts have no custom view). */
    private Toast screenToast() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        // Walks from the newest shown toast back to the oldest, so the first one with the custom
        // message view is the latest screen toast. Returns null when no such toast was shown.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).getView() != null && shown.get(i).getView().findViewById(R.id.custom_toast_message) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private String toastText() {
        // Throws NullPointerException when no screen toast has been shown yet.
        return text(screenToast().getView(), R.id.custom_toast_message);
    }

    private static void pickAddOption(SpeedDialActivity a, int which) {
        // The add icon opens a list dialog. Item 0 starts the create form and item 1 starts the
        // existing-contact picker, as the tests use them.
        a.addIcon.performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, which, which);
    }

    /** Add from an existing contact: the picker's way through sign-in, main screen and contacts, then its result. */
    private Intent pickContact(SpeedDialActivity a, int position) throws InterruptedException {
        // Defaults to the two contacts the stub seeds and no phone tab.
        return pickContact(a, 2, 0, position);
    }

    /** The same, after rows of the contacts tab have loaded, from the phone tab when it has phoneRows. */
    private Intent pickContact(SpeedDialActivity a, int rows, int phoneRows, int position) throws InterruptedException {
        pickAddOption(a, 1);
        // Option 1 starts the picker for a result. Its title extra is later shown as the contacts
        // screen's title.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("Add from Existing Contact", picker.getStringExtra(IntentExtras.getTitleKey()));
        // The picker intent goes first to the sign-in activity. That activity starts the main
        // screen, which starts contacts; each step is caught as the next started activity and
        // built by hand.
        org.linphone.setup.RootLoginActivity login = Robolectric.buildActivity(org.linphone.setup.RootLoginActivity.class, picker).setup().get();
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Add from Existing Contact", contacts.getTitle().toString());
        // Waits until the contacts tab shows exactly rows entries. waitFor fails with an
        // AssertionError if the count never matches.
        TestApp.waitFor(() -> rowCount(contacts) == rows);
        // Tab index 1 is the phone tab; once selected, its device-contact rows are waited for
        // before the click.
        if (phoneRows > 0) {
            ((TabLayout) contacts.findViewById(com.welsanor.contacts.R.id.tabLayout)).getTabAt(1).select();
            TestApp.waitFor(() -> rowCount(contacts) == phoneRows);
        }
        ((ListView) contacts.findViewById(com.welsanor.contacts.R.id.contactList)).performItemClick(null, position, position);
        // Robolectric does not carry results between activities built separately. So once contacts
        // sets the expected result code, its result is delivered to the speed-dial screen by hand.
        TestApp.waitFor(() -> shadowOf(contacts).getResultCode() == IntentExtras.getResultCode());
        shadowOf(a).receiveResult(picker, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        return shadowOf(contacts).getResultIntent();
    }

    private static int rowCount(ContactsActivity contacts) {
        ListView list = contacts.findViewById(com.welsanor.contacts.R.id.contactList);
        // Gives -1 while the list has no adapter, so a wait for 0 rows cannot pass before loading
        // starts.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void listsLoadOnOpenResumeAndRefreshWithPresenceAndPlaceholder() throws Exception {
        // Stores server version 5.3 and registers presence for 201 before the screen opens, so
        // Ann's row finds it when the row binds.
        AppUtils.setLastLoginServerVersion(app, "5.3");
        PresenceRegistry.holder.getInstance(app).update("201", 1, "In a meeting");
        SpeedDialActivity a = open();
        assertEquals(1, rows(a.speedDialRecyclerView));
        assertEquals(1, rows(a.callParkingRecyclerView));
        View ann = row(a.speedDialRecyclerView, 0);
        assertEquals("Ann Lee", text(ann, R.id.speed_dial_name));
        // The number line is the phone_no label followed by 201.
        assertEquals(app.getString(R.string.phone_no) + "201", text(ann, R.id.speed_dial_number));
        assertEquals("In a meeting", text(ann, R.id.speed_dial_presence));
        // A parking row is a single TextView that joins first name, last name and number: Slot, 1,
        // 701.
        assertEquals("Slot 1 701", ((TextView) row(a.callParkingRecyclerView, 0)).getText().toString());
        assertEquals(View.GONE, a.placeHolder.getVisibility());

        // on resume: the server's new entry shows
        dials.add(new JSONObject("{number:'202',firstName:'Cy',type:'21'}"));
        // Pausing and resuming reloads the screen. The third entry added to dials is type 21, so
        // the speed-dial list grows to two rows while parking stays apart.
        controller.pause().resume();
        TestApp.waitFor(() -> rows(a.speedDialRecyclerView) == 2);
        // pull to refresh: the emptied list gives the placeholder
        dials.clear();
        // SwipeRefreshLayout offers no public way to fire its listener. The private mListener
        // field is read by reflection and called, just as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.swipeRefreshLayout)).onRefresh();
        TestApp.waitFor(() -> a.placeHolder.getVisibility() == View.VISIBLE);
        // With an empty stub list, both lists count as 0 and the placeholder shows instead.
        assertEquals(0, rows(a.speedDialRecyclerView) + rows(a.callParkingRecyclerView));
        // Counts the GETs the stub recorded across opening, resuming and refreshing. A change in
        // when the screen reloads changes this number.
        assertEquals(4, server.requests.stream().filter("GET get/phonebook/speeddial/demo"::equals).count());
    }

    @Test
    public void addFromAnExistingContactCreatesItsSpeedDial() throws Exception {
        SpeedDialActivity a = open();
        // Picker row 1 is Bob, so the picked intent carries his mobile number.
        Intent picked = pickContact(a, 1);
        assertEquals("5550100", picked.getStringExtra(IntentExtras.getNumberKey()));
        TestApp.waitFor(() -> rows(a.speedDialRecyclerView) == 2);
        assertEquals(app.getString(R.string.new_speed_dial_added), toastText());
        // The stub appends the posted entry after the two seeded ones, so index 2 is the new one.
        // It carries Bob's name and number, type 21, and the signed-in user demo.
        JSONObject added = dials.get(2);
        assertEquals("Bob", added.getString("firstName"));
        assertEquals("5550100", added.getString("number"));
        assertEquals("21", added.getString("type"));
        assertEquals("demo", added.getString("username"));
    }

    @Test
    public void aFormContactKeepsTheFirstSyncAndAPhoneContactGivesItsNumber() throws Exception {
        // Registers the contacts provider stub under the com.android.contacts authority and grants
        // READ_CONTACTS. This lets the picker's phone tab read the device contact added next.
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        TestApp.addPhoneContact(app, "Carl Phone", "+15550199");
        SpeedDialActivity a = open();
        pickAddOption(a, 0);
        // The form is built from the intent it was started with. Saving it creates Cara on the
        // stub as both a contact and a speed dial, which is why the picker later lists three
        // contacts.
        CreateSpeedDialActivity c = Robolectric.buildActivity(CreateSpeedDialActivity.class, shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        c.textInputLayoutFirstName.getEditText().setText("Cara");
        c.textInputLayoutPhone.getEditText().setText("5550123");
        c.textViewDone.performClick();
        TestApp.waitFor(c::isFinishing);
        // the picker lists the server's two contacts and Cara; its phone tab gives the phone contact's number
        assertEquals("+15550199", pickContact(a, 3, 1, 0).getStringExtra(IntentExtras.getNumberKey()));
        // Cara's entry took index 2, so the phone contact's speed dial is index 3.
        TestApp.waitFor(() -> dials.size() == 4);
        assertEquals("+15550199", dials.get(3).getString("number"));
    }

    @Test
    public void createFormShowsTheServersFieldErrorThenSavesAndReturns() throws Exception {
        SpeedDialActivity a = open();
        pickAddOption(a, 0);
        Intent form = shadowOf(a).getNextStartedActivityForResult().intent;
        CreateSpeedDialActivity c = Robolectric.buildActivity(CreateSpeedDialActivity.class, form).setup().get();
        c.textInputLayoutFirstName.getEditText().setText("Cara");
        c.textInputLayoutDepartment.getEditText().setText("Sales");
        // The letters pass the form's own check and reach the stub. The stub's refusal comes back
        // as the phone field's error, trimmed because handleError keeps the space after the colon.
        c.textInputLayoutPhone.getEditText().setText("555 01ab");
        c.textViewDone.performClick();
        TestApp.waitFor(() -> c.textInputLayoutPhone.getError() != null && c.textInputLayoutPhone.getError().length() > 0);
        assertEquals("not a valid number", c.textInputLayoutPhone.getError().toString().trim());
        // The refused save left both the stub's contacts and its speed dials unchanged.
        assertTrue(server.contacts.size() == 2 && dials.size() == 2);

        c.textInputLayoutPhone.getEditText().setText("5550123");
        // Editing the phone text clears the field's error at once.
        assertTrue(TextUtils.isEmpty(c.textInputLayoutPhone.getError()));
        c.textViewDone.performClick();
        TestApp.waitFor(c::isFinishing);
        // The save also created a contact on the stub; the new speed dial points at that contact
        // through contactId.
        JSONObject contact = server.contacts.values().stream().filter(j -> j.optString("firstName").equals("Cara")).findFirst().get();
        assertEquals("Sales", contact.getString("department"));
        JSONObject added = dials.get(2);
        assertEquals("5550123", added.getString("number"));
        assertEquals("40", added.getString("speedDialCode"));
        assertEquals(contact.getString("id"), added.getString("contactId"));

        // The form finishes with result code 2. The code and result are passed back by hand, and
        // that makes the screen show the added toast.
        assertEquals(2, shadowOf(c).getResultCode());
        shadowOf(a).receiveResult(form, 2, shadowOf(c).getResultIntent());
        assertEquals(app.getString(R.string.new_speed_dial_added), toastText());
    }

    @Test
    public void selectionModeDeletesTheSelectedThroughTheServer() throws Exception {
        dials.add(new JSONObject("{number:'202',firstName:'Cy',type:'21'}"));
        SpeedDialActivity a = open();
        // The edit icon swaps the add bar for the edit bar and shows selection boxes on the rows.
        a.editIcon.performClick();
        assertEquals(View.VISIBLE, a.editLayout.getVisibility());
        assertEquals(View.GONE, a.addLayout.getVisibility());
        View box = row(a.speedDialRecyclerView, 1).findViewById(R.id.speed_dial_select);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        // The delete label counts the selected entries.
        assertEquals("Delete (1)", a.deleteAllText.getText().toString());
        a.deleteLayout.performClick();
        // The delete goes through the stub, and the reloaded list keeps one speed-dial row.
        TestApp.waitFor(() -> rows(a.speedDialRecyclerView) == 1);
        assertEquals(app.getString(R.string.speed_dial_deleted), toastText());
        // Cy (202) was removed from the stub's list, leaving Ann and the parking slot in their
        // order.
        assertEquals(List.of("201", "701"), List.of(dials.get(0).getString("number"), dials.get(1).getString("number")));
        assertEquals(View.GONE, a.editLayout.getVisibility());
    }

    @Test
    public void rowActionsCallChatAndOpenTheContact() throws Exception {
        SpeedDialActivity a = open();
        View ann = row(a.speedDialRecyclerView, 0);
        // The call button starts the call screen and places a call whose remote username is 201.
        ann.findViewById(R.id.speed_dial_call).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(RootCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("201", LinphoneManager.getCore().getCalls()[0].getRemoteAddress().getUsername());
        ann.findViewById(R.id.speed_dial_chat).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives the entry's number as its extra.
        assertEquals("201", chat.getStringExtra(MessageListActivity.EXTRA_NUMBER));
        ann.findViewById(R.id.speed_dial_contact).performClick();
        Intent contact = shadowOf(a).getNextStartedActivity();
        assertEquals(ContactViewActivity.class.getName(), contact.getComponent().getClassName());
        // The contact screen receives 201 as its id along with the full name.
        assertEquals("201", contact.getStringExtra(ContactViewActivity.EXTRA_ID));
        assertEquals("Ann Lee", contact.getStringExtra(ContactViewActivity.EXTRA_NAME));
        // a parking slot's tap calls the slot
        row(a.callParkingRecyclerView, 0).performClick();
        assertEquals(RootCallActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notifyScreenShowsTheContactTabsAndAPickClearsTheSearch() {
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        main.findViewById(welsanor.com.root.R.id.notify).performClick();
        NotifyActivity n = Robolectric.buildActivity(NotifyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(List.of("Contacts", "Phone", "Corporate"), Screens.visibleTexts(n.tabLayout));
        // Setting the search text and then selecting tab 2 clears the search and posts a corporate
        // list setup. That setup is read once through getContentIfNotHandled.
        n.viewModel.getSearchText().setValue("ann");
        n.tabLayout.getTabAt(2).select();
        assertEquals("", n.viewModel.getSearchText().getValue());
        assertTrue(n.viewModel.getListSetups().getValue().getContentIfNotHandled() instanceof unnamed.ContactTabsController.CorporateListSetup);
    }

    @Test
    public void refusedAddShowsTheServersReasonInTheErrorToastAtTheTop() throws Exception {
        SpeedDialActivity a = open();
        // Row 0 is Ann, whose 201 is already a speed dial, so the stub refuses the add and the
        // list keeps its two entries.
        pickContact(a, 0);
        TestApp.waitFor(() -> screenToast() != null);
        Toast toast = screenToast();
        assertEquals("201 is a speed dial already", toastText());
        // The error toast sits at the top with a positive y offset.
        assertEquals(Gravity.TOP, toast.getGravity());
        assertTrue(toast.getYOffset() > 0);
        assertEquals(2, dials.size());
        // The toast's cancel image cancels it.
        toast.getView().findViewById(R.id.custom_toast_cancel_image).performClick();
        assertTrue(shadowOf(toast).isCancelled());
    }

    // ---- the rules ----

    @Test
    public void doneIsEnabledWithAFirstNameAndAPhoneAndTheFormValidates() {
        // Built without an intent, the form runs on its own, and its view model is read directly.
        CreateSpeedDialActivity c = Robolectric.buildActivity(CreateSpeedDialActivity.class).setup().get();
        CreateSpeedDialViewModel vm = c.getViewModel();
        c.textInputLayoutFirstName.getEditText().setText("Cara");
        assertFalse(vm.getEnabled());
        // Done is enabled once both first name and phone are non-empty. Pressing it then runs the
        // form's own check, which rejects " 12 " before any request is made.
        c.textInputLayoutPhone.getEditText().setText(" 12 ");
        assertTrue(vm.getEnabled());
        c.textViewDone.performClick();
        assertEquals("Please Enter Valid Phone Number", c.textInputLayoutPhone.getError().toString());
        // Clearing the first name disables Done and drops the phone error.
        c.textInputLayoutFirstName.getEditText().setText("");
        assertFalse(vm.getEnabled());
        assertTrue(TextUtils.isEmpty(c.textInputLayoutPhone.getError()));

        vm.setFirstName("");
        assertFalse(vm.validateInput());
        assertEquals("First Name Required", vm.getFirstNameError().getValue());
        vm.setFirstName("Cara");
        vm.setPhoneNumber("");
        assertFalse(vm.validateInput());
        assertEquals("Phone Number Required", vm.getPhoneError().getValue());
        vm.setPhoneNumber("123");
        assertTrue(vm.validateInput());
        // None of these checks reached the stub's contact endpoint; validation stays on the
        // device.
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("contacts/contact")));
    }

    @Test
    public void serverErrorsGoToTheirFields() {
        CreateSpeedDialViewModel vm = new CreateSpeedDialViewModel(app);
        // The text after the first colon becomes the error, with its leading space kept.
        vm.handleError("first name: is missing");
        assertEquals(" is missing", vm.getFirstNameError().getValue());
        assertEquals(null, vm.getPhoneError().getValue());
        // "First Name" wins over "Phone"; other messages are dropped
        vm.handleError("Phone: too short, first name fine");
        vm.handleError("Mail: unknown");
        assertEquals(" too short, first name fine", vm.getFirstNameError().getValue());
        assertEquals(null, vm.getPhoneError().getValue());
        // With no first-name mention, the phone field finally gets an error.
        vm.handleError("Phone: too short");
        assertEquals(" too short", vm.getPhoneError().getValue());
    }

    @Test
    public void parseSpeedDialsReadsEachEntry() throws Exception {
        List<SpeedDial> parsed = new SpeedDial().parseSpeedDials(new JSONArray(
                "[{number:'201',firstName:'Ann',type:'21',isSipDial:true,sipAddress:'ann'},{number:'5550100'}]"));
        assertEquals(2, parsed.size());
        assertEquals("Ann", parsed.get(0).getFirstName());
        assertEquals("21", parsed.get(0).getType());
        assertTrue(parsed.get(0).isSipDial());
        // Parsed entries start unselected.
        assertFalse(parsed.get(0).isSelected());
        // The second entry has only a number. The missing firstName reads as an empty string, the
        // display name falls back to the number, and isSipDial is false.
        assertEquals("", parsed.get(1).getFirstName());
        assertEquals("5550100", parsed.get(1).getDisplayName(app));
        assertFalse(parsed.get(1).isSipDial());
    }

    @Test
    public void selectAllSelectsEachOnceAndTheLabelCountsThem() throws Exception {
        dials.add(new JSONObject("{number:'202',firstName:'Cy',type:'21'}"));
        SpeedDialActivity a = open();
        SpeedDialViewModel vm = getViewModel(a);
        // Selecting by position updates the delete label with the count.
        vm.toggleSpeedDialSelection(0);
        assertEquals("Delete (1)", a.deleteAllText.getText().toString());
        // select all adds only the one not yet selected
        a.selectAllCheckBox.performClick();
        assertEquals(2, vm.getSelectedItemsLiveData().getValue().size());
        assertEquals("Delete (2)", a.deleteAllText.getText().toString());
        // A second click on select all clears the selection. This restores the plain delete label
        // and entry 0's selected flag.
        a.selectAllCheckBox.performClick();
        assertEquals(0, vm.getSelectedItemsLiveData().getValue().size());
        assertEquals(app.getString(R.string.delete), a.deleteAllText.getText().toString());
        assertFalse(vm.getSpeedDialAt(0).isSelected());
        // nothing selected: delete sends nothing
        a.deleteLayout.performClick();
        assertTrue(server.requests.stream().noneMatch(r -> r.startsWith("POST put/phonebook/speeddial")));
    }

    private static SpeedDialViewModel getViewModel(SpeedDialActivity a) throws Exception {
        // Kotlin's by-lazy property keeps its Lazy in a private field named viewModel$delegate.
        // Reading it by reflection and calling getValue returns the same view model the screen
        // uses.
        Field delegate = SpeedDialActivity.class.getDeclaredField("viewModel$delegate");
        delegate.setAccessible(true);
        return (SpeedDialViewModel) ((kotlin.Lazy<?>) delegate.get(a)).getValue();
    }
}
