package org.linphone.core;

/**
 * Stand-in for the SIP engine's stream statistics (see Core). Nothing goes on the network here:
 * the audio flows at the call's codec rate, which low bandwidth and the core's limit lower, and
 * the far end (the engine itself) loses nothing and adds no jitter.
 */
public class CallStats {
    private static final float CODEC_KBPS = 64;
    private static final float LOW_BANDWIDTH_KBPS = 24;
    private final float bandwidth;

    CallStats(CallParams params, int coreLimitKbps) {
        float kbps = params != null && params.isLowBandwidthEnabled() ? LOW_BANDWIDTH_KBPS : CODEC_KBPS;
        bandwidth = coreLimitKbps > 0 ? Math.min(kbps, coreLimitKbps) : kbps;
    }

    public float getUploadBandwidth() {
        return bandwidth;
    }

    public float getDownloadBandwidth() {
        return bandwidth;
    }

    public float getReceiverInterarrivalJitter() {
        return 0;
    }

    public float getReceiverLossRate() {
        return 0;
    }

    public float getSenderInterarrivalJitter() {
        return 0;
    }

    public float getSenderLossRate() {
        return 0;
    }
}
