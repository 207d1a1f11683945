package org.linphone.core;

/** Stand-in for the SIP engine's core listener with empty defaults (see Core). */
public class CoreListenerStub {
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }

    public void onRegistrationStateChanged(Core core, ProxyConfig config, RegistrationState state, String message) {
    }

    public void onTransferStateChanged(Core core, Call transferred, Call.State state) {
    }
}
