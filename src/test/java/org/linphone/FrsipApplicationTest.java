/*
 * Checks RootApplication's preference migration, profile-key building and HTTPS address switching,
 * and FrsipApplication.formatPort, all without any screen. The tests that need a profile key save
 * an account first, since a key is built only for a stored account; tearDown resets the
 * image-loading singleton.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welsanor.frsiplibrary.applications.FrsipApplication;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountSettings;
import unnamed.SessionStore;
import unnamed.User;

@RunWith(RobolectricTestRunner.class)
public class FrsipApplicationTest {
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TestApp.resetPicasso();
    }

    @Test
    public void migrationCopiesTheFourKeyKindsToProfileKeys() {
        // With this account stored, its profile key is "alice@alice", the form the migrated keys
        // use.
        app.saveAccounts(List.of(new User("alice", "", "", "")));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Clears the default preferences, then writes exactly five keys with commit, so the counts
        // below are exact.
        prefs.edit().clear()
                .putString("alice@localhost_x_normalMsg", "hi")
                .putString("com.welsanor.messaging.messaging.pref.token:alice", "t1")
                .putString("com.welsanor.frsiplibrary.network.PREF_PROFILE_ADDRESS:alice", "host")
                .putInt("alicecom.welsanor.key.voicemail.count", 3)
                .putString("com.welsanor.messaging.messaging.pref.token:bob@x", "skipped")
                .commit();

        app.migrateSharedPreferences();

        assertEquals("hi", prefs.getString("alice@alice_normalMsg", null));
        assertEquals("t1", prefs.getString("com.welsanor.messaging.messaging.pref.token:alice@alice", null));
        assertEquals("host", prefs.getString("com.welsanor.frsiplibrary.network.PREF_PROFILE_ADDRESS:alice@alice", null));
        assertEquals(3, prefs.getInt("alice@alicecom.welsanor.key.voicemail.count", 0));
        // an old key stays, a key with '@' is not migrated, and the migration runs once
        assertEquals("t1", prefs.getString("com.welsanor.messaging.messaging.pref.token:alice", null));
        // Ten keys: the five written, four copies, and one more the migration itself writes; the
        // key with '@' got no copy.
        assertEquals(10, prefs.getAll().size());
        prefs.edit().putString("com.welsanor.messaging.messaging.pref.token:carol", "t2").commit();
        app.migrateSharedPreferences();
        // Eleven is ten plus the new key: the second call copied nothing, so the migration does
        // not run again.
        assertEquals(11, prefs.getAll().size());
    }

    @Test
    public void profileKeyOnlyForStoredAccounts() {
        app.saveAccounts(List.of(new User("alice", "", "", "")));
        assertEquals("alice@alice", app.buildProfileKey("alice"));
        // An account that was never stored gets an empty key.
        assertEquals("", app.buildProfileKey("mallory"));
    }

    @Test
    public void switchAddsThePortOnlyToAnAddressWithout() {
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_HTTPS_PORT, "8443").apply();
        // The stored port is appended after a colon to an address without one; an address with a
        // port keeps it, and with no port stored the address is used as given.
        app.switchHttpsAddress("alt.example");
        assertEquals("alt.example:8443", SessionStore.getHttpsAddress(app));
        app.switchHttpsAddress("other.example:9000");
        assertEquals("other.example:9000", SessionStore.getHttpsAddress(app));
        AccountSettings.prefs(app).edit().remove(AccountSettings.KEY_HTTPS_PORT).apply();
        app.switchHttpsAddress("plain.example");
        assertEquals("plain.example", SessionStore.getHttpsAddress(app));
    }

    @Test
    public void formatPort() {
        // Empty input gives "5222", while "34" gives "12034".
        assertEquals("5222", FrsipApplication.formatPort(""));
        assertEquals("12034", FrsipApplication.formatPort("34"));
    }
}
