/*
 * Application class that supplies the messaging base class's hooks for this build: constant
 * feature flags, which screens open, image loading through Picasso, token sign-in and the start of
 * account services. The nested Injector component joins the support injection module with the
 * contact-editor and contacts modules. On a successful requestToken, the token is stored,
 * startAccountServices runs, the caller is told, and device registration is checked, in that
 * order. logout also releases the SIP account unless remove is set. Several messaging lookups are
 * answered here with empty lists or null.
 */
package org.linphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.welsanor.call.LinphoneManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.welsanor.contacts.refactor.edit.ContactEditorModule;
import com.welsanor.contacts.refactor.view.ContactViewActivity;
import com.welsanor.messaging.application.MessagingApplication;
import com.welsanor.messaging.services.FrsipMessagingJobService;
import com.welsanor.messaging.services.FrsipMessagingService;
import com.welsanor.messaging.v2.message.list.MessageListActivity;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.Component;
import org.linphone.core.Call;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;
import dagger.android.support.DaggerApplication;
import com.welsanor.messaging.crosssite.DomainManager;
import org.linphone.setup.RootLoginActivity;

import unnamed.AccountSettings;
import unnamed.ApiRequest;
import unnamed.AppDatabase;
import unnamed.AppUtils;
import unnamed.DeviceFeatures;
import unnamed.MessageRepository;
import unnamed.MessagingItem;
import unnamed.SessionStore;
import unnamed.User;
import welsanor.com.root.R;

/**
 * The app: the application class that Android starts, with this build's features.
 */
public class RootApplication extends MessagingApplication {

    @Component(modules = {AndroidSupportInjectionModule.class, ContactEditorModule.class, ContactsModule.class})
    public interface Injector extends AndroidInjector<RootApplication> {
        @Component.Factory
        interface Factory extends AndroidInjector.Factory<RootApplication> {
        }
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Built with this application as the bound instance; the contacts module's providers
        // receive it as their RootApplication.
        return DaggerRootApplication_Injector.factory().create(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        localDomain = DomainManager.companion.getLocalHost(this);
    }

    /** Signs out on this device alone, and brings the main screen back to show it. */
    @Override
    public void automaticSignOut() {
        // Passing false keeps the account, so the logout below also releases the SIP account.
        logout(false, LogoutType.NORMAL);
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TOP
        // removes any screens above an existing main screen.
        startActivity(new Intent(this, getMainActivityClass())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** The active network as the system describes it: kind and state, e.g. "WIFI / CONNECTED". */
    public String getWirelessInfo() {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the system returns null, shown as "none".
        return info == null ? "none" : info.getTypeName() + " / " + info.getState();
    }

    @Override
    public String getAppDomain() {
        return getString(R.string.appUrl);
    }

    @Override
    public int getSipPort() {
        // 5060 is the standard port for SIP without TLS, which matches isSipOverTls returning
        // false.
        return 5060;
    }

    @Override
    public String getFlavorName() {
        return DeviceFeatures.FLAVOR_MOBILE;
    }

    /**
     * These flags are constant for this build; getFeatureFlags reports chat, file transfer and
     * presence from them.
     */
    @Override
    public boolean isVoipEnabled() {
        return true;
    }

    @Override
    public boolean isCallRecordingEnabled() {
        return false;
    }

    @Override
    public boolean isDirectoryEnabled() {
        return true;
    }

    @Override
    public boolean isPresenceEnabled() {
        return true;
    }

    @Override
    public boolean isSipOverTls() {
        return false;
    }

    @Override
    public boolean isContactsEnabled() {
        return true;
    }

    @Override
    public boolean isVideoEnabled() {
        return true;
    }

    @Override
    public boolean isChatEnabled() {
        return true;
    }

    @Override
    public boolean isHistoryEnabled() {
        return true;
    }

    @Override
    public boolean isConferenceEnabled() {
        return true;
    }

    @Override
    public boolean isFileTransferEnabled() {
        return true;
    }

    @Override
    public boolean isVoicemailEnabled() {
        return true;
    }

    @Override
    public boolean isPushEnabled() {
        return true;
    }

    @Override
    public boolean isRegistrationEnabled() {
        return true;
    }

    @Override
    public Class<? extends Activity> getSettingsActivityClass() {
        // Settings open the same activity as the main screen.
        return RootMainActivity.class;
    }

    @Override
    public Class<? extends Activity> getLoginActivityClass() {
        return RootLoginActivity.class;
    }

    @Override
    public Class<? extends Activity> getMainActivityClass() {
        return RootMainActivity.class;
    }

    @Override
    public void openConversation(Activity activity, String userNumber, String file) {
        // The conversation is opened by number, and MessageListActivity finds or creates the
        // user's conversation.
        activity.startActivity(new Intent(activity, MessageListActivity.class).putExtra(MessageListActivity.EXTRA_NUMBER, userNumber));
    }

    @Override
    public void openCallScreen(Activity activity, String number) {
        Call call = LinphoneManager.createAndStart(this).newOutgoingCall(number);
        // A null call means the number could not be dialled: a short notice is shown and no call
        // screen opens.
        if (call == null) {
            Toast.makeText(activity, R.string.call_not_dialable, Toast.LENGTH_SHORT).show();
            return;
        }
        // The call screen finds the call again by this Call-ID.
        activity.startActivity(new Intent(activity, RootCallActivity.class)
                .putExtra(RootCallActivity.EXTRA_CALL_ID, call.getCallLog().getCallId()));
    }

    @Override
    public void openContactScreen(Activity activity, String id, String displayName) {
        activity.startActivity(new Intent(activity, ContactViewActivity.class)
                .putExtra(ContactViewActivity.EXTRA_ID, id).putExtra(ContactViewActivity.EXTRA_NAME, displayName));
    }

    @Override
    public Map<String, String> getAccountSettings(String profileKey) {
        return MessageRepository.getInstance(this).getSettings(profileKey);
    }

    /**
     * Asks the server for an app token with the account's password. With the token stored, the
     * user is signed in, the account's services start, and the device registers for push.
     */
    @Override
    public void requestToken(String username, TokenCallback callback) {
        SessionStore session = SessionStore.getInstance(this);
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", AccountSettings.getPassword(this));
        session.getRequestQueue().add(new ApiRequest(session, ApiRequest.RequestType.AppTokenRequest, params, null,
                response -> {
                    String token = response.optString("token");
                    // A reply that succeeds but has a missing or empty token still counts as a
                    // failure. It is reported with HTTP 200 and the reply's "error" text, which is
                    // empty when absent.
                    if (token.isEmpty()) {
                        callback.onTokenFailed(HttpURLConnection.HTTP_OK, response.optString("error"));
                        return;
                    }
                    // The token is stored before the services start and before the caller is told,
                    // so both already see it.
                    session.setAppToken(token);
                    startAccountServices();
                    callback.onTokenReceived(token);
                    checkDeviceRegistration();
                },
                error -> callback.onTokenFailed(error.networkResponse == null ? 0 : error.networkResponse.statusCode,
                        String.valueOf(error.getMessage()))));
    }

    /** A signed-in account registers with the SIP engine and, with messaging on, signs in to the chat. */
    public void startAccountServices() {
        startService(new Intent(this, RootService.class));
        // The messaging service starts only when messaging is enabled; the SIP service always
        // starts.
        if (AppUtils.isMessagingEnabled(this)) {
            FrsipMessagingService.start(this, 0, 0);
        }
    }

    /** Signed out here, the SIP account is released too (the chat session ends in MessagingApplication). */
    @Override
    public void logout(boolean remove, LogoutType logoutType) {
        super.logout(remove, logoutType);
        // When remove is true, the SIP account is not released here.
        if (!remove) {
            LinphoneManager.createAndStart(this).releaseAccount();
        }
    }

    /** After a sign-in in the foreground: starts the server monitors, which dispatch availability events. */
    public void initEventDispatcher() {
        startMonitoring();
    }

    @Override
    public void clearCredentials() {
        // Clears the account preferences and the session store.
        AccountSettings.prefs(this).edit().clear().apply();
        SessionStore.getInstance(this).clear();
    }

    private RequestCreator image(String imagePath, int imageResId) {
        // Without a path, only the resource is loaded. With a path, the resource is both the
        // placeholder and the error image.
        return imagePath == null || imagePath.isEmpty()
                ? Picasso.with(this).load(imageResId)
                : Picasso.with(this).load(imagePath).placeholder(imageResId).error(imageResId);
    }

    /**
     * Adapts Picasso's callback: a failed load is reported as onCancelled.
     */
    private static Callback callback(CancelableCallback callback) {
        return new Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onCancelled();
            }
        };
    }

    @Override
    public void loadAvatar(ImageView target, String imagePath, boolean avatarExists, int imageResId) {
        // When avatarExists is false, the path is dropped and the resource image is shown.
        image(avatarExists ? imagePath : null, imageResId).into(target);
    }

    @Override
    public void loadAvatarWithListener(ImageView target, String imagePath, boolean avatarExists, int imageResId,
                                       CancelableCallback callback) {
        image(avatarExists ? imagePath : null, imageResId).into(target, callback(callback));
    }

    @Override
    public void loadImageWithListener(ImageView target, String imagePath, boolean loadBitmap, int imageResId,
                                      int icLoading, CancelableCallback callback) {
        // The loading image takes the place of the placeholder set in image(), so icLoading shows
        // while loading and imageResId shows on error.
        image(imagePath, imageResId).placeholder(icLoading).into(target, callback(callback));
    }

    @Override
    public void loadImageSized(ImageView target, String imagePath, boolean loadBitmap, int imageResId, int icLoading) {
        // fit waits until the view is measured and scales the image to its bounds; centerInside
        // keeps the whole image visible.
        image(imagePath, imageResId).placeholder(icLoading).fit().centerInside().into(target);
    }

    @Override
    public String getServerAddress(String domain) {
        return SessionStore.getHttpsAddress(this);
    }

    @Override
    public String getDisplayName(String address) {
        // "alice@host" gives "alice"; an address without '@' is returned whole.
        return address.contains("@") ? address.substring(0, address.indexOf('@')) : address;
    }

    @Override
    public void startLocalService(Context context, String name) {
        // The service is found by its class name within the given context's package.
        context.startService(new Intent().setClassName(context, name));
    }

    @Override
    public String getApplicationKey() {
        return getPackageName();
    }

    @Override
    public ArrayList<MessagingItem> getConversationsByAccount(String accountName) {
        // The messaging layer's account, group, chat and contact lookups get fresh empty lists or
        // null here.
        return new ArrayList<>();
    }

    @Override
    public ArrayList<MessagingItem> getGroupsByAccount(String accountName) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<MessagingItem> getChatsByAccount(String accountName) {
        return new ArrayList<>();
    }

    @Override
    public MessagingItem getAccountByName(String jid) {
        return null;
    }

    @Override
    public ArrayList<MessagingItem> getContactsByAccount(String accountName) {
        return new ArrayList<>();
    }

    @Override
    public Class<? extends FrsipMessagingJobService> getJobServiceClass() {
        return FrsipMessagingJobService.class;
    }

    @Override
    public Class<? extends FrsipMessagingService> getMessagingServiceClass() {
        return FrsipMessagingService.class;
    }

    @Override
    public Map<String, Boolean> getFeatureFlags() {
        // A new map on each call, built from the constant flags above.
        Map<String, Boolean> flags = new HashMap<>();
        flags.put("chat", isChatEnabled());
        flags.put("fileTransfer", isFileTransferEnabled());
        flags.put("presence", isPresenceEnabled());
        return flags;
    }

    @Override
    public MessagingItem getContactByJid(String jid) {
        return null;
    }

    @Override
    public void saveAccounts(List<User> accounts) {
        // One saveAccount per user name, in list order; an empty list saves nothing.
        for (User user : accounts) {
            AppDatabase.INSTANCE.getInstance(this).saveAccount(user.name);
        }
    }

    @Override
    public int getUnreadCount() {
        return 0;
    }

    /** The badge count a push brought: kept as the account's voicemail count. */
    public void updateVoicemailCount(int count) {
        // Stored under the current account's username.
        AppUtils.setVoicemailCount(this, AccountSettings.getUsername(this), count);
    }
}
