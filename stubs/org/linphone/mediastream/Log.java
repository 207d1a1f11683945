package org.linphone.mediastream;

/** Stand-in for the SIP engine's media log: its messages go to Android's log. */
public final class Log {
    private Log() {
    }

    public static void d(Object... objects) {
        StringBuilder message = new StringBuilder();
        for (Object o : objects) {
            message.append(o);
        }
        android.util.Log.d("mediastreamer", message.toString());
    }
}
