package unnamed;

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
}
