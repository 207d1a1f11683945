/*
 * Groups the listener types that screens register with LinphoneManager. The manager checks each
 * registered listener against the two sub-interfaces and calls only the ones that listener
 * implements.
 */
package com.welsanor.call;

import org.linphone.core.Call;
import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;

/**
 * The SIP events that screens listen to through LinphoneManager.addListener.
 */
public final class CallEvents {
    private CallEvents() {
    }

    public interface Listener {
    }

    public interface CallStateListener extends Listener {
        void onCallStateChanged(Call call, Call.State state, String message);
    }

    public interface RegistrationListener extends Listener {
        void onRegistrationChanged(ProxyConfig proxy, RegistrationState state);
    }
}
