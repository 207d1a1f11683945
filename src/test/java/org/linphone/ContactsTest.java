/*
 * Covers the contacts list screen and the code behind it. The list loads contacts held by the app,
 * phone contacts from a content provider, and contacts and departments from a RestServer. Before
 * each test, setUp registers ContactsProviderStub, fills the server with two contacts and a
 * department tree, and gets a token for the app. UI tests open ContactsActivity from the main
 * screen and poll the list until it shows the expected names, since loading finishes off the main
 * thread. Other tests call the repository, lookup, search builder and tabs controller directly.
 * Kotlin suspend functions are run through await().
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.welsanor.contacts.refactor.edit.ContactEditorActivity;
import com.welsanor.contacts.refactor.view.ContactViewActivity;
import com.welsanor.contacts.refactor.view.ContactsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import stubs.contacts.ContactsProviderStub;
import stubs.rest.RestServer;
import unnamed.AppUtils;
import unnamed.Contact;
import unnamed.ContactColumns;
import unnamed.ContactGroup;
import unnamed.ContactGroupItem;
import unnamed.ContactLookup;
import unnamed.ContactSearchRequest;
import unnamed.ContactUtils;
import unnamed.ContactTabsController;
import unnamed.ContactsRepository;
import unnamed.DeviceFeatures;
import unnamed.Flavors;
import unnamed.MessageRepository;
import unnamed.User;
import welsanor.com.root.R;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
    private RestServer server;

    @Before
    public void setUp() throws Exception {
        // Registers ContactsProviderStub under the "com.android.contacts" authority, so
        // phone-contact queries and inserts through the content resolver reach it.
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        // Granted by default; the permission test denies it again itself.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The map gives the user and password the app logs in with; both tests and setUp use
        // "demo".
        server = new RestServer(0, Map.of("demo", "demo"));
        // Ann belongs to group 11 and Bob to group 2; in the tree below, 11 is Inside, a child of
        // Sales (1), and 2 is Support.
        server.contacts.put("1", new JSONObject("{id:'1',firstName:'Ann',lastName:'Lee',extension:'201',imUser:'ann',groupId:11}"));
        server.contacts.put("2", new JSONObject("{id:'2',firstName:'Bob',lastName:'Stone',mobileNumber:'5550100',groupId:2}"));
        server.groups = new JSONArray("[{id:1,name:'Sales',code:'S',children:[{id:11,name:'Inside',code:'SI'}]},{id:2,name:'Support',code:'T'}]");
        // The app is pointed at this server and given a token before any test, so contact and
        // group requests are authenticated.
        TestApp.pointAt(app, server, "demo", "demo");
        TestApp.requestToken(app, "demo");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Flavors.INSTANCE is a single object shared by all tests, so flags a test sets are
        // cleared here.
        Flavors.INSTANCE.setLocalOnly(false);
        Flavors.INSTANCE.setGroupContactsOnly(false);
        TestApp.resetPicasso();
    }

    /**
     * Runs a Kotlin suspend call from Java by blocking the calling thread until the coroutine
     * returns; block gets the continuation to pass as the call's last argument.
     */
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private ContactsActivity openContacts() {
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        main.findViewById(R.id.contacts).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ContactsActivity.class, started).setup().get();
    }

    /**
     * Reads each adapter item as a string; returns an empty list when the list has no adapter yet.
     */
    private static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = ((ListView) a.findViewById(R.id.contactList)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(String.valueOf(adapter.getItem(i)));
        }
        return out;
    }

    /**
     * Polls up to 400 times, running main-looper tasks and sleeping 20 ms between checks, about 8
     * seconds in all. The final assertEquals reports the last list seen if the names never
     * matched.
     */
    private static void waitForNames(Activity a, String... expected) throws InterruptedException {
        for (int i = 0; i < 400 && !names(a).equals(Arrays.asList(expected)); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList(expected), names(a));
    }

    private static List<String> texts(Activity a, int id) {
        return Screens.visibleTexts(a.findViewById(id));
    }

    /**
     * Depth-first search for the first TextView whose text equals text; returns null when none
     * matches. A matching child group is searched twice, once to test and once to return.
     */
    private static View withText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
            if (v instanceof ViewGroup && withText((ViewGroup) v, text) != null) return withText((ViewGroup) v, text);
        }
        return null;
    }

    @Test
    public void contactsScreenSyncsSearchesSwitchesTabsAndAdds() throws Exception {
        // Two phone contacts are added to the provider before the screen opens; the first tab
        // still shows only the server's contacts.
        TestApp.addPhoneContact(app, "Carl Phone", "+15550199");
        TestApp.addPhoneContact(app, "Dora Home", "+4477");
        ContactsActivity a = openContacts();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(List.of("Contacts", "Phone", "Corporate"), Screens.visibleTexts(tabs));
        // the empty store was filled from the server
        waitForNames(a, "Ann Lee", "Bob Stone");
        EditText search = a.findViewById(R.id.editTextSearch);
        search.setText("sto");
        waitForNames(a, "Bob Stone");
        // The clear icon is visible while the search has text, and clicking it empties the field
        // and restores the full list.
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageViewClear).getVisibility());
        a.findViewById(R.id.imageViewClear).performClick();
        assertEquals("", search.getText().toString());
        waitForNames(a, "Ann Lee", "Bob Stone");
        a.findViewById(R.id.fabAdd).performClick();
        assertEquals(ContactEditorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        tabs.getTabAt(1).select();
        waitForNames(a, "Carl Phone", "Dora Home");
        // a digit matches numbers and names only, not the phone type codes
        search.setText("1");
        // "1" occurs in "+15550199" but in neither "+4477" nor either name, so only Carl is left.
        waitForNames(a, "Carl Phone");
        ((ListView) a.findViewById(R.id.contactList)).performItemClick(null, 0, 0);
        // Tapping a phone contact opens an ACTION_VIEW intent with finishActivityOnSaveCompleted
        // set to true.
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, details.getAction());
        assertTrue(details.getBooleanExtra("finishActivityOnSaveCompleted", false));
        a.findViewById(R.id.fabAdd).performClick();
        Intent insert = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(RawContacts.CONTENT_TYPE, insert.getType());
    }

    /**
     * Queries phone contacts with only the phoneNumber column chosen and returns their display
     * names in cursor order, closing the cursor.
     */
    private List<String> phoneNames(String query) {
        Cursor c = ContactUtils.INSTANCE.queryContacts(app, new ContactSearchRequest(query, Set.of(ContactColumns.Column.phoneNumber), -1), true);
        List<String> out = new ArrayList<>();
        while (c.moveToNext()) out.add(c.getString(c.getColumnIndex("display_name")));
        c.close();
        return out;
    }

    @Test
    public void phoneSearchOnChosenFieldsMatchesNamesAndNumbersOnly() {
        TestApp.addPhoneContact(app, "Carl Phone", "+15550199");
        long eve = TestApp.addPhoneContact(app, "Eve Stone", "+4477");
        // Gives Eve an e-mail row containing "home", so a match on it would wrongly bring her in.
        ContentValues mail = new ContentValues();
        mail.put(Data.RAW_CONTACT_ID, eve);
        mail.put(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
        mail.put(Email.ADDRESS, "eve@home.example");
        app.getContentResolver().insert(Data.CONTENT_URI, mail);
        // Eve's e-mail row is neither a name nor a number; a trailing space adds no word
        assertEquals(List.of("Carl Phone"), phoneNames("home 0199"));
        // Only Carl matches "0199 ", so the trailing space did not add a word that matched
        // everything.
        assertEquals(List.of("Carl Phone"), phoneNames("0199 "));
        // ungrouped rows stay readable
        Cursor rows = ContactUtils.INSTANCE.queryContactsByName(app, "0199", Set.of(), false);
        assertTrue(rows.moveToFirst());
        assertEquals("Carl Phone", rows.getString(rows.getColumnIndex("display_name")));
        rows.close();
    }

    @Test
    public void phoneTabAsksForTheContactsPermissionThenLists() throws Exception {
        TestApp.addPhoneContact(app, "Carl Phone", "+15550199");
        // Denied before the screen opens, so selecting the phone tab has to ask for the
        // permission.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity a = openContacts();
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The result goes to the fragment found under PermissionsValidator's tag, which then loads
        // the list once the permission is granted.
        a.getSupportFragmentManager().findFragmentByTag(unnamed.PermissionsValidator.fragmentTag()).onRequestPermissionsResult(5,
                new String[] {Manifest.permission.READ_CONTACTS}, new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        waitForNames(a, "Carl Phone");
    }

    @Test
    public void columnChipsNarrowTheSearchAndGroupListHasNoFilter() throws Exception {
        ContactsActivity a = openContacts();
        waitForNames(a, "Ann Lee", "Bob Stone");
        a.findViewById(R.id.ivGenericFilter).performClick();
        List<String> filter = texts(a, R.id.layoutGenericFilter);
        // The filter panel offers these column checkboxes, among them Name, First name, Number and
        // Extension.
        assertTrue(filter.containsAll(List.of("Name", "First name", "Number", "Extension")));
        ((EditText) a.findViewById(R.id.editTextSearch)).setText("lee");
        waitForNames(a, "Ann Lee");
        // "lee" is only in Ann's last name. Toggling First name once empties the list, and
        // toggling it back restores Ann.
        CheckBox firstName = (CheckBox) withText(a.findViewById(R.id.layoutGenericFilter), "First name");
        firstName.performClick();
        waitForNames(a);
        firstName.performClick();
        waitForNames(a, "Ann Lee");

        // With the group-contacts-only flavor, the same filter icon shows only "No filter for this
        // list" in place of the column checkboxes.
        Flavors.INSTANCE.setGroupContactsOnly(true);
        ContactsActivity groups = openContacts();
        waitForNames(groups, "Ann Lee", "Bob Stone");
        groups.findViewById(R.id.ivGenericFilter).performClick();
        assertEquals(List.of("No filter for this list"), texts(groups, R.id.layoutGenericFilter));
    }

    @Test
    public void departmentTreeLimitsTheList() throws Exception {
        // The department tree filter is shown only with this preference set.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(AppUtils.PREF_SUPPORT_PHONEBOOK_GROUP_HIERARCHY, true).apply();
        ContactsActivity a = openContacts();
        waitForNames(a, "Ann Lee", "Bob Stone");
        a.findViewById(R.id.ivTreeFilter).performClick();
        TestApp.waitFor(() -> texts(a, R.id.departmentChipGroup).equals(List.of("Sales", "Support")));
        // Picking Sales also takes in its sub-department Inside, so Ann, in group 11, stays and
        // Bob, in group 2, goes.
        withText(a.findViewById(R.id.departmentChipGroup), "Sales").performClick();
        // Sales and its sub-department Inside, where Ann is
        waitForNames(a, "Ann Lee");
        TestApp.waitFor(() -> texts(a, R.id.subDepartmentChipGroup).equals(List.of("Inside")));
        assertEquals("Sales", ((TextView) a.findViewById(R.id.selectedDepartmentChip)).getText().toString());
        // The jump-to-root icon stays hidden at the first level and appears only once a
        // sub-department is picked; clicking it brings back every contact.
        assertEquals(View.GONE, a.findViewById(R.id.ivJumpToRoot).getVisibility());
        withText(a.findViewById(R.id.subDepartmentChipGroup), "Inside").performClick();
        TestApp.waitFor(() -> a.findViewById(R.id.ivJumpToRoot).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.ivJumpToRoot).performClick();
        waitForNames(a, "Ann Lee", "Bob Stone");
    }

    @Test
    public void exactMatchRowAsksTheServer() throws Exception {
        // With the local-only flavor, the exact-match row is shown above the list.
        Flavors.INSTANCE.setLocalOnly(true);
        ContactsActivity a = openContacts();
        waitForNames(a, "Ann Lee", "Bob Stone");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutParentExactMatch).getVisibility());
        a.findViewById(R.id.layoutExactMatch).performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.checkBoxExactMatch)).isChecked());
        TextView name = a.findViewById(R.id.textName);
        // Checking the box sends "GET contacts/exactmatch" to the server, and with an empty search
        // the row shows "No record found".
        TestApp.waitFor(() -> server.requests.contains("GET contacts/exactmatch"));
        assertEquals(server.requests.toString(), "No record found", name.getText().toString());
        ((EditText) a.findViewById(R.id.editTextSearch)).setText("Bob Stone");
        TestApp.waitFor(() -> name.getText().toString().equals("Bob Stone"));
        // Typing the full name fills the row with Bob Stone and the initials "BS".
        assertEquals("BS", ((TextView) a.findViewById(R.id.textImage)).getText().toString());
    }

    @Test
    public void syncFallsBackToStoredContactsAndSaveSendsFavourites() throws Exception {
        // Favourite support must be on for the sync to mark contacts from the server's favourites
        // list.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(AppUtils.PREF_SUPPORT_FAVORITE, true).apply();
        server.favorites.add("2");
        long carl = TestApp.addPhoneContact(app, "Carl Phone", "+15550199");
        AtomicReference<List<? extends Contact>> synced = new AtomicReference<>();
        ContactLookup.ContactsCallback callback = new ContactLookup.ContactsCallback() {
            @Override
            public void onSuccess(List<? extends Contact> contacts) {
                synced.set(contacts);
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        };
        ContactLookup.INSTANCE.fetchContacts(app, callback);
        TestApp.waitFor(() -> synced.get() != null);
        // The second synced contact, Bob with id "2", comes back marked as a favourite because the
        // server listed "2".
        assertTrue(synced.get().get(1).isFavorite);
        // the name map for chat: chat users, "sms_" numbers of the app's and the phone's contacts
        Map<String, User> names = MessageRepository.getInstance(app).getContactCache();
        TestApp.waitFor(() -> names.containsKey("sms_+15550199"));
        // Keys in the chat name map: Ann is found by her chat user "ann", Bob by "sms_" plus his
        // mobile number, and Carl by "sms_" plus his phone number. The external ids are "system-2"
        // for the server contact and "native-" plus the raw contact id for the phone one.
        assertEquals("Lee", names.get("ann").lastName);
        assertEquals("system-2", names.get("sms_5550100").externalId);
        assertEquals("native-" + carl, names.get("sms_+15550199").externalId);

        ContactsRepository repository = ContactsRepository.getInstance(app, app);
        Contact cy = new Contact();
        cy.id = "3";
        cy.firstName = "Cy";
        cy.isFavorite = true;
        // Saving a favourite sends the whole favourites list, so the server's set becomes "2" and
        // "3", and the stored contact is marked synced.
        repository.saveContactsAsync(cy);
        // the whole favourites list went to the server, and the contact is kept as synced
        assertEquals(server.requests.toString(), Set.of("2", "3"), server.favorites);
        assertTrue(repository.getContactById("3").synced);
        // changed and deleted on the server first, then here
        cy.lastName = "Young";
        // The true flag sends each change to the server as well; the rename reaches the server,
        // and clearing the favourite brings the set back to "2".
        assertTrue(((unnamed.Result<?>) await((s, c) -> repository.saveContact(cy, true, c))).getData() != null);
        cy.isFavorite = false;
        await((s, c) -> repository.updateContact(cy, true, c));
        assertEquals("Young", server.contacts.get("3").getString("lastName"));
        assertEquals(Set.of("2"), server.favorites);
        await((s, c) -> repository.deleteContact(cy, true, c));
        assertFalse(server.contacts.containsKey("3"));
        // After the delete, the lookup by id returns a contact whose id is empty rather than null.
        assertEquals("", repository.getContactById("3").id);

        server.stop();
        synced.set(null);
        ContactLookup.INSTANCE.fetchContacts(app, callback);
        TestApp.waitFor(() -> synced.get() != null);
        // With the server stopped the fetch still succeeds, returning the two stored contacts left
        // after Cy's delete.
        assertEquals(2, synced.get().size());
    }

    @Test
    public void groupTreeIsFlattenedBreadthFirstAndStored() throws Exception {
        ContactsRepository repository = ContactsRepository.getInstance(app, app);
        ContactGroupItem inside = new ContactGroupItem(11, "Inside", "SI", List.of());
        List<ContactGroup> flat = repository.parseContactGroups(List.of(
                new ContactGroupItem(1, "Sales", "S", List.of(inside)), new ContactGroupItem(2, "Support", "T", List.of())));
        // Flattened breadth first: the roots 1 and 2 come before the child 11. The roots get
        // parentId -1, and Inside gets its parent's id 1.
        assertEquals(List.of(1, 2, 11), flat.stream().map(g -> g.id).collect(java.util.stream.Collectors.toList()));
        assertEquals(List.of(-1, -1, 1), flat.stream().map(g -> g.parentId).collect(java.util.stream.Collectors.toList()));
        assertEquals(3, ((List<?>) await((s, c) -> repository.getContactGroups(true, c))).size());
        // Stored groups can be read by parent id: the children of 1 are just Inside.
        List<?> children = await((s, c) -> repository.getLocalContactGroups(1, c));
        assertEquals("Inside", ((ContactGroup) children.get(0)).name);
        // the server fails: the stored tree is kept
        server.stop();
        // The fetch fails with the server stopped, and the three stored groups are still returned.
        assertEquals(3, ((List<?>) await((s, c) -> repository.getContactGroups(true, c))).size());
    }

    @Test
    public void searchSqlFollowsColumnsAndDepartments() {
        ContactsRepository.getInstance(app, app);
        unnamed.SearchQueryBuilder builder = new unnamed.SearchQueryBuilder(app);
        String chosen = builder.getSearchQuery(new ContactSearchRequest("o'k lee", Set.of(ContactColumns.Column.firstName), -1),
                List.of(3, 7)).getSql();
        // With chosen columns, each word becomes a LIKE clause on them and the clauses are ORed;
        // the apostrophe in "o'k" is doubled for SQL. The department ids 3 and 7 are ORed into one
        // groupId clause and ANDed on.
        assertTrue(chosen, chosen.startsWith("SELECT * FROM contacts WHERE ((firstName LIKE '%o''k%') OR (firstName LIKE '%lee%'))"
                + " AND ((groupId = 3 OR groupId = 7))"));
        String defaults = builder.getSearchColumnsWithValues("a b", Set.of());
        // With no columns chosen the default set includes firstName, and here the clauses for
        // separate words are joined with AND.
        assertTrue(defaults, defaults.contains("%a%') AND (firstName LIKE '%b%'"));
        // Results are sorted case-insensitively by indexFirstPronunciation, ascending.
        assertTrue(builder.buildOrderClause().startsWith("ORDER BY indexFirstPronunciation COLLATE NOCASE ASC"));
    }

    @Test
    public void smsNumbersLoseTheirCountryCodeOnlyAtTheFront() throws Exception {
        ContactsRepository repository = ContactsRepository.getInstance(app, app);
        Contact sms = new Contact();
        sms.id = "9";
        sms.firstName = "Sam";
        sms.smsNumber = "5551234561";
        repository.saveContactsAsync(sms);
        // The stored number "5551234561" is found from "sms_15551234561" with the leading 1 taken
        // off; a number that differs after that prefix finds a contact with an empty id.
        assertEquals("9", ContactLookup.INSTANCE.getContactByImUser(app, "sms_15551234561").id);
        assertEquals("", ContactLookup.INSTANCE.getContactByImUser(app, "sms_15559999999").id);
        assertEquals("9", ContactLookup.INSTANCE.getContactById(app, "9").id);
    }

    @Test
    public void contactScreenShowsNumbersAndCallsThroughTheApplication() throws Exception {
        Contact ann = new Contact();
        ann.id = "5";
        ann.firstName = "Ann";
        ann.extension = "201";
        ann.mobileNumber = "5550142";
        ann.imUser = "ann";
        ContactsRepository.getInstance(app, app).saveContactsAsync(ann);
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        // Starts the contact screen from the main activity with the contact's id and name; the
        // started intent is then used to build the screen.
        app.openContactScreen(main, "5", "Ann");
        ContactViewActivity view = Robolectric.buildActivity(ContactViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The first five visible texts are the name, the extension and mobile on two lines, then
        // the Call, Video and Chat actions.
        assertEquals(List.of("Ann", "201\n5550142", "Call", "Video", "Chat"),
                Screens.visibleTexts(view.findViewById(R.id.contactName).getRootView()).subList(0, 5));
        view.findViewById(R.id.contactChat).performClick();
        // The chat action passes the contact's chat user as the "number" extra.
        assertEquals("ann", shadowOf(view).getNextStartedActivity().getStringExtra("number"));
        // a contact without a chat user is offered no chat
        ann.imUser = "";
        // Here the contact arrives as Gson JSON in the "contact" extra; with an empty chat user
        // the chat action is hidden.
        view = Robolectric.buildActivity(ContactViewActivity.class, new Intent().putExtra("contact", new com.google.gson.Gson().toJson(ann))).setup().get();
        assertEquals(View.GONE, view.findViewById(R.id.contactChat).getVisibility());
    }

    @Test
    public void tabsControllerOffersTabsByFeatureAndSetsUpCorporateList() {
        ContactTabsController controller = new ContactTabsController();
        // The application field is set by hand, since the controller is built outside the app's
        // object graph.
        controller.application = app;
        ContactsActivity a = openContacts();
        TabLayout tabs = new TabLayout(a);
        controller.setupTabs(tabs);
        assertEquals(3, controller.getVisibleTabs().getValue().size());
        DeviceFeatures.INSTANCE.setDirectory(false);
        // Directory is turned off only for this setup call and back on at once; the visible tabs
        // value was already computed with it off, so it holds 2 tabs.
        controller.setupTabs(tabs);
        DeviceFeatures.INSTANCE.setDirectory(true);
        assertEquals(2, controller.getVisibleTabs().getValue().size());
        controller.onTabSelected(a, controller.getCorporateTab());
        // getContentIfNotHandled hands out the pending list setup, which for the corporate tab is
        // a CorporateListSetup.
        assertTrue(controller.getListSetups().getValue().getContentIfNotHandled() instanceof ContactTabsController.CorporateListSetup);
        controller.clearSearchText();
        assertEquals("", controller.getSearchText().getValue());
    }
}
