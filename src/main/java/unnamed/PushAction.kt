package unnamed

import org.json.JSONObject

/**
 * The actions a push can ask for. dispatch() reads the push's "type" data field and calls the
 * action it names: "sip" (the "sipAccount" field), "messaging" (the chat message's fields),
 * "background", "bms" (the alarm's fields), "badge" (the "badge" count); any other type is
 * handed on as another push.
 */
abstract class PushAction {
    abstract fun startSipService(sipAccount: String)
    abstract fun startMessagingService()
    abstract fun startBackgroundService()
    abstract fun showBmsAlarm(jsonObj: JSONObject)
    abstract fun showMessagingNotification(map: Map<String, String>)
    abstract fun handleSipPush(jsonObj: JSONObject)
    abstract fun handleOtherPush(jsonObj: JSONObject)
    abstract fun updateBadgeCount(badgeCount: Int)

    fun dispatch(data: Map<String, String>) {
        val json = JSONObject(data)
        when (data["type"]) {
            "sip" -> {
                startSipService(data["sipAccount"] ?: "")
                handleSipPush(json)
            }
            "messaging" -> {
                startMessagingService()
                showMessagingNotification(data)
            }
            "background" -> startBackgroundService()
            "bms" -> showBmsAlarm(json)
            "badge" -> updateBadgeCount(data["badge"]?.toIntOrNull() ?: 0)
            else -> handleOtherPush(json)
        }
    }
}

/** What the push handler asks of the app: its state and the flags it starts services with. */
interface PushActionListener {
    fun isForeground(): Boolean
    fun isForegroundStart(): Boolean
    fun getStartFlags(): Int
    fun getMessagingFlags(): Int
    fun getPushFlags(): Int
    fun getServiceClass(): Class<out android.app.Service>
}

/** Hears the SIP pushes and the pushes of other kinds. */
interface PushListener {
    fun onSipPush(jsonObj: JSONObject)
    fun onOtherPush(jsonObj: JSONObject)
}
