/*
 * Inserts a contact into the Android contacts provider: first a raw contact, then data rows
 * pointing at its id. It reports success as soon as the raw contact exists.
 */
package com.welsanor.contacts.refactor.edit;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/** Writes the editor's contact to the phone's contacts: a raw contact with a name row and a number row. */
public class ContactEditorViewModel extends ViewModel {

    @Inject
    public ContactEditorViewModel() {
    }

    /** Returns false, and writes nothing, when neither a name nor a number is given or the provider refuses. */
    public boolean save(ContentResolver resolver, String name, String number) {
        if (name.isEmpty() && number.isEmpty()) {
            return false;
        }
        ContentValues rawContact = new ContentValues();
        // Null account type and name leave the raw contact outside any sync account.
        rawContact.putNull(RawContacts.ACCOUNT_TYPE);
        rawContact.putNull(RawContacts.ACCOUNT_NAME);
        Uri rawContactUri = resolver.insert(RawContacts.CONTENT_URI, rawContact);
        if (rawContactUri == null) {
            return false;
        }
        // The new raw contact's id comes from the end of the returned URI, and every data row is
        // tied to it.
        long rawContactId = ContentUris.parseId(rawContactUri);
        // Each row is written only for a non-empty field. For example, name "" and number "555"
        // give a raw contact with just a mobile-number row.
        if (!name.isEmpty()) {
            ContentValues nameRow = new ContentValues();
            nameRow.put(Data.RAW_CONTACT_ID, rawContactId);
            nameRow.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
            nameRow.put(StructuredName.DISPLAY_NAME, name);
            resolver.insert(Data.CONTENT_URI, nameRow);
        }
        if (!number.isEmpty()) {
            ContentValues numberRow = new ContentValues();
            numberRow.put(Data.RAW_CONTACT_ID, rawContactId);
            numberRow.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            numberRow.put(Phone.NUMBER, number);
            numberRow.put(Phone.TYPE, Phone.TYPE_MOBILE);
            resolver.insert(Data.CONTENT_URI, numberRow);
        }
        // The results of the data-row inserts are not checked here, so true only means that the
        // raw contact was created.
        return true;
    }
}
