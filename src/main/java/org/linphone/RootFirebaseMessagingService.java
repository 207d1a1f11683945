package org.linphone;

import android.app.Service;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welsanor.call.service.FrsipCallService;
import com.welsanor.frsiplibrary.fcm.PushTokens;

import org.json.JSONObject;

import unnamed.AccountSettings;
import unnamed.AppUtils;
import unnamed.DeviceRegistration;
import unnamed.Logger;
import unnamed.PushActionHandler;
import unnamed.PushActionListener;
import unnamed.PushListener;

/**
 * The app's push service: each push goes to PushActionHandler, which carries out the action it
 * names; a new push token is stored, and a signed-in device registers with it. The service itself
 * hears the SIP pushes and the pushes of other kinds, unless another listener is set.
 */
public class RootFirebaseMessagingService extends FirebaseMessagingService implements PushActionListener, PushListener {
    /** Hears the SIP pushes and the pushes of other kinds in place of the service, when set. */
    public static PushListener pushListener;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        PushActionHandler handler = new PushActionHandler(this, getApplication(), this);
        handler.setListener(pushListener != null ? pushListener : this);
        handler.dispatch(message.getData());
    }

    @Override
    public void onNewToken(String token) {
        PushTokens.storeToken(this, token);
        RootApplication app = (RootApplication) getApplication();
        if (AppUtils.isLoggedIn(this) && !AccountSettings.isRegistrationDisabled(this) && app.isRegistrationEnabled()) {
            DeviceRegistration.register(this, AccountSettings.getUsername(this), "", token, true, null);
        }
    }

    @Override
    public boolean isForeground() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public boolean isForegroundStart() {
        return false;
    }

    @Override
    public int getStartFlags() {
        return 0;
    }

    @Override
    public int getMessagingFlags() {
        return 0;
    }

    @Override
    public int getPushFlags() {
        return 0;
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return FrsipCallService.class;
    }

    @Override
    public void onSipPush(JSONObject json) {
        Logger.info("SIP push: %s", json);
    }

    @Override
    public void onOtherPush(JSONObject json) {
        Logger.info("Push of another kind: %s", json);
    }
}
