package unnamed

import android.app.Application
import android.content.Context
import welsanor.com.root.R

/**
 * What this build of the app offers, set once at start from the application's flavour flags.
 */
object DeviceFeatures {
    const val FLAVOR_MOBILE = "mobile"
    const val FLAVOR_ACUTE = "acute"

    var callRecording = false
    var contacts = false
    var voip = false
    var presence = false
    var sipOverTls = false
    var video = false
    var chat = false
    var history = false
    var conference = false
    var fileTransfer = false
    var push = false
    var directory = false
    var voicemail = false
    var appDomain = ""
    var flavorName = ""

    fun initialize(
        context: Context, callRecording: Boolean, contacts: Boolean, voip: Boolean, presence: Boolean,
        sipOverTls: Boolean, video: Boolean, chat: Boolean, history: Boolean, conference: Boolean,
        fileTransfer: Boolean, push: Boolean, directory: Boolean, appDomain: String, flavorName: String,
        voicemail: Boolean
    ) {
        this.callRecording = callRecording
        this.contacts = contacts
        this.voip = voip
        this.presence = presence
        this.sipOverTls = sipOverTls
        this.video = video
        this.chat = chat
        this.history = history
        this.conference = conference
        this.fileTransfer = fileTransfer
        this.push = push
        this.directory = directory
        this.appDomain = appDomain
        this.flavorName = flavorName
        this.voicemail = voicemail
        this.tablet = context.resources.getBoolean(R.bool.isTablet)
    }

    @JvmStatic
    fun isMobileBuild(context: Context): Boolean = flavorName == FLAVOR_MOBILE

    @JvmStatic
    fun isAcuteBuild(): Boolean = flavorName == FLAVOR_ACUTE

    /** Acute builds grant messaging features only as the server permits them. */
    @JvmStatic
    fun isPermissionRestricted(): Boolean = isAcuteBuild()

    // The camera gets the picture's file through the app's FileProvider; the contact tabs show
    // when the app has its own contacts
    @JvmStatic
    fun imageChooserFlag(): Boolean = true

    @JvmStatic
    fun showsContactTabs(context: Context): Boolean = contacts
    /** Transfer screens offer contacts only when the build has them. */
    @JvmStatic
    fun isContactsEnabled(): Boolean = contacts

    /** The account may allow blind transfer only. */
    @JvmStatic
    fun isConsultativeTransferDisabled(context: Context): Boolean =
        AccountSettings.prefs(context).getString(AccountSettings.KEY_CONSULTATIVE_TRANSFER_DISABLED, "false").toBoolean()
    // The device kind and the parts the application leaves out
    var tablet = false
    var kiosk = false
    var guest = false

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)

    @JvmStatic
    fun isTablet(): Boolean = tablet

    @JvmStatic
    fun isLegacy(): Boolean = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP

    /** Favourites are kept on the server when it says it supports them. */
    @JvmStatic
    fun isFavoritesSupported(context: Context): Boolean = AppUtils.isSupportFavorite(context)

    @JvmStatic
    fun isKiosk(): Boolean = kiosk

    @JvmStatic
    fun isGuest(): Boolean = guest

    @JvmStatic
    fun isFrsipDisabled(application: Application): Boolean = !contacts

    @JvmStatic
    fun isPhoneDisabled(application: Application): Boolean = !voip

    @JvmStatic
    fun isCorporateDisabled(application: Application): Boolean = !directory

    @JvmStatic
    fun isUchatDisabled(application: Application): Boolean = !chat
    /** Acute builds serve health care. */
    @JvmStatic
    fun isHealthCare(): Boolean = isAcuteBuild()

    @JvmStatic
    fun hasHealthCare(): Boolean = isHealthCare()

    @JvmStatic
    fun supportsEchoCalibration(context: Context): Boolean = AppUtils.isEchoCalibrationEnabled(context)

    @JvmStatic
    fun supportsPushToTalk(context: Context): Boolean = AppUtils.isPttLicensed(context)

    /** Without video the call rate stays at the default. */
    @JvmStatic
    fun useDefaultCallRate(): Boolean = !video

    /** True where calls are not the app's own (no VoIP): its call and forward rows then hide. */
    @JvmStatic
    fun isCallEnabled(): Boolean = !voip

    @JvmStatic
    fun isForwardRestricted(): Boolean = isPermissionRestricted()

    /** The system's do-not-disturb mode (API 23 on). */
    @JvmStatic
    fun isDndSupported(): Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
}
