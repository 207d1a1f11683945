/*
 * Opens the contact editor the way a user does, from the main screen's add-contact button, and
 * checks what a save writes through the content resolver. A save should write a raw contact
 * followed by name and phone data rows tied to it. Robolectric's content resolver shadow records
 * each insert in order, and inserts() reads that list back. A second test covers the permission
 * request and the refusal of an empty form. The last test calls the view-model factory directly.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.widget.EditText;

import androidx.lifecycle.ViewModel;

import com.welsanor.contacts.refactor.edit.ContactEditorActivity;
import com.welsanor.contacts.refactor.edit.ContactEditorViewModel;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowToast;

import unnamed.ViewModelCreatorFactory;
import welsanor.com.root.R;

@RunWith(RobolectricTestRunner.class)
public class ContactEditorTest {
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TestApp.resetPicasso();
    }

    /**
     * Clicks add_contact on a set-up main activity and starts the editor with the exact intent the
     * main screen launched, so the editor sees the same extras a user would.
     */
    private ContactEditorActivity openFromMainScreen() {
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        main.findViewById(R.id.add_contact).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityController<ContactEditorActivity> editor = Robolectric.buildActivity(ContactEditorActivity.class, started);
        return editor.setup().get();
    }

    /**
     * Returns every insert the content resolver has recorded so far in this test, in call order.
     */
    private List<InsertStatement> inserts() {
        return shadowOf(app.getContentResolver()).getInsertStatements();
    }

    @Test
    public void addsContactToPhoneContacts() {
        // Granted before the editor opens, so the save click writes at once instead of asking for
        // the permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        ContactEditorActivity editor = openFromMainScreen();
        // the application's component injected the factory built from the view model map
        assertTrue(editor.viewModelFactory instanceof ViewModelCreatorFactory);

        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(41); // the raw contact gets id 42
        ((EditText) editor.findViewById(R.id.name)).setText(" Ann Lee ");
        ((EditText) editor.findViewById(R.id.number)).setText("+15551234");
        // One click produces three inserts in this order: the raw contact, then the StructuredName
        // row, then the Phone row.
        editor.findViewById(R.id.save).performClick();

        List<InsertStatement> inserts = inserts();
        assertEquals(3, inserts.size());
        assertEquals(RawContacts.CONTENT_URI, inserts.get(0).getUri());
        assertEquals(Data.CONTENT_URI, inserts.get(1).getUri());
        assertEquals(StructuredName.CONTENT_ITEM_TYPE, inserts.get(1).getContentValues().getAsString(Data.MIMETYPE));
        // The name is trimmed before it is written: " Ann Lee " becomes "Ann Lee".
        assertEquals("Ann Lee", inserts.get(1).getContentValues().getAsString(StructuredName.DISPLAY_NAME));
        assertEquals(Phone.CONTENT_ITEM_TYPE, inserts.get(2).getContentValues().getAsString(Data.MIMETYPE));
        assertEquals("+15551234", inserts.get(2).getContentValues().getAsString(Phone.NUMBER));
        // both rows belong to the raw contact just made
        assertEquals(42L, (long) inserts.get(1).getContentValues().getAsLong(Data.RAW_CONTACT_ID));
        // The raw contact insert returned id 42, and both data rows carry it in RAW_CONTACT_ID, so
        // they attach to that contact.
        assertEquals(42L, (long) inserts.get(2).getContentValues().getAsLong(Data.RAW_CONTACT_ID));
        assertEquals("Contact saved", ShadowToast.getTextOfLatestToast());
        // A successful save shows the "Contact saved" toast and closes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void emptyContactIsRefusedAndPermissionIsAskedFirst() {
        ContactEditorActivity editor = openFromMainScreen();
        // Without WRITE_CONTACTS the click only requests the permission; nothing reaches the
        // content resolver.
        editor.findViewById(R.id.save).performClick();
        // without the permission nothing is written; the editor asks for it
        assertEquals(Manifest.permission.WRITE_CONTACTS, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(inserts().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        // The result is delivered by hand with the request code the editor used. The editor then
        // retries the save, which refuses the empty form with a toast and stays open.
        editor.onRequestPermissionsResult(shadowOf(editor).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.WRITE_CONTACTS}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(inserts().isEmpty());
        assertEquals("Enter a name or a number", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void viewModelFactoryFindsSubclassCreatorsAndRefusesUnknownClasses() {
        ContactEditorViewModel model = new ContactEditorViewModel();
        // The map holds only ContactEditorViewModel; asking for the ViewModel base class still
        // returns that instance, so lookup accepts a mapped class that is a subclass of the one
        // requested.
        ViewModelCreatorFactory factory = new ViewModelCreatorFactory(Map.of(ContactEditorViewModel.class, () -> model));
        assertSame(model, factory.create(ViewModel.class));
        ViewModelCreatorFactory empty = new ViewModelCreatorFactory(Map.of());
        // With an empty map there is no creator for any class, so create throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> empty.create(ContactEditorViewModel.class));
    }
}
