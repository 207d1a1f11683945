package org.linphone.core;

/**
 * Stand-in for the SIP engine's call (see Core): its state, its log, hang-up and the two kinds of
 * transfer. A transfer succeeds when the call is up and the target is dialable (an attended one
 * also needs the other call up); the transferred call then ends. Otherwise the transfer state goes
 * to Error and the call stays.
 */
public class Call {
    public enum State {
        Idle, OutgoingInit, OutgoingProgress, OutgoingRinging, Connected, StreamsRunning, Error, End, Released
    }

    private final Core core;
    private final Address remoteAddress;
    private final CallLog callLog;
    volatile State state = State.Idle;
    CallParams params;
    /** Set as the call is hung up, before its End state reaches the listeners. */
    private boolean ending;

    Call(Core core, Address remoteAddress, String callId) {
        this.core = core;
        this.remoteAddress = remoteAddress;
        this.callLog = new CallLog(callId, remoteAddress);
    }

    public State getState() {
        return state;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    public CallLog getCallLog() {
        return callLog;
    }

    public CallStats getAudioStats() {
        return new CallStats(params, core.getUploadBandwidth());
    }

    public Core getCore() {
        return core;
    }

    private boolean isUp() {
        return state == State.Connected || state == State.StreamsRunning;
    }

    public synchronized int terminate() {
        if (ending || state == State.End || state == State.Released) {
            return -1;
        }
        ending = true;
        core.changeState(this, State.End, "Call terminated");
        core.changeState(this, State.Released, "Call released");
        return 0;
    }

    /** Blind transfer to a number or address. */
    public int transfer(String referTo) {
        return refer(isUp() && core.interpretUrl(referTo) != null);
    }

    /** Attended transfer: joins the far end of this call with the far end of dest. */
    public int transferToAnother(Call dest) {
        int result = refer(isUp() && dest != this && dest.isUp());
        if (result == 0) {
            dest.terminate();
        }
        return result;
    }

    private int refer(boolean accepted) {
        core.changeTransferState(this, State.OutgoingProgress);
        if (!accepted) {
            core.changeTransferState(this, State.Error);
            return -1;
        }
        core.changeTransferState(this, State.Connected);
        core.changeState(this, State.End, "Call transferred");
        core.changeState(this, State.Released, "Call released");
        return 0;
    }
}
