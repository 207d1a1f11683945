package unnamed;

import android.content.Context;

import org.linphone.core.Call;
import org.linphone.core.Core;

/**
 * Finds the engine's calls.
 */
public final class CallLookup {
    private CallLookup() {
    }

    /** The core's current call with this SIP Call-ID, or null when it has gone. */
    public static Call findCallById(Core core, String callId) {
        for (Call call : core.getCalls()) {
            if (call.getCallLog().getCallId().equals(callId)) {
                return call;
            }
        }
        return null;
    }

    /** Whether the device's connection is too slow for full-rate audio. */
    public static boolean isLowBandwidth(Context context) {
        return !NetworkUtils.isFastConnection(context);
    }
}
