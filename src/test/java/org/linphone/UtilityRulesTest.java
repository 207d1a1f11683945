/*
 * Checks the app's helper rules against the Robolectric application, one rule per test. The rules
 * cover cross-site domain keys, sign-in state, version comparison, device identifiers, number
 * formatting, API request building, date order and per-user presence. Most state goes through the
 * app's shared preferences via AccountSettings.prefs. Robolectric gives each test a new
 * application with empty preferences, so each test first sets what it needs.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.android.volley.Request;
import com.welsanor.messaging.crosssite.DomainManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountSettings;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.PresenceState;
import unnamed.SessionStore;
import unnamed.User;

@RunWith(RobolectricTestRunner.class)
public class UtilityRulesTest {
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TestApp.resetPicasso();
    }

    @Test
    public void domainKeysMapBothWaysAndSkipTheLocalSite() {
        // Before any save there are no domains, and an unknown domain gives an empty key, not
        // null.
        assertFalse(DomainManager.hasDomains(app));
        assertEquals("", DomainManager.getKeyForDomain(app, "site2.example"));
        HashMap<String, String> domains = new HashMap<>();
        domains.put("s1", "site1.example");
        domains.put("s2", "site2.example");
        DomainManager.companion.saveDomains(app, domains);
        // With site1 as the local domain, its key s1 is left out of domain lookups but still
        // returned by getLocalDomainKey.
        app.localDomain = "site1.example";

        assertTrue(DomainManager.hasDomains(app));
        // A host under a saved domain maps to that domain's key: conference.site2.example gives
        // s2.
        assertEquals("s2", DomainManager.getKeyForDomain(app, "conference.site2.example"));
        assertEquals("", DomainManager.getKeyForDomain(app, "site1.example"));
        assertEquals("s1", DomainManager.getLocalDomainKey(app));
        // An address puts the user at the conference host of the key's domain; a key with no saved
        // domain falls back to conference.localhost.
        assertEquals("bob@conference.site2.example", DomainManager.buildAddress(app, "bob", "s2"));
        assertEquals("bob@conference.localhost", DomainManager.buildAddress(app, "bob", "unknown"));
    }

    @Test
    public void signInStateNeedsUserAndToken() {
        assertFalse(AppUtils.hasCredentials(app));
        // A username alone counts as credentials but not as logged in, because no token is ever
        // set here.
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_USERNAME, "alice").apply();
        assertTrue(AppUtils.hasCredentials(app));
        assertFalse(AppUtils.isLoggedIn(app));
    }

    @Test
    public void serverVersionsCompareBySegment() {
        // With no version stored yet, the server reads as older than 5.2.
        assertFalse(AppUtils.isServerVersion52OrLater(app));
        // Segments compare as numbers, not as a decimal: 5.10 has minor 10, above 3, although 5.10
        // as a decimal equals 5.1.
        AppUtils.setLastLoginServerVersion(app, "5.10");
        assertTrue(AppUtils.isServerVersion53OrLater(app));
        // 5.1.9 is decided at its second segment, 1 below 2, so the third segment does not lift it
        // to 5.2.
        AppUtils.setLastLoginServerVersion(app, "5.1.9");
        assertFalse(AppUtils.isServerVersion52OrLater(app));
    }

    @Test
    public void deviceIdIsPackageAndStableUuid() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        String id = AppUtils.getDeviceIdentifier(app);
        // The identifier is the package name, a semicolon and a UUID in its 36-character form (32
        // hex digits and 4 hyphens); a second call must return the same string.
        assertTrue(id, id.matches("welsanor\\.com\\.root;[0-9a-f-]{36}"));
        assertEquals(id, AppUtils.getDeviceIdentifier(app));
    }

    @Test
    public void numbersFormatAsE164() {
        // Eleven digits get a leading plus, separators are dropped from an already signed number,
        // and text that is not a number comes back unchanged.
        assertEquals("+12025550123", AppUtils.toE164("12025550123"));
        assertEquals("+12025550123", AppUtils.toE164("+1 202-555-0123"));
        assertEquals("not a number", AppUtils.toE164("not a number"));
    }

    @Test
    public void requestsSendTheCallersBodyAndEncodedQueryValues() {
        SessionStore session = SessionStore.getInstance(app);
        // A raw POST keeps the caller's body as given.
        ApiRequest raw = new ApiRequest(session, Request.Method.POST, "https://host/x", "a=1", null, null);
        assertEquals("a=1", new String(raw.getBody()));
        // Query values are percent-encoded, with %20 for spaces and %26 for &, so the & in the
        // value cannot split it into a second parameter.
        ApiRequest get = new ApiRequest(session, ApiRequest.RequestType.GetVoiceMailCount, Map.of("key", "ann & bo"), null, null, null);
        assertTrue(get.getUrl(), get.getUrl().endsWith("/mwi?key=ann%20%26%20bo"));
    }

    @Test
    public void startDateBeforeEndDate() {
        // Arguments are the start's year, month and day, then the end's; the reversed order must
        // give false.
        assertTrue(AppUtils.isBeforeDateTime(2026, 0, 1, 2026, 11, 31));
        assertFalse(AppUtils.isBeforeDateTime(2026, 11, 31, 2026, 0, 1));
    }

    @Test
    public void presenceIsKeptPerUser() {
        app.saveAccounts(List.of(new User("alice", "", "", ""), new User("bob", "", "", "")));
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_USERNAME, "alice").apply();
        // Presence is saved under the signed-in username, alice here.
        AppUtils.savePresence(app, PresenceState.BREAK.getValue(), "lunch");
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_USERNAME, "bob").apply();
        // Bob has saved nothing, so he reads the default AVAILABLE state and an empty status
        // rather than alice's.
        assertEquals(PresenceState.AVAILABLE.getValue(), AppUtils.getPresenceState(app));
        assertEquals("", AppUtils.getPresenceStatus(app));
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_USERNAME, "alice").apply();
        assertEquals(PresenceState.BREAK.getValue(), AppUtils.getPresenceState(app));
        assertEquals("lunch", AppUtils.getPresenceStatus(app));
    }
}
