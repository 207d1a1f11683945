package unnamed

import android.content.Context
import org.json.JSONObject

/**
 * The messaging data the app keeps on the device.
 */
class MessageRepository private constructor(val context: Context) {
    var foregroundedAt = 0L
        private set

    /** Notes when the app came to the foreground. */
    fun onForeground() {
        foregroundedAt = System.currentTimeMillis()
    }

    /** Stores each profile's account settings, keyed by profile key. */
    fun saveSettings(settings: Map<String, Map<String, String>>) {
        val editor = context.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE).edit()
        settings.forEach { (profile, values) -> editor.putString(profile, JSONObject(values).toString()) }
        editor.apply()
    }

    fun getSettings(profile: String): Map<String, String> {
        val json = JSONObject(context.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE).getString(profile, "{}")!!)
        return json.keys().asSequence().associateWith { json.getString(it) }
    }

    companion object {
        const val SETTINGS_PREFS = "unnamed.MessageRepository.settings"

        @Volatile
        private var instance: MessageRepository? = null

        @JvmStatic
        fun getInstance(context: Context): MessageRepository =
            synchronized(this) {
                instance?.takeIf { it.context == context.applicationContext }
                    ?: MessageRepository(context.applicationContext).also { instance = it }
            }
    }
}
