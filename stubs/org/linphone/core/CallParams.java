package org.linphone.core;

/** Stand-in for the SIP engine's call parameters (see Core): video and low bandwidth. */
public class CallParams {
    /**
     * Only these two settings exist here; the engine's parameters hold many more.
     */
    private boolean videoEnabled;
    private boolean lowBandwidthEnabled;

    CallParams(CallParams from) {
        if (from != null) {
            videoEnabled = from.videoEnabled;
            lowBandwidthEnabled = from.lowBandwidthEnabled;
        }
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    public boolean isLowBandwidthEnabled() {
        return lowBandwidthEnabled;
    }

    public void setLowBandwidthEnabled(boolean enabled) {
        lowBandwidthEnabled = enabled;
    }
}
