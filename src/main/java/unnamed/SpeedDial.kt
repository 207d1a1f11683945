package unnamed

import android.content.Context
import com.welsanor.frsiplibrary.applications.FrsipApplication
import org.json.JSONArray

/**
 * One entry of the user's speed-dial list on the REST server (get/put phonebook/speeddial); the
 * server's fields carry the names of these properties. Entries of type TYPE_PARKING are the
 * user's call-parking slots.
 */
class SpeedDial {
    var number = ""
    var firstName = ""
    var lastName = ""
    var middleName = ""
    var nickname = ""
    var sipAddress = ""
    var mobileNumber = ""
    var officeNumber = ""
    var homeNumber = ""
    var smsNumber = ""
    var primaryMobile = ""
    var username = ""
    var type = ""
    var displayNumber = ""
    var isSelected = false
    var isSipDial = false
    var isMobileDial = false
    var isSmsDial = false
    var isOfficeDial = false
    var isHomeDial = false

    fun getDisplayName(context: Context): String =
        listOf(firstName, middleName, lastName).filter { it.isNotEmpty() }.joinToString(" ").ifEmpty { nickname.ifEmpty { number } }

    /** The contact to call, write to or open: the app's contact of a bare number, else this entry's names and numbers. */
    fun toContact(application: FrsipApplication): Contact {
        val contact = if (firstName.isEmpty() && lastName.isEmpty()) ContactLookup.getContactByNumber(application, number)
        else Contact().also {
            it.firstName = firstName
            it.lastName = lastName
            it.nickname = nickname
            it.extension = sipAddress
            it.mobileNumber = mobileNumber
            it.officeNumber = officeNumber
            it.homeNumber = homeNumber
            it.smsNumber = smsNumber
        }
        contact.phoneNumber = number
        return contact
    }

    fun parseSpeedDials(array: JSONArray): MutableList<SpeedDial> = MutableList(array.length()) { i ->
        val json = array.getJSONObject(i)
        SpeedDial().also { speedDial ->
            texts.forEach { it.set(speedDial, json.optString(it.name)) }
            flags.forEach { it.set(speedDial, json.optBoolean(it.name)) }
        }
    }

    /** The form fields a new entry is sent with. */
    fun toParams(): Map<String, String> = texts.associate { it.name to it.get(this) }

    companion object {
        const val TYPE_PARKING = "parking"
        private val texts = listOf(SpeedDial::number, SpeedDial::firstName, SpeedDial::lastName, SpeedDial::middleName,
            SpeedDial::nickname, SpeedDial::sipAddress, SpeedDial::mobileNumber, SpeedDial::officeNumber, SpeedDial::homeNumber,
            SpeedDial::smsNumber, SpeedDial::primaryMobile, SpeedDial::username, SpeedDial::type, SpeedDial::displayNumber)
        private val flags = listOf(SpeedDial::isSipDial, SpeedDial::isMobileDial, SpeedDial::isSmsDial,
            SpeedDial::isOfficeDial, SpeedDial::isHomeDial)
    }
}

/** A speed dial for a contact just made on the server (CreateSpeedDialViewModel). */
class SpeedDialRequest {
    var firstName = ""
    var lastName = ""
    var email = ""
    var nickname = ""
    var department = ""
    var mobileNumber = ""
    var workNumber = ""
    var homeNumber = ""
    var phoneNumber = ""
    var username = ""
    var speedDialCode = ""
    var contactId = ""

    fun toParams(): Map<String, String> = mapOf("firstName" to firstName, "lastName" to lastName, "email" to email,
        "nickname" to nickname, "department" to department, "mobileNumber" to mobileNumber, "workNumber" to workNumber,
        "homeNumber" to homeNumber, "phoneNumber" to phoneNumber, "username" to username, "speedDialCode" to speedDialCode,
        "contactId" to contactId)
}

/** Publishes a selection changed in place, so that its observers see it. */
object SelectionHelper {
    fun <T> updateSelection(liveData: androidx.lifecycle.MutableLiveData<T>) {
        liveData.value?.let { liveData.value = it }
    }
}

/** The text after the first delimiter (all of it without one), trimmed: "Phone: too short" gives "too short". */
fun String.splitFirst(delimiter: String): String = substringAfter(delimiter).trim()

// The app's contact in the terms the speed-dial screens read: its numbers, and which one it is dialled at.
val Contact.middleName: String get() = ""
val Contact.sipAddress: String get() = extension
val Contact.primaryMobile: String get() = mobileNumber
val Contact.primaryOffice: String get() = officeNumber
val Contact.primaryHome: String get() = homeNumber
val Contact.primaryFax: String get() = ""
val Contact.displayNumber: String
    get() = listOf(phoneNumber, extension, officeNumber, mobileNumber, homeNumber, otherNumber).firstOrNull { it.isNotEmpty() }.orEmpty()
val Contact.defaultNumber: String get() = displayNumber
val Contact.isPrimaryMobile: Boolean get() = mobileNumber.isNotEmpty() && mobileNumber == displayNumber
val Contact.isPrimaryOffice: Boolean get() = officeNumber.isNotEmpty() && officeNumber == displayNumber
val Contact.isPrimarySms: Boolean get() = smsNumber.isNotEmpty() && smsNumber == displayNumber
val Contact.isPrimaryHome: Boolean get() = homeNumber.isNotEmpty() && homeNumber == displayNumber
val Contact.isPrimaryFax: Boolean get() = false
