package org.linphone.core;

/** Stand-in for the SIP engine's codec entry: a name that can be switched on and off (see Core). */
public class PayloadType {
    private final String mimeType;
    private boolean enabled = true;

    PayloadType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int enable(boolean enable) {
        enabled = enable;
        return 0;
    }

    public boolean enabled() {
        return enabled;
    }
}
