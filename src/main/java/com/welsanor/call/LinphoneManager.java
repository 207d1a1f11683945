package com.welsanor.call;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.linphone.core.Address;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CallRateHelper;
import unnamed.Logger;
import welsanor.com.root.R;

/**
 * The app's hold on the SIP engine: one core, the SIP account it registers, and the app's
 * listeners, which hear every call-state and registration change. A failed transfer is sent as
 * the local broadcast ACTION_TRANSFER_CALL_FAILED.
 */
public class LinphoneManager {
    public static final String ACTION_TRANSFER_CALL_FAILED = "com.welsanor.call.LinphoneManager.TRANSFER_CALL_FAILED";

    private static LinphoneManager instance;
    private static final List<CallEvents.Listener> listeners = new CopyOnWriteArrayList<>();

    private final Context context;
    private final Core core = new Core();
    private RegistrationState registrationState = RegistrationState.None;
    private String username;
    private String password;
    private String domain;
    private boolean register;

    private final CoreListenerStub coreListener = new CoreListenerStub() {
        @Override
        public void onCallStateChanged(Core lc, Call call, Call.State state, String message) {
            Logger.info("Call %s: %s", call.getCallLog().getCallId(), state);
            for (CallEvents.Listener listener : listeners) {
                if (listener instanceof CallEvents.CallStateListener) {
                    ((CallEvents.CallStateListener) listener).onCallStateChanged(call, state, message);
                }
            }
        }

        @Override
        public void onRegistrationStateChanged(Core lc, ProxyConfig config, RegistrationState state, String message) {
            registrationState = state;
            for (CallEvents.Listener listener : listeners) {
                if (listener instanceof CallEvents.RegistrationListener) {
                    ((CallEvents.RegistrationListener) listener).onRegistrationChanged(config, state);
                }
            }
        }

        @Override
        public void onTransferStateChanged(Core lc, Call transferred, Call.State state) {
            if (state == Call.State.Error) {
                Logger.warn("Transfer of call %s failed", transferred.getCallLog().getCallId());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_TRANSFER_CALL_FAILED));
            }
        }
    };

    private LinphoneManager(Context context) {
        this.context = context.getApplicationContext();
        core.addListener(coreListener);
        CallRateHelper.applyType(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_call_rate), "0")), core);
    }

    public static synchronized LinphoneManager createAndStart(Context context) {
        if (instance == null) {
            instance = new LinphoneManager(context);
        }
        return instance;
    }

    /** The running manager, or null before the engine is started. */
    public static synchronized LinphoneManager getInstance() {
        return instance;
    }

    public static synchronized Core getCore() {
        return instance == null ? null : instance.core;
    }

    public static Core getCurrentCore() {
        return getCore();
    }

    public static void addListener(CallEvents.Listener listener) {
        listeners.add(listener);
    }

    public static void removeListener(CallEvents.Listener listener) {
        listeners.remove(listener);
    }

    public RegistrationState getRegistrationState() {
        return registrationState;
    }

    /** Sets the SIP account user@domain as the default one, replacing any other; it registers now when register is true. */
    public void login(String username, String password, String domain, boolean register) {
        this.username = username;
        this.password = password;
        this.domain = domain;
        this.register = register;
        core.clearProxyConfig();
        core.addProxyConfig(new ProxyConfig(core.interpretUrl(username + "@" + domain), password, register));
    }

    /** Unregisters and forgets the SIP account. */
    public void releaseAccount() {
        username = null;
        core.clearProxyConfig();
    }

    /** Places a call to a number or SIP address; null when it is not dialable. */
    public Call newOutgoingCall(String number) {
        Address address = core.interpretUrl(number);
        return address == null ? null : core.inviteAddress(address);
    }

    /** Restarts the engine: calls end, the core is made anew, and the account logs in again. */
    public static synchronized void reset(Context context) {
        LinphoneManager old = instance;
        instance = null;
        LinphoneManager manager = createAndStart(context);
        if (old != null) {
            old.core.terminateAllCalls();
            old.core.removeListener(old.coreListener);
            if (old.username != null) {
                manager.login(old.username, old.password, old.domain, old.register);
            }
        }
    }
}
