/*
 * Serves as the base Android application for the library. onCreate fills the device feature set
 * from abstract flags that a subclass supplies, sets up logging and the CAS and failover monitors,
 * and runs a one-time migration of shared preference keys. Process lifecycle callbacks reset the
 * HTTPS address, start or stop the monitors and an availability receiver that swaps between the
 * primary and alternate addresses, and pass the event on to registered lifecycle listeners. Logout
 * either asks the server to log out and reports the result by local broadcast, or clears the
 * session, registration, push token and flags locally. Token expiry ends in the subclass's
 * automaticSignOut.
 */
package com.welsanor.frsiplibrary.applications;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.welsanor.frsiplibrary.R;
import com.welsanor.frsiplibrary.fcm.PushTokens;
import com.welsanor.frsiplibrary.jobservices.RefreshTokenWorker;
import com.welsanor.frsiplibrary.utilities.failover.CasMonitor;
import com.welsanor.frsiplibrary.utilities.failover.FailoverHelper;
import com.facebook.stetho.Stetho;

import dagger.android.support.DaggerApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiRequest;
import unnamed.AccountEntry;
import unnamed.AccountSettings;
import unnamed.AppDatabase;
import unnamed.AppListener;
import unnamed.AppUtils;
import unnamed.DeviceFeatures;
import unnamed.DeviceRegistration;
import unnamed.FeatureFlags;
import unnamed.FileLogTree;
import unnamed.Logger;
import unnamed.LogoutRequester;
import unnamed.ServiceCallback;
import unnamed.SessionStore;

public abstract class FrsipApplication extends DaggerApplication
        implements ApiRequest.TokenErrorListener.InvalidTokenListener, AppListener, ServiceCallback {

    public static final String TAG = FrsipApplication.class.getSimpleName();
    /**
     * Holds the singleton from CasMonitor.getInstance(), assigned in onCreate. It stays null until
     * then, so startMonitoring, stopMonitoring and logout must not run earlier.
     */
    public CasMonitor casMonitor;
    /**
     * Mutable static default that formatPort returns, as text, when it is given an empty port.
     */
    public static int xmppPort = 5222;
    public FailoverHelper failoverHelper;
    /**
     * Plain list that is walked in insertion order on each foreground or background event. The
     * same listener may be added twice and is then called twice. A listener must not add or remove
     * listeners from inside its callback, because the for-each walk would throw
     * ConcurrentModificationException.
     */
    public ArrayList<LifecycleListener> lifecycleListeners = new ArrayList<>();
    /**
     * Read once from the isTablet boolean resource in onCreate. isTablet only returns this cached
     * value.
     */
    public boolean tabletMode = false;
    public AutomaticSignOutReceiver automaticSignOutReceiver;
    /**
     * Flag key stored in the default shared preferences. Once it is true, migrateSharedPreferences
     * does nothing.
     */
    private static final String SHARED_PREF_MIGRATED_TO_UNIQUE_PROFILE =
            "FrsipApplication.MIGRATED_TO_UNIQUE_PROFILE";
    public static final String ACTION_UNREGISTER_DEVICE_BROADCAST =
            "com.welsanor.frsiplibrary.application.frsipapplication.UNREGISTER_DEVICE_BROADCAST";
    public static final String ACTION_AUTOMATIC_SIGN_OUT_BROADCAST =
            "com.welsanor.frsiplibrary.application.frsipapplication.AUTOMATIC_SIGN_OUT_BROADCAST";
    public static final String KEY_LOGOUT_TYPE =
            "com.welsanor.frsiplibrary.application.frsipapplication.KEY_LOGOUT_TYPE";
    public static final String KEY_LOGOUT_STATUS =
            "com.welsanor.frsiplibrary.application.frsipapplication.KEY_LOGOUT_STATUS";
    public static final String KEY_SHOW_LOADER =
            "com.welsanor.frsiplibrary.application.frsipapplication.KEY_SHOW_LOADER";
    public static final String BROADCAST_AVAILABILITY_UPDATE = "BROADCAST_AVAILABILITY_UPDATE";
    public static final String EXTRA_AVAILABILITY = "EXTRA_AVAILABILITY";

    /**
     * Travels as a serializable extra under KEY_LOGOUT_TYPE on the unregister broadcast.
     */
    public enum LogoutType {NORMAL, WIPE_OUT, EXIT}

    public interface LifecycleListener {
        void onBackgrounded();

        void onForegrounded();
    }

    public interface CancelableCallback {
        void onSuccess();

        void onCancelled();
    }

    public interface TokenCallback {
        void onTokenReceived(String token);

        void onTokenFailed(int statusCode, String message);
    }

    @Override
    public void onCreate() {
        Logger.debug("=========================App is opened=========================");
        // Load device features.
        DeviceFeatures.INSTANCE.initialize(this, isCallRecordingEnabled(), isContactsEnabled(), isVoipEnabled(),
                isPresenceEnabled(), isSipOverTls(), isVideoEnabled(), isChatEnabled(),
                isHistoryEnabled(), isConferenceEnabled(), isFileTransferEnabled(),
                isPushEnabled(), isDirectoryEnabled(),
                getAppDomain(), getFlavorName(), isVoicemailEnabled());
        super.onCreate();
        casMonitor = CasMonitor.getInstance();
        failoverHelper = FailoverHelper.getInstance();
        // Registers this object for the ON_START and ON_STOP events of the whole process, which
        // call onAppForegrounded and onAppBackgrounded.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        AppUtils.migrateMobileFolder(this);
        AppUtils.migrateAcuteFolder(this);
        initLoggers();
        Stetho.initializeWithDefaults(this);
        // The resource is read into tabletMode once here, and isTablet later returns that stored
        // value.
        tabletMode = getResources().getBoolean(R.bool.isTablet);
        automaticSignOutReceiver = new AutomaticSignOutReceiver();
        // Receives ACTION_AUTOMATIC_SIGN_OUT_BROADCAST for the life of the process. Only
        // onTerminate unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(automaticSignOutReceiver,
                new IntentFilter(ACTION_AUTOMATIC_SIGN_OUT_BROADCAST));
        // Runs on every start, but the stored flag limits the actual copying to the first run.
        migrateSharedPreferences();
    }

    /**
     * Migrates per-user shared preference keys to profile-qualified keys.
     */
    public final void migrateSharedPreferences() {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false, so a fresh install also takes the migration path once.
        boolean tenantProfileMigrated = sharedPref
                .getBoolean(SHARED_PREF_MIGRATED_TO_UNIQUE_PROFILE, false);
        if (!tenantProfileMigrated) {
            // copy keys to list
            Map<String, ?> keys = sharedPref.getAll();
            Map<String, String> newKeys = new HashMap<>();
            // update keys
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                // Case 1: group/normal message keys that contain localhost
                if ((entry.getKey().contains("_groupMsg") || entry.getKey().contains("_normalMsg")) &&
                        entry.getKey().contains("localhost")) {
                    // Example: the key "alice@localhost_groupMsg" gives user "alice@localhost"
                    // (text before the first '_'), which becomes "alice". The suffix, taken from
                    // the last '_', is "_groupMsg".
                    String user = entry.getKey().substring(0, entry.getKey().indexOf("_"))
                            .replace("@localhost", "");
                    String suffix = entry.getKey().substring(entry.getKey().lastIndexOf("_"));
                    Log.d("SHAREDPREFS_KEY", "user = " + user + ", suffix = " + suffix);
                    // The old key is kept. The copy goes under the profile key, which is empty
                    // when no stored account matches the user; such keys are not copied.
                    if (!buildProfileKey(user).isEmpty())
                        newKeys.put(buildProfileKey(user) + suffix, entry.getValue().toString());
                } else if (entry.getKey().contains("com.welsanor.messaging.messaging.pref.token:")
                        && !entry.getKey().contains("@")) {
                    // Case 2: messaging token key, user follows the ':'
                    String user = entry.getKey().substring(entry.getKey().indexOf(":") + 1);
                    // Example: "com.welsanor.messaging.messaging.pref.token:alice" gives the
                    // prefix "...pref.token:" and the user "alice". The new key is that prefix
                    // plus the profile key. Keys that already contain '@' skip this case.
                    String prefix = entry.getKey().substring(0, entry.getKey().indexOf(":") + 1);
                    Log.d("SHAREDPREFS_KEY", "user = " + user + ", prefix = " + prefix);
                    if (!buildProfileKey(user).isEmpty())
                        newKeys.put(prefix + buildProfileKey(user), entry.getValue().toString());
                } else if (entry.getKey().contains("com.welsanor.frsiplibrary.network.PREF_PROFILE_ADDRESS") &&
                        !entry.getKey().contains("@")) {
                    // Case 3: profile address key, user follows the ':'
                    String user = entry.getKey().substring(entry.getKey().indexOf(":") + 1);
                    // Same split as the token case. The '@' check keeps keys that are already
                    // profile-qualified from being copied again.
                    String prefix = entry.getKey().substring(0, entry.getKey().indexOf(":") + 1);
                    Log.d("SHAREDPREFS_KEY", "user = " + user + ", prefix = " + prefix);
                    if (!buildProfileKey(user).isEmpty())
                        newKeys.put(prefix + buildProfileKey(user), entry.getValue().toString());
                } else if (entry.getKey().contains("com.welsanor.key.voicemail.count")) {
                    // Case 4: voicemail count key, user precedes the key name
                    String user = entry.getKey().substring(0, entry.getKey().indexOf("com"));
                    // Example: "alicecom.welsanor.key.voicemail.count" splits at the first "com"
                    // into the user "alice" and the prefix "com.welsanor.key.voicemail.count". The
                    // profile key goes in front of that prefix.
                    String prefix = entry.getKey().substring(entry.getKey().indexOf("com"));
                    Log.d("SHAREDPREFS_KEY", "user = " + user + ", prefix = " + prefix);
                    // buildProfileKey queries every stored account on each call, and it is called
                    // twice for each matching entry.
                    if (!buildProfileKey(user).isEmpty())
                        newKeys.put(buildProfileKey(user) + prefix, entry.getValue().toString());
                }
            }

            // apply all keys
            SharedPreferences.Editor editor = sharedPref.edit();
            // Every value was turned to a string when it was collected. Voicemail counts are
            // parsed back with putInt, and all other values are written as strings whatever their
            // original type.
            for (Map.Entry<String, String> entry : newKeys.entrySet()) {
                if (entry.getKey().contains("com.welsanor.key.voicemail.count")) {
                    editor.putInt(entry.getKey(), Integer.parseInt(entry.getValue()));
                } else {
                    editor.putString(entry.getKey(), entry.getValue());
                }
            }
            // The flag is set even when nothing matched or no account was found, so keys skipped
            // here are never revisited.
            editor.putBoolean(SHARED_PREF_MIGRATED_TO_UNIQUE_PROFILE, true);
            // apply() commits to memory at once and writes to disk asynchronously, so callers
            // right after this see the new keys.
            editor.apply();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Logger.debug("***************************App in foreground***************************");
        // Reset the HTTPS address to the primary address
        if (AccountSettings.getHttpsPort(this) != -1) {
            SessionStore.setHttpsAddress(this,
                    AccountSettings.getHttpsAddress(this) + ":" + AccountSettings.getHttpsPort(this));
        } else {
            SessionStore.setHttpsAddress(this, AccountSettings.getHttpsAddress(this));
        }
        // make sure we have credentials for the session
        if (AppUtils.hasCredentials(this)) {
            AppUtils.isLoggedIn(this);
        }
        // Start monitoring if we're logged in
        if (AppUtils.isLoggedIn(this)) {
            // Monitors start only for a logged-in session and are stopped again in
            // onAppBackgrounded, so each start is paired with a stop.
            startMonitoring();
            // Registered only while logged in. onAppBackgrounded() undoes it even after a logout.
            registerAvailabilityReceiver();
        }
        // Listeners run after the address reset and the monitor start, so they already see the
        // primary address.
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onForegrounded();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Logger.debug("***************************App in background*****************************");
        // make sure we have credentials for the session
        AppUtils.hasCredentials(this);
        // Stop monitoring if we're logged in
        if (AppUtils.isLoggedIn(this)) {
            // Matches startMonitoring in onAppForegrounded. If the login state changed while in
            // the foreground, the monitors may stay running until logout or onTerminate stops
            // them.
            stopMonitoring();
        }
        unregisterAvailabilityReceiver();
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onBackgrounded();
        }
    }

    public final void initLoggers() {
        // Both trees are planted on every call, so calling this again would log each message
        // twice.
        Logger.plant(new Logger.DebugTree());
        Logger.plant(new FileLogTree(this));
    }

    public final void startMonitoring() {
        // casMonitor starts before failoverHelper. stopMonitoring stops them in the same order.
        casMonitor.start(this);
        failoverHelper.start(this);
    }

    /**
     * Overridable hook. By default it does the same as startMonitoring.
     */
    public void resumeMonitoring() {
        startMonitoring();
    }

    public final void stopMonitoring() {
        casMonitor.stop();
        failoverHelper.stop();
    }

    public final void broadcastUnregister(Context context, boolean result, LogoutType logoutType) {
        Intent intent = new Intent(ACTION_UNREGISTER_DEVICE_BROADCAST);
        // The result broadcast carries the logout type and whether the server logout succeeded. It
        // shares its action with the loader broadcast from performLogout, so receivers tell the
        // two apart by these extras.
        intent.putExtra(KEY_LOGOUT_TYPE, logoutType);
        intent.putExtra(KEY_LOGOUT_STATUS, result);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public abstract void automaticSignOut();

    /**
     * Both paths first cancel pending session requests and the token refresh worker. With remove
     * true, the outcome arrives later by broadcast. Otherwise everything is cleared at once and no
     * broadcast is sent.
     */
    public void logout(boolean remove, LogoutType logoutType) {
        SessionStore.getInstance(this).cancelRequests();
        RefreshTokenWorker.cancel(this);
        if (remove) {
            performLogout(logoutType);
        } else {
            SessionStore.getInstance(this).clear();
            DeviceRegistration.clear(this);
            PushTokens.clearToken(this);
            // Local logout also turns off feature flags, resets HTTPS to the default address and
            // stops both monitors, without checking the login state.
            FeatureFlags.INSTANCE.setEnabled(false);
            SessionStore.setHttpsAddress(this, AccountSettings.getDefaultHttpsAddress(this));
            casMonitor.stop();
            failoverHelper.stop();
        }
    }

    public final void performLogout(final LogoutType logoutType) {
        Intent intent = new Intent(ACTION_UNREGISTER_DEVICE_BROADCAST);
        // Tells listeners to show a loader before the asynchronous server call. This intent has no
        // type or status extras.
        intent.putExtra(KEY_SHOW_LOADER, true);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        // This application is passed as the listener for the request. Either callback then sends a
        // result broadcast with the same logoutType.
        LogoutRequester.requestLogout(this, AccountSettings.getUsername(this), this, new LogoutRequester.LogoutCallback() {
            @Override
            public void onSuccess() {
                broadcastUnregister(FrsipApplication.this, true, logoutType);
            }

            @Override
            public void onError(String error) {
                broadcastUnregister(FrsipApplication.this, false, logoutType);
            }
        });
    }

    public boolean isTablet() {
        return tabletMode;
    }

    public void addLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    public FailoverHelper getFailoverHelper() {
        return failoverHelper;
    }

    /**
     * Listener method triggered when Authorization token expires
     */
    @Override
    public void onInvalidToken() {
        // Shows the same expiry message as the sign-out receiver, then hands off to the subclass's
        // automaticSignOut.
        Toast.makeText(this, R.string.token_has_expired, Toast.LENGTH_LONG).show();
        automaticSignOut();
    }

    /**
     * switches the HTTPS to the given address
     *
     * @param address the address to switch to
     */
    public static void switchAddress(FrsipApplication app, String address) {
        app.switchHttpsAddress(address);
    }

    public final void switchHttpsAddress(String address) {
        Logger.debug("HTTP-CasServiceMonitor: HTTPS trying to switch to %s", address);
        Logger.debug("HTTP-CasServiceMonitor: current HTTPS address = %s",
                SessionStore.getHttpsAddress(this));
        // Compares with the stored value as given. A bare host differs from a stored "host:port",
        // so it is stored again with the port added.
        if (SessionStore.getHttpsAddress(this).equals(address)) {
            //current status =  wanted status, no need to switch
            return;
        }
        if (AccountSettings.getHttpsPort(this) != -1 && !address.contains(":")) {
            SessionStore.setHttpsAddress(this, address + ":" + AccountSettings.getHttpsPort(this));
        } else {
            SessionStore.setHttpsAddress(this, address);
        }
        Logger.debug("HTTP-CasServiceMonitor: HTTPS switched to " + address + " successfully");

    }

    /**
     * Broadcast receiver that switches the HTTPS address when the CAS availability changes
     */
    public final BroadcastReceiver availabilityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing availability extra counts as true, so the primary address is chosen.
            if (intent.getAction().equals(BROADCAST_AVAILABILITY_UPDATE)) {
                // use the primary address when available, the alternate one otherwise
                boolean status = intent.getBooleanExtra(EXTRA_AVAILABILITY, true);
                switchAddress(FrsipApplication.this,
                        status ? AccountSettings.getHttpsAddress(FrsipApplication.this) :
                                AccountSettings.getAlternateHttpsAddress(FrsipApplication.this));
            }
        }
    };

    /**
     * Register the latter receiver that monitors the available or unavailable status of the CAS
     */
    public void registerAvailabilityReceiver() {
        // Registration is skipped when no alternate address is set, because there would be nothing
        // to switch to.
        if (!AccountSettings.getAlternateHttpsAddress(this).isEmpty()) {
            LocalBroadcastManager.getInstance(this).registerReceiver(availabilityReceiver,
                    new IntentFilter(BROADCAST_AVAILABILITY_UPDATE));
        }
    }

    /**
     * Un-register the latter receiver that monitors the available or unavailable status of the CAS
     */
    public final void unregisterAvailabilityReceiver() {
        // the receiver is only registered when an alternate address is set
        if (!AccountSettings.getAlternateHttpsAddress(this).isEmpty()) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(availabilityReceiver);
        }
    }

    public void checkDeviceRegistration() {
        // Both the per-account setting and the app-level flag must allow registration.
        if (!AccountSettings.isRegistrationDisabled(this) && isRegistrationEnabled()) {
            // Registration happens only when both the account and the app allow it and the
            // device is not registered yet. With no push token, one is fetched; with a stored
            // token, the device is registered using it.
            if (PushTokens.getToken(this).isEmpty()
                    && DeviceRegistration.getRegistrationState(this) != DeviceRegistration.STATE_REGISTERED) {
                // google services needed here
                PushTokens.fetchToken();
            } else {
                if (!PushTokens.getToken(this).isEmpty()
                        && DeviceRegistration.getRegistrationState(this) != DeviceRegistration.STATE_REGISTERED) {
                    // Registers with the stored username and token. The empty string and null are
                    // passed as given.
                    DeviceRegistration.register(this,
                            AccountSettings.getUsername(this), "", PushTokens.getToken(this), true,
                            null);
                }
            }
        }
    }

    /*
     * Implement these methods to return the correct values for your app, these are all required for general functionality.
     * */
    public abstract String getAppDomain();

    public abstract int getSipPort();

    public abstract String getFlavorName();

    /**
     * Like the other feature flags, this is read in onCreate before Dagger injection and again
     * wherever DeviceFeatures is consulted.
     */
    public abstract boolean isVoipEnabled();

    public abstract boolean isCallRecordingEnabled();

    public abstract boolean isDirectoryEnabled();

    public abstract boolean isPresenceEnabled();

    public abstract boolean isSipOverTls();

    public abstract boolean isContactsEnabled();

    public abstract boolean isVideoEnabled();

    public abstract boolean isChatEnabled();

    public abstract boolean isHistoryEnabled();

    public abstract boolean isConferenceEnabled();

    public abstract boolean isFileTransferEnabled();

    public abstract boolean isVoicemailEnabled();

    public abstract boolean isPushEnabled();

    public abstract boolean isRegistrationEnabled();

    public abstract Class<? extends Activity> getSettingsActivityClass();

    public abstract Class<? extends Activity> getLoginActivityClass();

    public abstract Class<? extends Activity> getMainActivityClass();

    public abstract void openConversation(Activity activity, String userNumber, String file);

    public abstract Map<String, String> getAccountSettings(String profileKey);

    public abstract void saveAccountSettings(Map<String, Map<String, String>> accountSettings);

    /** Takes the contacts' names by user name (firstName, lastName, contactId) into the chat store. */
    public abstract void updateUserNames(Map<String, Map<String, String>> userNames);

    public abstract void requestToken(String username, TokenCallback callback);

    public abstract void clearCredentials();

    public abstract void loadAvatar(ImageView target, String imagePath, boolean avatarExists, int imageResId);

    public abstract void loadAvatarWithListener(ImageView target, String imagePath, boolean avatarExists, int imageResId, CancelableCallback callback);

    public abstract void loadImageWithListener(ImageView target, String imagePath, boolean loadBitmap, int imageResId, int icLoading, CancelableCallback callback);

    public abstract void loadImageSized(ImageView target, String imagePath, boolean loadBitmap, int imageResId, int icLoading);

    public abstract String getServerAddress(String domain);

    public abstract void openCallScreen(Activity activity, String number);

    public abstract void openContactScreen(Activity activity, String id, String displayName);

    public abstract String getDisplayName(String address);

    public abstract void startLocalService(Context context, String name);

    public static String formatPort(String port) {
        // An empty port gives xmppPort as text, "5222" by default. Otherwise the port is appended
        // to "120", so "34" becomes "12034".
        return port.isEmpty() ? xmppPort + "" : "120" + port;
    }

    public final String buildProfileKey(String username) {
        // Looks up every stored account on each call. The first account whose username equals the
        // argument decides the key, and no match yields "", which the migration treats as skip.
        List<AccountEntry> entryList = AppDatabase.INSTANCE.getInstance(this).getAllAccounts();
        for (AccountEntry accountEntry : entryList) {
            if (accountEntry.getUsername().equals(username)) {
                // The key is built only from the matched entry's username, joined with '@'.
                return accountEntry.getUsername() + "@" + accountEntry.getUsername();
            }
        }

        return "";
    }

    public static String buildWssUrl(String domain, String tenant) {
        return "wss://" + domain + ":8443/las-" + tenant + "-12124/";
    }

    /**
     * A broadcast receiver that receives a broadcast when the app is supposed to perform an Automatic signout
     */
    public class AutomaticSignOutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("Automatic signout broadcast received");
            // The action check guards against intents sent with another action to the same
            // receiver.
            if (intent.getAction().equals(ACTION_AUTOMATIC_SIGN_OUT_BROADCAST)) {
                Toast.makeText(context, R.string.token_has_expired, Toast.LENGTH_LONG).show();
                Logger.debug("automaticSignout() executing");
                automaticSignOut();
            }
        }
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, because installation needs the base context, and
        // before onCreate loads any classes from secondary dex files.
        MultiDex.install(this);
        Log.d(this.getClass().getSimpleName(), "MultiDex installed");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.debug("=========================App is terminated=========================");
        // Android calls onTerminate only in emulated processes. On devices the receiver and
        // monitors simply end with the process.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(automaticSignOutReceiver);
        if (AppUtils.isLoggedIn(this)) {
            casMonitor.stop();
            failoverHelper.stop();
        }
    }

}
