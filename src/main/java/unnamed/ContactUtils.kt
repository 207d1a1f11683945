/*
 * Builds and runs contacts-provider queries and launches the system contact screens. queryContacts
 * checks the read-contacts permission and then calls queryContactsByName. That method turns the
 * search words into LIKE groups over columns from getDefaultProjection or getProjectionForFields,
 * and buildContactFilterClause wraps them into a contact_id subselect. When grouping, it copies
 * structured-name rows into a MatrixCursor with an extra indexer column filled through
 * getKanaIndexKey. getPhoneNumbers reads one contact's numbers into a map keyed by localized
 * labels, openContactDetails reads the current row of a cursor shaped like queryContactsByName's
 * output, and the object holds no state.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import androidx.core.content.ContextCompat
import com.welsanor.contacts.R

object ContactUtils {

    /**
     * Starts the system editor for a new raw contact; if no activity handles ACTION_INSERT for
     * this type, startActivity throws ActivityNotFoundException to the caller.
     */
    fun openInsertContactActivity(context: Context) {
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = ContactsContract.RawContacts.CONTENT_TYPE

        context.startActivity(intent)
    }

    fun getOctalCode(character: Char): Int {
        // Writes the character's UTF-16 code in base 8 and parses those digits as a decimal
        // number, e.g. 'A' is 65, octal "101", result 101. Octal digit strings read as decimal
        // keep the order of the codes, so comparing results is the same as comparing the chars;
        // the largest char, octal 177777, still fits in an Int.
        return Integer.toOctalString(character.toInt()).toInt()
    }

    /**
     * True when searchWord lies between start and end inclusive by character code; if start comes
     * after end it is always false.
     */
    fun isInRange(searchWord: Char, start: Char, end: Char): Boolean {
        return getOctalCode(searchWord) >= getOctalCode(start) && getOctalCode(searchWord) <= getOctalCode(end)
    }

    /**
     * filterValue goes into the SQL in brackets, so quoting must already be done;
     * queryContactsByName doubles single quotes. An empty filter leaves only the name-or-phone row
     * check.
     */
    fun buildContactFilterClause(filterValue: String): String {
        var sqlStmt = ""
        if (!filterValue.isEmpty()) {
            sqlStmt = "AND ($filterValue)"
        }
        // Limits the subselect to name and phone rows, so a contact matches only through such a
        // row and only when it has a non-null display name.
        val existFilter =
            String.format("(%s = '%s' OR %s = '%s')", "mimetype", StructuredName.CONTENT_ITEM_TYPE, "mimetype", Phone.CONTENT_ITEM_TYPE)
        // The outer condition is only on contact_id, so the Data query returns every data row, of
        // any MIME type, belonging to a contact picked by the subselect.
        return "contact_id IN (SELECT DISTINCT contact_id FROM view_data data WHERE (1) AND (display_name IS NOT NULL $sqlStmt AND $existFilter) ORDER BY phonebook_bucket, sort_key)"
    }

    /**
     * index must lie inside origin or the array write throws; the result is a new string built
     * from the edited copy of the chars.
     */
    fun replaceCharAt(index: Int, newChar: Char, origin: String): String {
        val chars = origin.toCharArray()
        chars[index] = newChar
        return String(chars)
    }

    /**
     * Returns null without querying when READ_CONTACTS is not granted; otherwise returns
     * queryContactsByName's cursor, which may itself be null and which the caller must close.
     */
    fun queryContacts(
        context: Context,
        search: ContactSearchRequest = ContactSearchRequest(),
        groupBy: Boolean = true
    ): Cursor? {
        Logger.d("Getting cursor")
        var cursor: Cursor? = null
        val contactsPermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.READ_CONTACTS
        )
        if (contactsPermission == PackageManager.PERMISSION_GRANTED) {
            cursor = queryContactsByName(context, search.query, search.fields, groupBy)
        }
        // Logs "null" as the count when no cursor came back.
        Logger.d("Finished. Count = ${cursor?.count}")
        return cursor
    }

    fun getPhoneNumbers(context: Context, id: String): Map<String, String> {
        val cr = context.contentResolver
        // Keyed by localized category label, so each category keeps only the last number the
        // cursor yields for it; e.g. two mobile numbers leave just the second.
        val phones = mutableMapOf<String, String>()
        val phonesFrom = cr.query(
            Phone.CONTENT_URI,
            arrayOf(Phone.NUMBER, Phone.TYPE, Phone.LABEL),
            Phone.CONTACT_ID + " = ?",
            arrayOf(id),
            null)
        if (phonesFrom != null) {
            while (phonesFrom.moveToNext()) {
                val numberIndex = phonesFrom.getColumnIndex(Phone.NUMBER)
                // A missing NUMBER column skips the row but keeps reading the rest.
                if (numberIndex == -1) {
                    Logger.w("Phone Number not found for CONTACT_ID = $id")
                    continue
                }
                val number =
                    (if (phonesFrom.isNull(numberIndex)) null else phonesFrom.getString(numberIndex))
                        ?: ""
                // Null or blank numbers are dropped; kept numbers are trimmed.
                if (number.isNotBlank()) {
                    val phoneNumber = number.trim()
                    val typeIndex = phonesFrom.getColumnIndex(Phone.TYPE)
                    val type =
                        (if (phonesFrom.isNull(typeIndex)) null else phonesFrom.getInt(typeIndex))
                    // A type that matches none of the branches below, including a null type, adds
                    // nothing to the map.
                    if (type == Phone.TYPE_OTHER_FAX || type == Phone.TYPE_FAX_HOME || type == Phone.TYPE_FAX_WORK) {
                        phones[context.getString(R.string.contact_view_fax)] = phoneNumber
                    } else if (type == Phone.TYPE_ASSISTANT || type == Phone.TYPE_CALLBACK || type == Phone.TYPE_CAR || type == Phone.TYPE_HOME || type == Phone.TYPE_ISDN || type == Phone.TYPE_MAIN) {
                        phones[context.getString(R.string.contact_view_phone_number)] = phoneNumber
                    } else if (type == Phone.TYPE_MMS || type == Phone.TYPE_MOBILE) {
                        phones[context.getString(R.string.contact_view_mobile_number)] = phoneNumber
                    } else if (type == Phone.TYPE_WORK_PAGER || type == Phone.TYPE_CUSTOM) {
                        // Custom and work-pager numbers count as plain phone numbers only when
                        // their label equals the addressbook_label string, ignoring case; a null
                        // or other label files them as other.
                        val label = phonesFrom.getColumnIndex(Phone.LABEL)
                        val labelStr = if (phonesFrom.isNull(label)) null
                        else phonesFrom.getString(label)
                        if (labelStr != null && labelStr.equals(context.getString(R.string.addressbook_label), ignoreCase = true)) {
                            phones[context.getString(R.string.contact_view_phone_number)] = phoneNumber
                        } else {
                            phones[context.getString(R.string.contact_view_other_number)] = phoneNumber
                        }
                    } else if (type == Phone.TYPE_PAGER || type == Phone.TYPE_RADIO || type == Phone.TYPE_TELEX || type == Phone.TYPE_TTY_TDD || type == Phone.TYPE_OTHER) {
                        phones[context.getString(R.string.contact_view_other_number)] = phoneNumber
                    } else if (type == Phone.TYPE_COMPANY_MAIN || type == Phone.TYPE_WORK || type == Phone.TYPE_WORK_MOBILE) {
                        phones[context.getString(R.string.contact_view_work_number)] = phoneNumber
                    }
                }
            }
            // Closed only after the loop finishes normally.
            phonesFrom.close()
        }
        return phones
    }

    // Replaces a leading kana with the first hiragana of its row
    fun getKanaIndexKey(kanaName: String?): String? {
        var key = kanaName
        if (key != null && !key.isEmpty()) {
            var nameChar = key[0]
            val code = getOctalCode(nameChar)
            // Only a first character whose code lies from あ to ヴ is rewritten; null, empty or
            // other input comes back unchanged. Pass i checks the hiragana and the katakana row at
            // the same place in the tables, e.g. ぎ or ガ fall in row か..ご and become か, so "ぎん"
            // gives "かん".
            if (code >= getOctalCode('あ') && code <= getOctalCode('ヴ')) {
                for (i in 0 until 10) {
                    val hiraganaStart = "あかさたなはまやらわ"[i]
                    val hiraganaEnd = "おごぞどのぽもよろん"[i]
                    val katakanaStart = "アカサタナハマヤラワ"[i]
                    val katakanaEnd = "オゴゾドノポモヨロン"[i]
                    if (isInRange(nameChar, hiraganaStart, hiraganaEnd) ||
                        isInRange(nameChar, katakanaStart, katakanaEnd) ||
                        i == 0 && isInRange(nameChar, 'ヴ', 'ヴ')
                    ) {
                        nameChar = hiraganaStart
                        break
                    }
                }
                // If no row matched, the loop ends without break and the unchanged first character
                // is written back.
                key = replaceCharAt(0, nameChar, key)
                return key
            }
        }
        return key
    }

    @Suppress("UNCHECKED_CAST")
    fun queryContactsByName(
        context: Context,
        query: String = "",
        searchfields: Set<ContactNameField> = setOf(),
        groupBy: Boolean = true
    ): Cursor? {
        val cr = context.contentResolver
        var requirements = StringBuilder(" ")
        // Words are split on single spaces, empty words dropped, and each word becomes one
        // bracketed LIKE group. An empty or blank query gives the single pattern '%%'.
        val conditions: ArrayList<String> =
            if (query.isNotBlank() && query.contains(" ")) query.split(" ").filter { it.isNotEmpty() } as ArrayList<String> else arrayListOf(query.trim())
        // Chosen fields replace the default column list entirely.
        val searchColumns =
            if (searchfields.isEmpty()) getDefaultProjection() else getProjectionForFields(
                searchfields
            )
        // Single quotes are doubled so each word stays inside one SQL string literal; % and _
        // inside a word are not escaped and still act as LIKE wildcards.
        for (i in conditions.indices) {
            conditions[i] = "'%" + conditions[i].replace("'", "''") + "%'"
        }
        // Each word becomes (col1 LIKE '%w%' OR col2 LIKE '%w%' ...). With default columns the
        // groups are joined by AND, so every word must hit some column; with chosen fields by OR,
        // so any word suffices. E.g. "ab cd" by default gives (... '%ab%' ...) AND (... '%cd%'
        // ...).
        for (i in conditions.indices) {
            requirements.append("(")
            for (j in searchColumns.indices) {
                requirements.append(searchColumns[j]).append(" LIKE ").append(conditions[i])
                if (j != searchColumns.size - 1) {
                    requirements.append(" OR ")
                }
            }
            requirements.append(")")
            if (i != conditions.size - 1) {
                requirements.append(if (searchfields.isEmpty()) " AND " else " OR ")
            }
        }
        Logger.d("Requirement = $requirements")
        val projection = arrayOf(
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.PHONETIC_NAME,
            ContactsContract.Data.SORT_KEY_PRIMARY,
            StructuredName.GIVEN_NAME,
            StructuredName.FAMILY_NAME,
            ContactsContract.Contacts.LOOKUP_KEY
        )
        // requirements starts with a space, so it is never empty and buildContactFilterClause
        // always adds its AND part.
        val builtContactFilter = buildContactFilterClause(requirements.toString())
        // Rows come back ordered by the primary sort key, and the grouped copy keeps that order.
        val cursor = cr.query(
            ContactsContract.Data.CONTENT_URI,
            projection, builtContactFilter, null,
            ContactsContract.Data.SORT_KEY_PRIMARY
        )
        // Without grouping, the raw Data cursor is returned as is, with rows of every MIME type
        // for each matched contact.
        if (cursor != null && groupBy) {
            // The indexer column goes right after the projection's columns, so each source column
            // keeps its index and the indices read from cursor are valid positions in
            // contactInfoToAdd.
            val indexerIndex = cursor.columnCount

            val newCurExtraColumns = arrayOfNulls<String>(cursor.columnCount + 1)
            for (i in 0 until cursor.columnCount) {
                newCurExtraColumns[i] = cursor.getColumnName(i)
            }
            newCurExtraColumns[indexerIndex] = "indexer"
            val newCursor = MatrixCursor(newCurExtraColumns)

            while (cursor.moveToNext()) {
                val mimeTypeIndex = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE)
                val mimeType: String? =
                    if (cursor.isNull(mimeTypeIndex)) null else cursor.getString(mimeTypeIndex)
                // Only structured-name rows are copied, one output row per such row; MIMETYPE is
                // never assigned and stays null in the copy.
                if (mimeType != null && mimeType == StructuredName.CONTENT_ITEM_TYPE) {
                    val contactInfoToAdd = arrayOfNulls<Any>(newCurExtraColumns.size)
                    val contactIdIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
                    contactInfoToAdd[contactIdIndex] =
                        if (cursor.isNull(contactIdIndex)) null else cursor.getString(
                            contactIdIndex
                        )
                    val displayNameIndex =
                        cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)
                    contactInfoToAdd[displayNameIndex] =
                        if (cursor.isNull(displayNameIndex)) null else cursor.getString(
                            displayNameIndex
                        )
                    val firstNameIndex = cursor.getColumnIndex(StructuredName.GIVEN_NAME)
                    contactInfoToAdd[firstNameIndex] =
                        if (cursor.isNull(firstNameIndex)) null else cursor.getString(
                            firstNameIndex
                        )
                    val lastnameIndex = cursor.getColumnIndex(StructuredName.FAMILY_NAME)
                    contactInfoToAdd[lastnameIndex] =
                        if (cursor.isNull(lastnameIndex)) null else cursor.getString(lastnameIndex)
                    val newIndexIndex = newCursor.getColumnIndex("indexer")
                    val lookUpIndex = cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY)
                    contactInfoToAdd[lookUpIndex] =
                        if (cursor.isNull(lookUpIndex)) null else cursor.getString(lookUpIndex)
                    val phoneticName = cursor.getColumnIndex(ContactsContract.Data.PHONETIC_NAME)
                    contactInfoToAdd[phoneticName] =
                        if (cursor.isNull(phoneticName)) null else cursor.getString(phoneticName)
                    val phoneticNameSort =
                        cursor.getColumnIndex(ContactsContract.Data.SORT_KEY_PRIMARY)
                    contactInfoToAdd[phoneticNameSort] =
                        if (cursor.isNull(phoneticNameSort)) null else cursor.getString(
                            phoneticNameSort
                        )
                    // indexer gets getKanaIndexKey of the sort key when that key is non-blank, and
                    // the display name when it is null or blank. E.g. sort key "がくと" gives indexer
                    // "かくと".
                    val getSortKey = cursor.getColumnIndex(ContactsContract.Data.SORT_KEY_PRIMARY)
                    val sortKey: String? =
                        if (cursor.isNull(getSortKey)) null else cursor.getString(getSortKey)
                    if (sortKey != null) {
                        val getKanaSort =
                            cursor.getColumnIndex(ContactsContract.Data.SORT_KEY_PRIMARY)
                        val sortKanaVal: String? =
                            if (cursor.isNull(getKanaSort)) null else cursor.getString(getKanaSort)
                        if (sortKanaVal != null && !sortKanaVal.isBlank()) {
                            val getSortKeyAlt =
                                cursor.getColumnIndex(ContactsContract.Data.SORT_KEY_PRIMARY)
                            contactInfoToAdd[newIndexIndex] =
                                getKanaIndexKey(if (cursor.isNull(getSortKeyAlt)) null else cursor.getString(
                                    getSortKeyAlt
                                ))
                        } else {
                            contactInfoToAdd[newIndexIndex] =
                                if (cursor.isNull(displayNameIndex)) null else cursor.getString(
                                    displayNameIndex
                                )
                        }
                    } else {
                        contactInfoToAdd[newIndexIndex] =
                            if (cursor.isNull(displayNameIndex)) null else cursor.getString(
                                displayNameIndex
                            )
                    }
                    newCursor.addRow(contactInfoToAdd)
                }
            }
            // The provider cursor is closed here; the caller owns the returned MatrixCursor.
            cursor.close()
            return newCursor
        }
        return cursor
    }

    /**
     * These strings are used as the columns searched by LIKE when no fields are chosen;
     * DISPLAY_NAME appears twice. Phone type codes are no columns: as LIKE terms they matched
     * every contact for a key such as "1".
     */
    fun getDefaultProjection(): java.util.ArrayList<String> {
        return arrayListOf(ContactsContract.Data.DISPLAY_NAME, Phone.NUMBER,
            StructuredName.GIVEN_NAME, StructuredName.MIDDLE_NAME,
            StructuredName.FAMILY_NAME, StructuredName.PHONETIC_GIVEN_NAME,
            StructuredName.PHONETIC_MIDDLE_NAME, StructuredName.PHONETIC_FAMILY_NAME,
            ContactsContract.Data.DISPLAY_NAME, ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE,
            ContactsContract.Contacts.DISPLAY_NAME_SOURCE
        )
    }

    /**
     * Adds one searched column per chosen field in the set's iteration order, which only sets the
     * order of the OR terms in each LIKE group.
     */
    fun getProjectionForFields(searchfields: Set<ContactNameField>): MutableList<String> {
        val finalProjection: MutableList<String> = mutableListOf()
        for (field in searchfields) {
            when (field) {
                ContactNameField.nativeFirstName -> finalProjection.add(StructuredName.GIVEN_NAME)
                ContactNameField.nativeLastName -> finalProjection.add(StructuredName.FAMILY_NAME)
                ContactNameField.phoneticFirstName -> finalProjection.add(StructuredName.PHONETIC_GIVEN_NAME)
                ContactNameField.phoneticLastName -> finalProjection.add(StructuredName.PHONETIC_FAMILY_NAME)
                ContactNameField.nativeNumber -> finalProjection.add(Phone.NUMBER)
                else -> {
                    finalProjection.add(Phone.TYPE_MAIN.toString())
                }
            }
        }
        return finalProjection
    }

    /**
     * Acts on the cursor's current row, which must be positioned and carry CONTACT_ID and
     * LOOKUP_KEY, as both kinds of cursor from queryContactsByName do. Nothing happens when the id
     * is null; a non-numeric id throws from toLong.
     */
    fun openContactDetails(context: Context, cursor: Cursor) {
        val intent = Intent(Intent.ACTION_VIEW)
        val contactIdIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
        val contactId =
            if (cursor.isNull(contactIdIndex)) null else cursor.getString(contactIdIndex)
        if (contactId != null) {
            val id = contactId.toLong()
            val lookup = cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY)
            // Combines the numeric id and the row's lookup key into a lookup-style contact Uri for
            // the view intent.
            val contactUri: Uri = ContactsContract.Contacts.getLookupUri(
                id,
                if (cursor.isNull(lookup)) null else cursor.getString(lookup)
            )
            intent.setDataAndType(contactUri, ContactsContract.Contacts.CONTENT_ITEM_TYPE)
            intent.putExtra("finishActivityOnSaveCompleted", true)
            context.startActivity(intent)
        }
    }
}
