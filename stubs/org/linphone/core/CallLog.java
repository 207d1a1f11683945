package org.linphone.core;

/** Stand-in for the SIP engine's call log entry (see Core). */
public class CallLog {
    private final String callId;
    private final Address remoteAddress;
    private final long startDate = System.currentTimeMillis() / 1000;

    CallLog(String callId, Address remoteAddress) {
        this.callId = callId;
        this.remoteAddress = remoteAddress;
    }

    public String getCallId() {
        return callId;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    public long getStartDate() {
        return startDate;
    }
}
