package org.linphone.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SIP engine's core (no registry serves the engine): it keeps the account, the
 * calls and the call logs in memory and sends nothing on the network. Registration, call and
 * transfer states move as the app drives them, and reach the listeners on the main thread, in order.
 * The far end answers every call at once; a registration without a password is refused.
 */
public class Core {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CoreListenerStub> listeners = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final List<CallLog> callLogs = new ArrayList<>();
    private final Map<String, PayloadType> payloadTypes = new LinkedHashMap<>();
    private ProxyConfig defaultProxyConfig;
    private int lastCallId;
    private int uploadBandwidth;
    private int downloadBandwidth;
    private boolean echoCalibrating;

    public Core() {
        for (String mime : new String[]{"opus", "PCMU", "PCMA", "H264", "VP8"}) {
            payloadTypes.put(mime, new PayloadType(mime));
        }
    }

    public void addListener(CoreListenerStub listener) {
        listeners.add(listener);
    }

    public void removeListener(CoreListenerStub listener) {
        listeners.remove(listener);
    }

    /** "sip:user@domain", "user@domain" or a bare user, completed with the account's domain; a phone number's separators are taken out; null if the user part is not dialable. */
    public Address interpretUrl(String url) {
        String text = url.trim().startsWith("sip:") ? url.trim().substring(4) : url.trim();
        int at = text.indexOf('@');
        String user = at < 0 ? text : text.substring(0, at);
        if (user.matches("\\+?[0-9 ().-]+")) {
            user = user.replaceAll("[ ().-]", "");
        }
        String domain = at >= 0 ? text.substring(at + 1)
                : defaultProxyConfig == null ? "" : defaultProxyConfig.getIdentityAddress().getDomain();
        return user.matches("[A-Za-z0-9._~+*#-]+") ? new Address(user, domain) : null;
    }

    public Call inviteAddress(Address address) {
        return inviteAddressWithParams(address, createCallParams(null));
    }

    /** New parameters, copied from the call's when one is given. */
    public CallParams createCallParams(Call call) {
        return new CallParams(call == null ? null : call.params);
    }

    public Call inviteAddressWithParams(Address address, CallParams params) {
        Call call = new Call(this, address, "call-" + (++lastCallId) + "@" + address.getDomain());
        call.params = params;
        calls.add(call);
        callLogs.add(0, call.getCallLog());
        for (Call.State state : new Call.State[]{Call.State.OutgoingInit, Call.State.OutgoingProgress,
                Call.State.OutgoingRinging, Call.State.Connected, Call.State.StreamsRunning}) {
            changeState(call, state, state.name());
        }
        return call;
    }

    public Call[] getCalls() {
        return calls.toArray(new Call[0]);
    }

    public int getCallsNb() {
        return calls.size();
    }

    public CallLog[] getCallLogs() {
        return callLogs.toArray(new CallLog[0]);
    }

    public PayloadType getPayloadType(String type, int rate, int channels) {
        return payloadTypes.get(type);
    }

    public ProxyConfig getDefaultProxyConfig() {
        return defaultProxyConfig;
    }

    /** Makes the account the default one and, if it registers, sends its registration. */
    public void addProxyConfig(ProxyConfig config) {
        defaultProxyConfig = config;
        if (config.registerEnabled()) {
            refreshRegisters();
        }
    }

    public void clearProxyConfig() {
        ProxyConfig config = defaultProxyConfig;
        defaultProxyConfig = null;
        if (config != null) {
            changeRegistration(config, RegistrationState.Cleared, "Unregistered");
        }
    }

    public void refreshRegisters() {
        ProxyConfig config = defaultProxyConfig;
        if (config == null || !config.registerEnabled()) {
            return;
        }
        changeRegistration(config, RegistrationState.Progress, "Refreshing");
        boolean accepted = !config.getPassword().isEmpty();
        changeRegistration(config, accepted ? RegistrationState.Ok : RegistrationState.Failed,
                accepted ? "Registration successful" : "Unauthorized");
    }

    /** 0 leaves the rate to the engine. */
    public void setUploadBandwidth(int kbps) {
        uploadBandwidth = kbps;
    }

    public int getUploadBandwidth() {
        return uploadBandwidth;
    }

    public void setDownloadBandwidth(int kbps) {
        downloadBandwidth = kbps;
    }

    /** There is no sound device here: the measurement starts and never reports. */
    public void startEchoCancellerCalibration() {
        echoCalibrating = true;
    }

    public void terminateAllCalls() {
        for (Call call : calls) {
            call.terminate();
        }
    }

    void changeState(Call call, Call.State state, String message) {
        handler.post(() -> {
            call.state = state;
            if (state == Call.State.Released) {
                calls.remove(call);
            }
            for (CoreListenerStub listener : listeners) {
                listener.onCallStateChanged(this, call, state, message);
            }
        });
    }

    void changeTransferState(Call call, Call.State state) {
        handler.post(() -> {
            for (CoreListenerStub listener : listeners) {
                listener.onTransferStateChanged(this, call, state);
            }
        });
    }

    private void changeRegistration(ProxyConfig config, RegistrationState state, String message) {
        handler.post(() -> {
            config.state = state;
            for (CoreListenerStub listener : listeners) {
                listener.onRegistrationStateChanged(this, config, state, message);
            }
        });
    }
}
