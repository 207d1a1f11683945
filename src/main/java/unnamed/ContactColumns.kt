/*
 * Describes which contact columns each contacts tab lets a search be limited to, grouped into
 * labelled sections. Each Column carries a string resource for its label and, for the columns a
 * phone-contacts search can use, the matching ContactNameField. ContactSearchRequest.fields
 * collects those fields from the columns a user picked. The per-tab functions build a fresh
 * section-to-columns map on each call. sectionLabel and filterLabel hand back the resource ids a
 * screen turns into text.
 */
package unnamed

import android.content.Context
import com.welsanor.contacts.R

object SearchColumns {
    /** A column of the contacts table; its toString() is the column name. */
    interface SearchColumn
}

/** The phone's contact fields that a phone-contacts search can be limited to. */
enum class ContactNameField { nativeFirstName, nativeLastName, phoneticFirstName, phoneticLastName, nativeNumber }

/** The column filters each contacts tab offers, grouped in sections. */
object ContactColumns {
    /**
     * Empty has label 0, which is no string resource id; the corporate and phone tabs put all
     * their columns under this one section.
     */
    enum class Category(val label: Int) {
        Empty(0), Name(R.string.filter_section_name), Number(R.string.filter_section_number)
    }

    /**
     * Only the four name columns and phoneNumber carry a nameField; the others give null and so
     * add nothing to a request's fields. As a SearchColumn, each value's toString() is its enum
     * name, such as "firstName".
     */
    enum class Column(val label: Int, val nameField: ContactNameField? = null) : SearchColumns.SearchColumn {
        firstName(R.string.filter_first_name, ContactNameField.nativeFirstName),
        lastName(R.string.filter_last_name, ContactNameField.nativeLastName),
        firstNamePronunciation(R.string.filter_first_name_pronunciation, ContactNameField.phoneticFirstName),
        lastNamePronunciation(R.string.filter_last_name_pronunciation, ContactNameField.phoneticLastName),
        nickname(R.string.filter_nickname),
        department(R.string.filter_department),
        imUser(R.string.filter_im_user),
        extension(R.string.filter_extension),
        officeNumber(R.string.filter_office_number),
        mobileNumber(R.string.filter_mobile_number),
        homeNumber(R.string.filter_home_number),
        phoneNumber(R.string.filter_phone_number, ContactNameField.nativeNumber)
    }

    /**
     * mapOf keeps insertion order, so Name comes before Number wherever the map is walked in
     * order.
     */
    fun defaultColumns(): Map<Category, List<Column>> = mapOf(
        Category.Name to listOf(Column.firstName, Column.lastName, Column.nickname, Column.department),
        Category.Number to listOf(Column.extension, Column.officeNumber, Column.mobileNumber, Column.homeNumber))

    fun localColumns(): Map<Category, List<Column>> = mapOf(
        Category.Name to listOf(Column.firstName, Column.lastName, Column.firstNamePronunciation,
            Column.lastNamePronunciation),
        Category.Number to listOf(Column.extension, Column.mobileNumber))

    /** Group contacts have no column filter. */
    fun groupColumns(): Map<Category, List<Column>> = emptyMap()

    fun corporateColumns(): Map<Category, List<Column>> = mapOf(
        Category.Empty to listOf(Column.firstName, Column.lastName, Column.department, Column.officeNumber))

    fun phoneColumns(): Map<Category, List<Column>> = mapOf(
        Category.Empty to listOf(Column.firstName, Column.lastName, Column.firstNamePronunciation,
            Column.lastNamePronunciation, Column.phoneNumber))

    /**
     * Returns the id stored in the enum as it is, so Category.Empty gives 0.
     */
    fun sectionLabel(context: Context, section: Category): Int = section.label

    fun filterLabel(context: Context, column: Column): Int = column.label
}
