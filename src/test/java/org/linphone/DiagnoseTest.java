/*
 * Drives the diagnose screen end to end under Robolectric: each test reaches it from the main
 * screen through Settings and the About dialog, runs a diagnosis, then checks the text shown, the
 * lines coloured red, the reports the local REST server kept and the toasts. One Prosody server is
 * started before the first test and stopped after the last, while each test builds its own REST
 * server and signs in afresh. setUp must point the app at both servers before signing in, and
 * tearDown closes the session, stops the server and resets the shared image-loading and
 * call-engine singletons.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.welsanor.call.LinphoneManager;
import com.welsanor.frsiplibrary.applications.FrsipApplication;
import com.welsanor.settings.diagnose.DiagnoseActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import stubs.rest.RestServer;
import unnamed.AccountSettings;
import unnamed.XmppManager;
import welsanor.com.root.R;

/** The diagnose screen, opened from Settings' About, against the REST and SIP stand-ins and Prosody. */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseTest {
    private static Prosody prosody;
    /**
     * The cast holds only while Robolectric's configured application is a RootApplication;
     * otherwise each test instance fails as it is constructed.
     */
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
    private RestServer server;

    @BeforeClass
    public static void startProsody() throws Exception {
        // The same user name and password the REST server is given, so one sign-in serves both the
        // REST calls and the messaging session.
        prosody = new Prosody(Map.of("alice", "secret"));
    }

    @AfterClass
    public static void stopProsody() throws Exception {
        prosody.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Set before signIn, so the messaging session that sign-in starts connects to this Prosody
        // instance's port.
        FrsipApplication.xmppPort = prosody.port;
        // Built with port 0 and the same single account; its diagnoses map is where the uploaded
        // reports are read back from.
        server = new RestServer(0, Map.of("alice", "secret"));
        TestApp.pointAt(app, server, "alice", "secret");
        // Must come after pointAt, since sign-in goes to whichever server the app was pointed at.
        TestApp.signIn("alice", "secret");
    }

    @After
    public void tearDown() throws Exception {
        // The messaging connection lives in the app-wide XmppManager, so a session left open here
        // would carry into the next test.
        XmppManager.get(app).disconnect();
        server.stop();
        TestApp.resetPicasso();
        TestApp.resetLinphoneManager();
    }

    /** Settings, About, Diagnose: the screen the dialog starts. */
    private ActivityController<DiagnoseActivity> openDiagnose() {
        RootMainActivity main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        main.findViewById(R.id.settings).performClick();
        // Runs the work the Settings click posted to the main looper; without it the About entry
        // may not be in the view tree yet.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.llAbout).performClick();
        // The About entry shows an alert dialog whose neutral button is the way into the diagnose
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the intent rather than launching the activity, so the class is
        // checked and the diagnose screen is then built by hand from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DiagnoseActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DiagnoseActivity.class, intent).setup();
    }

    /** Taps Diagnose, answers the attach-logs question, and waits until the report has gone and the screen closes. */
    private String runDiagnose(DiagnoseActivity screen, boolean attach) throws InterruptedException {
        screen.findViewById(R.id.btnDiagnose).performClick();
        // The attach-logs question appears only after the diagnosis has run, so the wait polls the
        // latest dialog's title until it matches.
        TestApp.waitFor(() -> "Attach Logs?".equals(title(ShadowAlertDialog.getLatestAlertDialog())));
        // true presses the positive button and the logs go with the uploaded report; false presses
        // the negative one and they do not.
        ShadowAlertDialog.getLatestAlertDialog().getButton(attach ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // The screen closes itself once the report has been handled, and that is the only end
        // signal the test has.
        TestApp.waitFor(screen::isFinishing);
        return ((TextView) screen.findViewById(R.id.tvDiagnose)).getText().toString();
    }

    private static String title(AlertDialog dialog) {
        // A null dialog gives null, so a caller's equals on a literal is just false;
        // String.valueOf turns the CharSequence title into a comparable String.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    /** The lines shown in red on the screen. */
    private static List<String> redLines(DiagnoseActivity screen) {
        CharSequence text = ((TextView) screen.findViewById(R.id.tvDiagnose)).getText();
        List<String> red = new ArrayList<>();
        // Unstyled text carries no spans, so the list stays empty, which callers read as no failed
        // step.
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            for (ForegroundColorSpan span : spanned.getSpans(0, text.length(), ForegroundColorSpan.class)) {
                // Only spans of exactly Color.RED count. For the text "ok\nNot reachable" with one
                // red span over its second line, the result is ["Not reachable"].
                if (span.getForegroundColor() == Color.RED) {
                    red.add(text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
                }
            }
        }
        return red;
    }

    @Test
    public void diagnoseFromSettingsRunsEachStepAndUploadsTheReportWithTheLogs() throws Exception {
        // the app's own messaging session, whose sign-in keeps the credentials the diagnose's session uses
        MessagingTest.startMessaging(app);
        DiagnoseActivity screen = openDiagnose().get();
        String shown = runDiagnose(screen, true);

        // These checks follow the report's steps in turn: device, network, messaging connection
        // and authentication, account, registration, the test call's media figures, then release
        // and the closing line.
        assertTrue(shown, shown.contains("Android ID: 0123456789abcdef"));
        assertTrue(shown, shown.contains("Reachable via Mobile network. (slow connection)"));
        // An empty list means no step was reported as failed.
        assertTrue(redLines(screen).toString(), redLines(screen).isEmpty());
        assertTrue(shown, shown.contains("] Connected\n"));
        assertTrue(shown, shown.contains("Messaging server connected."));
        assertTrue(shown, shown.contains("Connection authenticated"));
        assertTrue(shown, shown.contains("Messaging server diagnose finished"));
        assertTrue(shown, shown.contains("No fixed extension"));
        assertTrue(shown, shown.contains("Acquired"));
        assertTrue(shown, shown.contains("Registered"));
        assertTrue(shown, shown.contains("StreamsRunning"));
        assertTrue(shown, shown.contains("upload bandwith: 24.0"));
        assertTrue(shown, shown.contains("receiver loss rate: 0.0"));
        assertTrue(shown, shown.contains("CallReleased"));
        assertTrue(shown, shown.contains("Account released"));
        assertTrue(shown, shown.endsWith("Diagnose finished"));
        // Reports are kept per user name; the first entry is this run's upload, whose multipart
        // field names show the logs were attached.
        String report = server.diagnoses.get("alice").get(0);
        assertTrue(report.contains("name=\"log\""));
        assertTrue(report.contains("name=\"attachment\""));
        assertTrue(report.contains("Account released"));
        assertTrue(ShadowToast.showedToast("The diagnosis report was sent."));
        // After the diagnosis the call engine holds no default proxy configuration, so the account
        // taken for the test call was given back.
        assertNull(LinphoneManager.getCore().getDefaultProxyConfig());
    }

    /**
     * Two diagnoses in one test, first with no network and then with a network but a failing
     * registration.
     */
    @Test
    public void failedStepsShowInRedAndNoTestCallIsPlaced() throws Exception {
        // no network at all
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DiagnoseActivity screen = openDiagnose().get();
        String shown = runDiagnose(screen, false);
        List<String> red = redLines(screen);
        assertTrue(red.toString(), red.contains("Not reachable"));
        // The messaging step's exception is shown with its class name and message.
        assertTrue(red.toString(), red.contains("IllegalArgumentException occurred: Username must not be null or empty"));
        assertTrue(red.toString(), red.contains("Network unreachable. Abort call diagnose"));
        assertFalse(shown.contains("Testing call.."));
        // Logs were declined, so the upload has no attachment part.
        assertFalse(server.diagnoses.get("alice").get(0).contains("name=\"attachment\""));

        // a fixed extension whose account the registrar refuses
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // With a fixed extension stored, the report shows that extension's SIP address instead of
        // "No fixed extension".
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_FIXED_EXTENSION, "201").apply();
        LinphoneManager.createAndStart(app).login("201", "", "127.0.0.1", true);
        screen = openDiagnose().get();
        shown = runDiagnose(screen, false);
        red = redLines(screen);
        // The network info set above is a connected Wi-Fi network, so the network step now passes.
        assertTrue(shown, shown.contains("Reachable via Wi-Fi."));
        assertTrue(shown, shown.contains("sip:201@127.0.0.1"));
        assertTrue(red.toString(), red.contains("Registration failed"));
        assertTrue(red.toString(), red.contains("Abort call diagnose"));
        assertFalse(shown.contains("Testing call.."));
    }

    @Test
    public void withoutALogsFolderOrARegistrationAnswerTheDiagnoseStillEnds() throws Exception {
        // a fixed extension the engine holds no account for: refreshing it brings no answer
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_FIXED_EXTENSION, "201").apply();
        DiagnoseActivity screen = openDiagnose().get();
        // The logs folder under the app's files directory is removed after the screen opens and
        // before the diagnosis starts.
        File logs = new File(app.getFilesDir(), "logs");
        // File.delete removes only an empty directory, so the files inside go first; a missing
        // folder gives an empty array and nothing is deleted.
        for (File log : logs.exists() ? logs.listFiles() : new File[0]) log.delete();
        logs.delete();
        screen.findViewById(R.id.btnDiagnose).performClick();
        TestApp.waitFor(() -> "Attach Logs?".equals(title(ShadowAlertDialog.getLatestAlertDialog())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // a second of the clock goes by at each look
        TestApp.waitFor(() -> {
            // Each poll moves the paused system clock on by a second, so any wait in the diagnosis
            // measured on that clock can run out and let the screen finish.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            return screen.isFinishing();
        });
        String shown = ((TextView) screen.findViewById(R.id.tvDiagnose)).getText().toString();
        // A missing value is printed as "<null>" and the report carries on.
        assertTrue(shown, shown.contains("<null>"));
        assertTrue(redLines(screen).toString(), redLines(screen).contains("Abort call diagnose"));
        // Even so the report is uploaded whole, closing line included.
        assertTrue(server.diagnoses.get("alice").get(0).contains("Diagnose finished"));
    }

    @Test
    public void aReportThatCouldNotBeSentIsKeptAndOfferedAgain() throws Exception {
        // An unsent report kept in the diagnose screen's own preferences file, under the key
        // "Diagnose".
        app.getSharedPreferences(DiagnoseActivity.class.getName(), Context.MODE_PRIVATE).edit()
                .putString("Diagnose", "<html><body>earlier report</body></html>").apply();
        // With the REST server stopped, the upload attempt fails.
        server.stop();
        DiagnoseActivity screen = openDiagnose().get();
        // On start the screen finds the kept report and offers it in a dialog titled
        // "Information".
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Information", title(offer));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("The diagnosis report could not be sent; it will be offered again next time."));
        // A failed send leaves the stored report exactly as it was, so it is offered again.
        assertEquals("<html><body>earlier report</body></html>",
                app.getSharedPreferences(DiagnoseActivity.class.getName(), Context.MODE_PRIVATE).getString("Diagnose", ""));

        // Opening alone is enough: the offer appears as soon as the screen starts.
        openDiagnose();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A removed key would give the null default; "" means the key now holds an empty string,
        // and no report is offered.
        assertEquals("", app.getSharedPreferences(DiagnoseActivity.class.getName(), Context.MODE_PRIVATE).getString("Diagnose", null));
    }
}
