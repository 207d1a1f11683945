package com.welsanor.messaging.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.welsanor.frsiplibrary.applications.FrsipApplication;
import com.welsanor.messaging.activities.MessagingBaseActivity;
import com.welsanor.messaging.services.FrsipMessagingJobService;
import com.welsanor.messaging.services.FrsipMessagingService;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import unnamed.AppComponent;
import unnamed.AppUtils;
import unnamed.AvatarCleaner;
import unnamed.ComponentModule;
import unnamed.ImageDecoder;
import unnamed.ImageCache;
import unnamed.Logger;
import unnamed.MessageRepository;
import unnamed.MessagingItem;
import unnamed.MessagingManager;
import unnamed.OkHttpClientFactory;
import unnamed.SslSocketFactory;
import unnamed.User;

/**
 * Application base class containing the messaging features.
 */
public abstract class MessagingApplication extends FrsipApplication {

    /**
     * Tag string for this class, built from the class's simple name.
     */
    public static final String TAG = MessagingApplication.class.getSimpleName();

    public boolean active;
    public AppComponent component;
    public String localDomain;
    public FrsipMessagingService messagingService;
    public MessagingBaseActivity activity;

    /**
     * Fetch the key passed to the app utilities on startup.
     * @return application key
     */
    public abstract String getApplicationKey();

    /**
     * Fetch the list of conversations for an account.
     * @param accountName Name of account to fetch conversations of
     * @return List of conversations
     */
    public abstract ArrayList<MessagingItem> getConversationsByAccount(String accountName);

    /**
     * Fetch the list of groups for an account.
     * @param accountName Name of account to fetch groups of
     * @return List of groups
     */
    public abstract ArrayList<MessagingItem> getGroupsByAccount(String accountName);

    /**
     * Fetch the list of chats for an account.
     * @param accountName Name of account to fetch chats of
     * @return List of chat conversations
     */
    public abstract ArrayList<MessagingItem> getChatsByAccount(String accountName);

    /**
     * Fetch account by jid
     * @param jid account jid
     * @return The account
     */
    public abstract MessagingItem getAccountByName(String jid);

    /**
     * Fetch the list of contacts for an account.
     * @param accountName Name of account to fetch contacts of
     * @return List of contacts
     */
    public abstract ArrayList<MessagingItem> getContactsByAccount(String accountName);

    /**
     * Fetch the local domain
     * @return Local domain name
     */
    public String getLocalDomain() {
        return localDomain;
    }

    /**
     * Fetch the class for the JobService implementing the FRSIP messaging service.
     * @return FrsipMessagingJobService class
     */
    public abstract Class<? extends FrsipMessagingJobService> getJobServiceClass();

    /**
     * Fetch the class for the Service implementing the FRSIP messaging service.
     * @return FrsipMessagingService class
     */
    public abstract Class<? extends FrsipMessagingService> getMessagingServiceClass();

    /**
     * Fetch the feature flags that should be applied
     * @return Map of flag to value
     */
    public abstract Map<String, Boolean> getFeatureFlags();

    /**
     * Fetch contact by jid
     * @param jid contact jid
     * @return The contact
     */
    public abstract MessagingItem getContactByJid(String jid);

    /**
     * Save account(s) from messaging
     * @param accounts New list of accounts
     */
    public abstract void saveAccounts(List<User> accounts);

    /**
     * Log out; the messaging session is cleared unless deleteAccount is set.
     * @param deleteAccount passed on to the base logout
     * @param logoutType Type of logout
     */
    @Override
    public void logout(boolean deleteAccount, FrsipApplication.LogoutType logoutType) {
        // The base logout always runs first. The messaging session is kept when deleteAccount is
        // set and cleared otherwise.
        super.logout(deleteAccount, logoutType);
        if (deleteAccount) {
            return;
        }
        MessagingManager.clearSession(this);
    }

    /**
     * Return an integer representing all received but unread messages
     * @return unread count
     */
    public abstract int getUnreadCount();

    public boolean isActive() {
        return active;
    }

    /** Whether the screens are shown in landscape, as the device is set up. */
    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Clear the cached avatars once and record it in the preferences.
     */
    public final void clearLegacyAvatars() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both flags default to true, so a fresh install with no stored preferences clears the
        // avatars. A leftover true in either flag is enough to clear them again.
        boolean clear = prefs.getBoolean("com.welsanor.messaging.application.MessagingApplication.CLEAR_AVATARS_4_3", true)
                || prefs.getBoolean("com.welsanor.messaging.application.MessagingApplication.CLEAR_AVATARS_4_3_1", true);
        if (clear) {
            // Runs only after onCreate has installed the Picasso singleton, because
            // clearLegacyAvatars is called last there.
            AvatarCleaner.clear(Picasso.with(this));
            // Both flags are set to false, so later calls skip the clearing until the preferences
            // are wiped.
            prefs.edit().putBoolean("com.welsanor.messaging.application.MessagingApplication.CLEAR_AVATARS_4_3", false).apply();
            prefs.edit().putBoolean("com.welsanor.messaging.application.MessagingApplication.CLEAR_AVATARS_4_3_1", false).apply();
        }
    }

    @Override
    public void onAppForegrounded() {
        super.onAppForegrounded();

        MessageRepository.getInstance(this).onForeground();
    }

    @Override
    public void onAppBackgrounded() {
        super.onAppBackgrounded();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Uses getApplicationKey, so subclasses must be able to return it before the rest of
        // onCreate runs.
        AppUtils.init(this, getApplicationKey());

        Logger.setup();

        // The component and the MessagingManager link are set before the network and image setup
        // below.
        setComponent(new AppComponent(this, new ComponentModule(this)));
        MessagingManager.getInstance().setApplication(this);

        // The HTTPS defaults are set before the HTTP client and image loader below are built.
        SslConfigurator.installSslDefaults(this);

        final OkHttpClient okHttpClient = OkHttpClientFactory.create(this);
        okHttpClient.setCache(new Cache(
                ImageCache.getCacheDir(this),
                Integer.MAX_VALUE
        ));
        final ImageCache imageCache = new ImageCache(this);
        final OkHttpDownloader okHttpDownloader = new OkHttpDownloader(okHttpClient);
        Picasso.Builder imgLoaderBuilder = new Picasso.Builder(this);
        imgLoaderBuilder.downloader(okHttpDownloader);
        imgLoaderBuilder.memoryCache(imageCache);
        imgLoaderBuilder.listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
            }
        });
        // This handler buffers each response fully in memory and saves a decoded copy as an avatar
        // under the URI's cache key.
        imgLoaderBuilder.addRequestHandler(new RequestHandler() {
            @Override
            public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
                Downloader.Response response = okHttpDownloader.load(request.uri, networkPolicy);
                // A missing response or body yields null instead of an error.
                if (response == null) {
                    return null;
                }
                InputStream is = response.getInputStream();
                if (is == null) {
                    return null;
                }
                // Buffer the image so it can be stored as an avatar and still be returned
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // read returns -1 at end of stream. A 0-byte read is written as nothing and the
                // loop continues.
                try {
                    while ((len = is.read(buffer)) > -1) {
                        baos.write(buffer, 0, len);
                    }
                } finally {
                    is.close();
                }
                baos.flush();
                String cacheKey = ImageCache.getCacheKey(MessagingApplication.this, request.uri.toString());
                // The same buffered bytes are read twice: once decoded for the avatar store, and
                // once as a fresh stream for Picasso.
                MessagingManager.getInstance().saveAvatar(MessagingApplication.this, cacheKey,
                        AppUtils.toByteArray(
                                ImageDecoder.decodeStream((new ByteArrayInputStream(baos.toByteArray())))
                        )
                );
                return new RequestHandler.Result(new ByteArrayInputStream(baos.toByteArray()), Picasso.LoadedFrom.NETWORK);
            }

            @Override
            public boolean canHandleRequest(Request request) {
                // Claims web requests only; local files, content and resources go to Picasso's own handlers.
                return "http".equals(request.uri.getScheme()) || "https".equals(request.uri.getScheme());
            }
        });
        Picasso picasso = imgLoaderBuilder.build();
        picasso.setIndicatorsEnabled(false);
        picasso.setLoggingEnabled(false);
        // Picasso rejects a second singleton, so this must run before anything else obtains the
        // default instance.
        Picasso.setSingletonInstance(picasso);

        clearLegacyAvatars();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Detaches this application from MessagingManager, mirroring setApplication(this) in
        // onCreate.
        MessagingManager.getInstance().setApplication(null);
    }

    /**
     * Set the application component. Used during startup of the app
     */
    public final void setComponent(AppComponent applicationComponent) {
        component = applicationComponent;
    }

    public void setActivity(MessagingBaseActivity activity) {
        this.activity = activity;
    }

    public void setMessagingService(FrsipMessagingService messagingService) {
        this.messagingService = messagingService;
    }

    public FrsipMessagingService getMessagingService() {
        return messagingService;
    }

    /**
     * Installs the default TLS socket factory and hostname verifier
     */
    public static class SslConfigurator {
        public static void installSslDefaults(Context context) {
            try {
                // new Handler() binds to the calling thread's Looper, so this is meant to be
                // called from a thread that has one, as onCreate does. Any exception thrown here
                // is swallowed by the catch below.
                HttpsURLConnection.setDefaultSSLSocketFactory(new SslSocketFactory(context, new Handler()));
                // The platform verifier is captured before it is replaced. Otherwise the wrapper
                // would delegate to itself.
                final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return platformVerifier.verify(hostname, session);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void saveAccountSettings(Map<String, Map<String, String>> settings) {
        MessageRepository.getInstance(this).saveSettings(settings);
    }

    @Override
    public void updateUserNames(Map<String, Map<String, String>> userNames) {
        MessageRepository.getInstance(this).updateUserNames(userNames);
    }

}
