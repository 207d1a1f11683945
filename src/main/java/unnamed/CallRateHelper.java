package unnamed;

import org.linphone.core.Core;

/** Applies the chosen call rate to the SIP engine: 0 the engine's default, 1 low bandwidth, 2 high quality. */
public class CallRateHelper {
    private static final int[] BANDWIDTH_KBPS = {0, 40, 512};

    public static void applyType(int type, Core core) {
        int kbps = BANDWIDTH_KBPS[Math.max(0, Math.min(type, BANDWIDTH_KBPS.length - 1))];
        core.setUploadBandwidth(kbps);
        core.setDownloadBandwidth(kbps);
    }
}
