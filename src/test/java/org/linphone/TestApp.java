package org.linphone;

import com.squareup.picasso.Picasso;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.provider.Settings;
import android.widget.TextView;

import com.welsanor.frsiplibrary.applications.FrsipApplication;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.linphone.setup.RootLoginActivity;
import org.robolectric.Robolectric;

import stubs.rest.RestServer;
import unnamed.AccountSettings;
import unnamed.SessionStore;
import welsanor.com.root.R;

/** Test helper: Robolectric keeps static state between tests, and each test's application installs Picasso's singleton again. */
public final class TestApp {
    private TestApp() {}

    public static void resetPicasso() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** The app's hold on the SIP engine is a singleton too: the next test's app makes its own. */
    public static void resetLinphoneManager() throws Exception {
        Field instance = com.welsanor.call.LinphoneManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A contact with a name and a mobile number in the phone's contacts (the provider stand-in). */
    public static long addPhoneContact(Context app, String name, String number) {
        long raw = ContentUris.parseId(app.getContentResolver().insert(RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, raw);
        row.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        row.put(StructuredName.DISPLAY_NAME, name);
        app.getContentResolver().insert(Data.CONTENT_URI, row);
        row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, raw);
        row.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        row.put(Phone.NUMBER, number);
        row.put(Phone.TYPE, Phone.TYPE_MOBILE);
        app.getContentResolver().insert(Data.CONTENT_URI, row);
        return raw;
    }

    /** Runs the main looper until the condition holds (replies from the server arrive there). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Points the account (a user and password, or none) at the REST server stand-in on 127.0.0.1; a device has an Android id, Robolectric's has none. */
    public static void pointAt(Context app, RestServer server, String user, String password) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        SharedPreferences.Editor account = AccountSettings.prefs(app).edit();
        if (user != null) account.putString(AccountSettings.KEY_USERNAME, user).putString(AccountSettings.KEY_PASSWORD, password);
        account.putString(AccountSettings.KEY_HTTPS_ADDRESS, "127.0.0.1")
                .putString(AccountSettings.KEY_HTTPS_PORT, String.valueOf(server.getPort())).apply();
        SessionStore.setHttpsAddress(app, AccountSettings.getDefaultHttpsAddress(app));
    }

    /** Signs the user in as the app does; the app token, or "failed" and the status when refused. */
    public static String requestToken(FrsipApplication app, String user) throws InterruptedException {
        AtomicReference<String> token = new AtomicReference<>();
        app.requestToken(user, new FrsipApplication.TokenCallback() {
            @Override
            public void onTokenReceived(String t) {
                token.set(t);
            }

            @Override
            public void onTokenFailed(int statusCode, String message) {
                token.set("failed " + statusCode);
            }
        });
        waitFor(() -> token.get() != null);
        return token.get();
    }

    /** Signs the user in from the sign-in screen, as a person would (device/login, then the app token). */
    public static void signIn(String user, String password) throws InterruptedException {
        RootLoginActivity login = Robolectric.buildActivity(RootLoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_username)).setText(user);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitFor(login::isFinishing);
    }

    /** Hands a push with this data to the push stand-in, and runs the app's push service that it starts. */
    public static void deliverPush(java.util.Map<String, String> data) throws Exception {
        com.google.firebase.messaging.FirebaseMessaging.deliver(
                new com.google.firebase.messaging.RemoteMessage.Builder("app").setData(data).build());
        runNextStartedService();
    }

    /** Robolectric only records a service start: creates and starts the next recorded service, as Android would. */
    public static android.app.Service runNextStartedService() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) return null;
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        Class<? extends android.app.Service> cls = Class.forName(info.serviceInfo.name).asSubclass(android.app.Service.class);
        return org.robolectric.Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
    }

    /** Runs the recorded service starts until none is left (a started service may start others). */
    public static void runStartedServices() throws Exception {
        while (runNextStartedService() != null) ;
    }
}
