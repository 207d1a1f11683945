/*
 * Answers the contacts screens' feature questions from flags held in memory. Flavors keeps its own
 * switches, false until code sets them. The other objects forward to the contacts and directory
 * flags of DeviceFeatures, so they read false until DeviceFeatures.initialize runs.
 */
package unnamed

import android.app.Application
import android.content.Context

/** Build flavours that change the contacts screens; this build sets none of them. */
object Flavors {
    /**
     * These are plain vars: setting one changes its getter's answer for every later caller, and
     * the Context parameters below do not affect any result.
     */
    var localOnly = false
    var corporateTabDisabled = false
    var groupHierarchyDisabled = false
    var contactTabsRestricted = false
    var contactTabsLimited = false
    var corporateRestricted = false
    var corporateLimited = false
    var groupContactsOnly = false

    fun isLocalOnly() = localOnly
    fun isCorporateTabDisabled() = corporateTabDisabled
    fun isGroupHierarchyDisabled() = groupHierarchyDisabled
    fun isContactTabsRestricted(context: Context) = contactTabsRestricted
    fun isContactTabsLimited(context: Context) = contactTabsLimited
    fun isCorporateRestricted(context: Context) = corporateRestricted
    fun isCorporateLimited(context: Context) = corporateLimited
    fun isGroupContactsOnly(context: Context) = groupContactsOnly
}

/** The contacts tabs follow the application's contacts and directory features. */
object ContactsFeatures {
    fun isContactsTabEnabled(context: Context) = DeviceFeatures.contacts
    fun isPhoneContactsEnabled(context: Context) = DeviceFeatures.contacts
}

object CorporateDirectory {
    fun isEnabled(context: Context) = DeviceFeatures.directory
}

object FrsipFeatures {
    fun isEnabled(application: Application) = DeviceFeatures.contacts
}

object CorporateFeatures {
    fun isEnabled(application: Application) = DeviceFeatures.directory
}
