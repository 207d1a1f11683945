package org.linphone;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.io.File;
import com.welsanor.frsiplibrary.applications.FrsipApplication;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.contacts.ContactsProviderStub;
import stubs.rest.RestServer;
import unnamed.AppUtils;
import unnamed.XmppManager;
import com.welsanor.call.LinphoneManager;

/**
 * Starts the app the way a person would: the manifest's launcher activity (or -Dactivity=FQCN),
 * prints the texts on screen and saves target/run/<Activity>.png.  Run with:  mvn -q -Prun
 * (not matched by the default *Test pattern, so the normal test suite skips it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    @Test
    public void run() throws Exception {
        Providers.installFromManifest();
        Context ctx = RuntimeEnvironment.getApplication();
        // the REST server stand-in on 127.0.0.1, with two users (alice needs a second factor); the
        // account's address points at it
        RestServer server = new RestServer(0, Map.of("demo", "demo", "alice", "alice123"));
        server.twoFactorUsers.add("alice");
        // the phone's contacts provider, and two of the user's contacts in two departments on the server
        Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
        shadowOf((RootApplication) ctx).grantPermissions(Manifest.permission.READ_CONTACTS);
        server.contacts.put("1", new org.json.JSONObject("{id:'1',firstName:'Ann',lastName:'Lee',extension:'201',groupId:1}"));
        server.contacts.put("2", new org.json.JSONObject("{id:'2',firstName:'Bob',lastName:'Stone',mobileNumber:'5550100',groupId:2}"));
        server.groups = new org.json.JSONArray("[{id:1,name:'Sales',code:'S'},{id:2,name:'Support',code:'T'}]");
        // demo's speed dial to Ann and a call-parking slot
        server.speedDials.put("demo", new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of(
                new org.json.JSONObject("{number:'201',displayNumber:'201',firstName:'Ann',lastName:'Lee',sipAddress:'201',type:'21'}"),
                new org.json.JSONObject("{number:'701',firstName:'Parking',lastName:'slot 1',type:'parking'}"))));
        // the status server stand-in on 127.0.0.1:13134, with the same user
        stubs.status.StatusServer statusServer = new stubs.status.StatusServer(stubs.status.StatusServer.PORT, Map.of("demo", "demo"));
        // the chat's XMPP server (Prosody) on 127.0.0.1, with demo and Ann (201); the app signs in to it
        Prosody prosody = new Prosody(Map.of("demo", "demo", "201", "pw"));
        FrsipApplication.xmppPort = prosody.port;
        TestApp.pointAt(ctx, server, "demo", "demo");
        // demo signs in from the sign-in screen; -DsignIn=false: nobody is signed in, as on a new device
        if (Boolean.parseBoolean(System.getProperty("signIn", "true"))) TestApp.signIn("demo", "demo");
        // -Dpush=k=v,...: a push with this data, handed to the push stand-in as the app starts (before
        // the services the sign-in started run, so the chat session is not up yet)
        String push = System.getProperty("push", "");
        java.util.List<Intent> started = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf((RootApplication) ctx).getNextStartedService()) != null; ) started.add(i);
        if (!push.isEmpty()) {
            Map<String, String> data = new java.util.HashMap<>();
            for (String pair : push.split(",")) data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            TestApp.deliverPush(data);
            for (android.app.Notification n : shadowOf((android.app.NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
                System.out.println("notification: " + n.extras.get(android.app.Notification.EXTRA_TITLE) + " / " + n.extras.get(android.app.Notification.EXTRA_TEXT));
        }
        // the services the app started: its SIP account registers, its chat signs in, its push service hears the new token
        for (Intent i : started) ctx.startService(i);
        TestApp.runStartedServices();
        if (AppUtils.isLoggedIn(ctx)) TestApp.waitFor(() -> XmppManager.get(ctx).isConnected()
                && LinphoneManager.getInstance().getRegistrationState() == org.linphone.core.RegistrationState.Ok);
        System.out.println("XMPP connected: " + XmppManager.get(ctx).isConnected() + ", SIP registration: "
                + (LinphoneManager.getInstance() == null ? "none" : LinphoneManager.getInstance().getRegistrationState()));
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        String name = System.getProperty("activity", intent.getComponent().getClassName());
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("idleSeconds", 2)));
        View root = a.getWindow().getDecorView();
        File png = Screens.savePng(root, new File("target/run/" + cls.getSimpleName() + ".png"));
        StringBuilder sb = new StringBuilder("== " + name + " ==\n");
        for (String t : Screens.visibleTexts(root)) sb.append("  ").append(t).append('\n');
        sb.append("screenshot: ").append(png.getAbsolutePath()).append('\n');
        System.out.print(sb);
        server.stop();
        prosody.stop();
        statusServer.stop();
    }
}
