package unnamed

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
    }

    @JvmStatic
    fun isMobileBuild(context: Context): Boolean = flavorName == FLAVOR_MOBILE

    @JvmStatic
    fun isAcuteBuild(): Boolean = flavorName == FLAVOR_ACUTE

    /** Acute builds grant messaging features only as the server permits them. */
    @JvmStatic
    fun isPermissionRestricted(): Boolean = isAcuteBuild()

    // messaging: the camera gets the picture's file through the app's FileProvider; the contact
    // tabs show when the app has its own contacts
    @JvmStatic
    fun imageChooserFlag(): Boolean = true

    @JvmStatic
    fun showsContactTabs(context: Context): Boolean = contacts

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)
}
