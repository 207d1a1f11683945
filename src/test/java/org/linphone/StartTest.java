/*
 * Starts the application under Robolectric with a stored HTTPS address and port, then checks that
 * the application's start-up work ran to its end. It then opens the main screen and checks the
 * signed-out label and the move to the foreground. The foreground step hands the address and port
 * to the session store and writes a line to the file log.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.squareup.picasso.Picasso;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountSettings;
import unnamed.DeviceFeatures;
import unnamed.FileLogTree;
import unnamed.SessionStore;
import welsanor.com.root.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() throws Exception {
        // Resets Picasso's shared instance through TestApp, so the next test's application can set
        // it up again.
        TestApp.resetPicasso();
    }

    @Test
    public void appStartsAndShowsMainScreen() throws Exception {
        RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_HTTPS_ADDRESS, "127.0.0.1")
                .putString(AccountSettings.KEY_HTTPS_PORT, "8443").apply();
        Providers.installFromManifest();

        // onCreate ran to its end: features, the file log, the avatar clean-up after Picasso's set-up
        assertTrue(DeviceFeatures.isMobileBuild(app));
        // This read defaults to true, so false means the avatar clean-up ran and recorded itself.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(
                "com.welsanor.messaging.application.MessagingApplication.CLEAR_AVATARS_4_3", true));
        assertTrue(Picasso.with(app) != null);

        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        // Runs the work posted on the main looper, so the account label and the process lifecycle
        // reach their settled state before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Not signed in", ((TextView) main.findViewById(R.id.account)).getText().toString());
        // coming to the foreground points the session at the account's primary address and port
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        // The primary address and port stored above are joined as address:port.
        assertEquals("127.0.0.1:8443", SessionStore.getHttpsAddress(app));
        assertTrue(Files.readString(FileLogTree.getLogFile(app).toPath()).contains("App in foreground"));
    }
}
