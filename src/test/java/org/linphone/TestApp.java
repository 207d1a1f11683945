package org.linphone;

import com.squareup.picasso.Picasso;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Test helper: Robolectric keeps static state between tests, and each test's application installs Picasso's singleton again. */
public final class TestApp {
    private TestApp() {}

    public static void resetPicasso() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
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
