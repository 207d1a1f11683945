package unnamed;

import org.linphone.core.CallParams;
import org.linphone.core.Core;

/** Sets up a new call's parameters from the engine's settings. */
public final class CallConfigurator {
    /** The "low bandwidth" call rate limits the engine to less than this. */
    private static final int LOW_RATE_KBPS = 64;
    private static final CallConfigurator INSTANCE = new CallConfigurator();

    public static CallConfigurator getInstance() {
        return INSTANCE;
    }

    /** A core held to a low call rate places its calls with low bandwidth. */
    public void applyParams(Core core, CallParams params) {
        if (params != null) {
            int limit = core.getUploadBandwidth();
            params.setLowBandwidthEnabled(limit > 0 && limit < LOW_RATE_KBPS);
        }
    }
}
