/*
 * Drives sign-in, the two-factor code screen and change password under Robolectric against a local
 * REST server, starting from the main activity that setUp builds. Screens are reached through the
 * main screen's account entry or through the intents they start. They are worked by typing into
 * fields and clicking views. Server replies arrive asynchronously, so the tests wait on
 * TestApp.waitFor before checking them.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.setup.RootChangePasswordActiveActivity;
import org.linphone.setup.RootLoginActivity;
import org.linphone.setup.TwoFactorAuthenticationActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.rest.RestServer;
import unnamed.AccountSettings;
import unnamed.AppUtils;
import unnamed.LoginClient;
import welsanor.com.root.R;

/** Sign-in, the two-factor code and change password, from the main screen against the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
    private RestServer server;
    private RootMainActivity main;

    @Before
    public void setUp() throws Exception {
        // Two users with their passwords. Adding alice to twoFactorUsers makes her sign-in ask for
        // a mailed code.
        server = new RestServer(0, Map.of("demo", "demo", "alice", "alice123"));
        server.twoFactorUsers.add("alice");
        // Runs before the main activity is built, so the app starts out pointed at this server.
        TestApp.pointAt(app, server, null, null);
        main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        app.stopMonitoring();
        server.stop();
        TestApp.resetPicasso();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        // An id of a TextInputLayout resolves to its inner EditText, so one helper fills both
        // kinds of field.
        View v = a.findViewById(id);
        (v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (TextView) v).setText(text);
    }

    /** The main screen's account entry opens the screen it names. */
    private Intent openAccountEntry(String label) {
        // Refreshed first so the entry's label matches the current sign-in state.
        main.refreshHeader();
        assertEquals(label, text(main, R.id.account_action));
        main.findViewById(R.id.account_action).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Cleared so later reads of started activities see only new ones.
        shadowOf(main).clearNextStartedActivities();
        return intent;
    }

    private RootLoginActivity signInScreen(String user, String password) {
        RootLoginActivity login = Robolectric.buildActivity(RootLoginActivity.class, openAccountEntry("Sign in")).setup().get();
        // The address field comes filled with the server's address.
        assertEquals("127.0.0.1:" + server.getPort(), text(login, R.id.login_address));
        type(login, R.id.login_username, user);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void signInFromTheMainScreen() throws Exception {
        assertEquals("Not signed in", text(main, R.id.account));
        RootLoginActivity login = signInScreen("demo", "wrong");
        // Polled because the reply arrives asynchronously. The wrong password leaves the app
        // signed out.
        TestApp.waitFor(() -> !text(login, R.id.login_error).isEmpty());
        assertEquals("wrong user name or password", text(login, R.id.login_error));
        assertFalse(AppUtils.isLoggedIn(app));

        // The same screen retries with the right password, finishes once signed in and stores the
        // password.
        type(login, R.id.login_password, "demo");
        login.findViewById(R.id.login_button).performClick();
        TestApp.waitFor(login::isFinishing);
        assertTrue(AppUtils.isLoggedIn(app));
        assertEquals("demo", AccountSettings.getPassword(app));
        main.refreshHeader();
        assertEquals("Signed in as demo", text(main, R.id.account));

        // signed in, the class is a picker's way to the main screen: extras and result go on
        Intent picker = new Intent(app, app.getLoginActivityClass()).putExtra("title", "Add from Existing Contact");
        RootLoginActivity handOn = Robolectric.buildActivity(RootLoginActivity.class, picker).setup().get();
        Intent next = shadowOf(handOn).getNextStartedActivity();
        assertTrue(handOn.isFinishing());
        assertEquals(RootMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Add from Existing Contact", next.getStringExtra("title"));
        // The flag passes the main screen's result straight back to whoever started the picker.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
    }

    @Test
    public void twoFactorCodeWrongThenRightAndRetryAfterTheCountdown() throws Exception {
        RootLoginActivity login = signInScreen("alice", "alice123");
        // alice's sign-in starts the code screen for a result instead of finishing.
        TestApp.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(TwoFactorAuthenticationActivity.class.getName(), request.intent.getComponent().getClassName());
        // The code the server issued, read before a retry can replace it.
        String firstCode = server.codes.get("alice");

        TwoFactorAuthenticationActivity tfa = Robolectric.buildActivity(TwoFactorAuthenticationActivity.class, request.intent)
                .setup().get();
        assertEquals("A code has been mailed to alice. It is valid for 5 minutes.", text(tfa, R.id.tvVerificationCodeSent));
        // an empty code sends nothing and leaves the screen usable
        tfa.findViewById(R.id.btnVerifyTwoFACode).performClick();
        assertEquals(View.GONE, tfa.findViewById(R.id.loading_view).getVisibility());
        // Always differs from the issued code: "000000" is typed unless that is the real code, in
        // which case "111111" is typed.
        type(tfa, R.id.etTwoFACode, firstCode.equals("000000") ? "111111" : "000000");
        tfa.findViewById(R.id.btnVerifyTwoFACode).performClick();
        // A rejected code turns the button into a disabled Wrong code notice and hides the loading
        // view.
        TestApp.waitFor(() -> text(tfa, R.id.btnVerifyTwoFACode).equals("Wrong code"));
        assertFalse(tfa.findViewById(R.id.btnVerifyTwoFACode).isEnabled());
        assertEquals(View.GONE, tfa.findViewById(R.id.loading_view).getVisibility());
        // the button shows red, with no theme tint over it
        View verify = tfa.findViewById(R.id.btnVerifyTwoFACode);
        assertEquals(0xFFC62828, ((android.graphics.drawable.ColorDrawable) verify.getBackground()).getColor());
        assertNull(androidx.core.view.ViewCompat.getBackgroundTintList(verify));
        // touching the field clears the wrong state
        tfa.findViewById(R.id.etTwoFACode).performClick();
        assertEquals("", text(tfa, R.id.etTwoFACode));
        assertTrue(tfa.findViewById(R.id.btnVerifyTwoFACode).isEnabled());
        // The background is a GradientDrawable again, and its colour comes back as a
        // ColorStateList.
        assertEquals(0xFF1565C0, ((android.graphics.drawable.GradientDrawable) verify.getBackground()).getColor().getDefaultColor());

        // Retry is off while the minute counts down, then asks for a new code
        TextView timer = tfa.findViewById(R.id.tvTimer);
        assertFalse(timer.isEnabled());
        // Runs up to 3500 rounds, each idling the main looper so posted countdown steps run and
        // then sleeping 20 ms. That is about 70 s in all, and the loop stops as soon as Retry is
        // enabled.
        for (int i = 0; i < 3500 && !timer.isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Retry", timer.getText().toString());
        // Tapping Retry disables it again while the server issues a new code. The wait sees this
        // as a changed entry for alice.
        timer.performClick();
        assertFalse(timer.isEnabled());
        TestApp.waitFor(() -> !firstCode.equals(server.codes.get("alice")));

        // the first code no longer counts; the new one signs in
        type(tfa, R.id.etTwoFACode, firstCode);
        tfa.findViewById(R.id.btnVerifyTwoFACode).performClick();
        TestApp.waitFor(() -> text(tfa, R.id.btnVerifyTwoFACode).equals("Wrong code"));
        tfa.findViewById(R.id.etTwoFACode).performClick();
        // After clearing the wrong state, the newly issued code is read fresh from the server.
        type(tfa, R.id.etTwoFACode, server.codes.get("alice"));
        tfa.findViewById(R.id.btnVerifyTwoFACode).performClick();
        TestApp.waitFor(tfa::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(tfa).getResultCode());
        Intent result = shadowOf(tfa).getResultIntent();
        // The screen hands back the user name and the server address for the login screen to
        // finish with.
        assertEquals("alice", result.getStringExtra("finalUsername"));
        assertEquals("127.0.0.1:" + server.getPort(), result.getStringExtra("addressResult"));

        // Delivers that result as if the code screen had returned, so the login screen completes
        // the sign-in and finishes.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        TestApp.waitFor(() -> AppUtils.isLoggedIn(app));
        assertEquals("alice", AccountSettings.getUsername(app));
        assertTrue(login.isFinishing());
    }

    private String requestToken() throws Exception {
        return TestApp.requestToken(app, AccountSettings.getUsername(app));
    }

    private void confirm(RootChangePasswordActiveActivity screen, String current, String next, String again) {
        type(screen, R.id.textInputLayoutCurrentPassword, current);
        type(screen, R.id.textInputLayoutNewPassword, next);
        type(screen, R.id.textInputLayoutVerifyPassword, again);
        screen.findViewById(R.id.tv_confirm).performClick();
    }

    private static CharSequence error(Activity a, int id) {
        return ((TextInputLayout) a.findViewById(id)).getError();
    }

    @Test
    public void changePasswordWithItsErrorsAndRemoteWipe() throws Exception {
        // Seeds the credentials straight into the preferences, so no sign-in screen is needed.
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_USERNAME, "demo")
                .putString(AccountSettings.KEY_PASSWORD, "demo").apply();
        String otherDevice = requestToken();
        // Two tokens for demo. The later one is this device's, the one that must survive the
        // remote wipe.
        String thisDevice = requestToken();
        AppUtils.setLastLoginServerVersion(app, "5.3");
        RootChangePasswordActiveActivity screen = Robolectric.buildActivity(RootChangePasswordActiveActivity.class,
                openAccountEntry("Change password")).setup().get();

        // "short" has 5 characters, under the minimum of 8, so the screen rejects it at once.
        confirm(screen, "demo", "short", "short");
        assertEquals("At least 8 characters", error(screen, R.id.textInputLayoutNewPassword));
        // A mismatch sets the verify error and clears the earlier new-password error, so errors
        // from a previous attempt don't linger.
        confirm(screen, "demo", "longpassword1", "longpassword2");
        assertEquals("The passwords do not match", error(screen, R.id.textInputLayoutVerifyPassword));
        assertNull(error(screen, R.id.textInputLayoutNewPassword));
        // Both new fields are valid here, so the current password goes to the server and the error
        // arrives later.
        confirm(screen, "nope", "longpassword1", "longpassword1");
        TestApp.waitFor(() -> error(screen, R.id.textInputLayoutCurrentPassword) != null);
        assertEquals("the current password is wrong", error(screen, R.id.textInputLayoutCurrentPassword));
        // The loading view is hidden again after the failure.
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());

        ((CheckBox) screen.findViewById(R.id.cb_remote_wipe)).setChecked(true);
        confirm(screen, "demo", "longpassword1", "longpassword1");
        // Checked without waiting: the loading view shows as soon as confirm is tapped, before any
        // reply.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_view).getVisibility());
        assertEquals("Changing the password", text(screen, R.id.loading_text));
        TestApp.waitFor(screen::isFinishing);
        assertEquals("longpassword1", AccountSettings.getPassword(app));
        // the other device is wiped (signed out); this one stays signed in
        assertEquals(Map.of(thisDevice, "demo"), server.tokens);
        // The tokens differ, so the map check above really tells the two devices apart.
        assertNotEquals(otherDevice, thisDevice);

        // the next sign-in needs the new password
        AtomicReference<String> outcome = new AtomicReference<>();
        // Records each outcome as a short label for the waits below to poll.
        LoginClient.LoginCallback callback = new LoginClient.LoginCallback() {
            @Override
            public void onFailure(String errorResponse) {
                outcome.set(errorResponse);
            }

            @Override
            public void onSuccess(String username, String password, String addressResult) {
                outcome.set("signed in");
            }

            @Override
            public void onTwoFactorRequired(String proxyDomain, String username, String password, boolean isQrCode,
                                            String pushToken, String deviceName, Long expiryTime) {
                outcome.set("code");
            }
        };
        LoginClient.login(app, null, "demo", "demo", false, null, null, callback);
        TestApp.waitFor(() -> outcome.get() != null);
        // getAndSet clears the outcome, so the next wait sees only the second login's result.
        assertEquals("wrong user name or password", outcome.getAndSet(null));
        LoginClient.login(app, null, "demo", "longpassword1", false, null, null, callback);
        TestApp.waitFor(() -> outcome.get() != null);
        // demo is not a two-factor user, so the new password signs in without a code.
        assertEquals("signed in", outcome.get());
    }
}
