package unnamed

fun logd(message: String, vararg args: Any?) = Logger.d(message, *args)
