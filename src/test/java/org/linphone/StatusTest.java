package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.status.StatusServer;
import unnamed.AccountSettings;
import unnamed.StatusFragment;
import unnamed.StatusStepsFragment;
import welsanor.com.root.R;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    private final RootApplication app = (RootApplication) RuntimeEnvironment.getApplication();
    private StatusServer server;
    private RootMainActivity main;

    @Before
    public void setUp() throws Exception {
        Providers.installFromManifest();
        server = new StatusServer(StatusServer.PORT, Map.of("ann", "secret"));
        AccountSettings.prefs(app).edit().putString(AccountSettings.KEY_USERNAME, "ann")
                .putString(AccountSettings.KEY_PASSWORD, "secret")
                .putString(AccountSettings.KEY_SERVER_ADDRESS, "127.0.0.1").apply();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestApp.resetPicasso();
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The main screen's "Statuses" entry, once the list came from the server. */
    private StatusFragment openStatuses(int rows) throws Exception {
        main = Robolectric.buildActivity(RootMainActivity.class).setup().get();
        main.findViewById(R.id.statuses).performClick();
        StatusFragment f = (StatusFragment) shown();
        TestApp.waitFor(() -> f.statusListView.getAdapter() != null && f.statusListView.getChildCount() == rows);
        return f;
    }

    /** Waits for a dialog showing message, and returns it. */
    private static AlertDialog dialog(String message) throws Exception {
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View v) {
        return Screens.visibleTexts(v);
    }

    @Test
    public void listsStatusesAndActivatesOne() throws Exception {
        StatusFragment f = openStatuses(2);
        assertEquals("ann, your current status is Available.", f.statusText.getText().toString());
        ListView list = f.statusListView;
        assertTrue(texts(list).containsAll(List.of("Available", "Do not disturb")));

        list.performItemClick(list.getChildAt(1), 1, 1);
        press(dialog("The status was activated."), DialogInterface.BUTTON_POSITIVE);
        assertEquals("yes", server.find("ann", "Do not disturb").active);
        assertEquals("no", server.find("ann", "Available").active);
        assertEquals("ann, your current status is Do not disturb.", f.statusText.getText().toString());
    }
}
