/*
 * Acts as the app's hub. onCreate wires each button either to a separate activity or to a fragment
 * swapped into main_container with a back-stack entry, and the public show methods let hosted
 * fragments open the status, timeslot and priority screens the same way. A local broadcast
 * receiver, registered in onCreate and removed in onDestroy, follows the device sign-out: one
 * broadcast puts up the loader, and a later one takes it down and applies the result.
 * refreshHeader runs on every resume and after a sign-out, so the header matches the sign-in state
 * that other screens left behind.
 */
package org.linphone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welsanor.call.LinphoneManager;
import com.welsanor.call.parking.SpeedDialActivity;
import com.welsanor.call.parking.notify.NotifyActivity;
import com.welsanor.contacts.refactor.edit.ContactEditorActivity;
import com.welsanor.contacts.refactor.view.ContactsActivity;
import com.welsanor.frsiplibrary.applications.FrsipApplication;
import com.welsanor.messaging.v2.create.conversation.CreateConversationActivity;
import com.welsanor.frsiplibrary.applications.FrsipApplication.LogoutType;
import com.welsanor.settings.v2.RootSettingsCategoryActivity;
import com.welsanor.settings.diagnose.DiagnoseActivity;
import com.welsanor.settings.v2.SettingsFragment;

import org.linphone.setup.RootChangePasswordActiveActivity;

import loader.LoaderFragment;
import org.linphone.core.Core;
import unnamed.AccountSettings;
import unnamed.AppUtils;
import unnamed.IntentExtras;
import unnamed.NavigationTarget;
import unnamed.PriorityEditorFragment;
import unnamed.StatusEditorFragment;
import unnamed.StatusFragment;
import unnamed.StatusManagerFragment;
import unnamed.StatusStepsFragment;
import unnamed.TaskCallback;
import unnamed.TimeSlotListFragment;
import unnamed.PermissionsValidator;
import welsanor.com.root.R;

/**
 * The main screen: it shows who is signed in, and leads to each part of the app.
 */
public class RootMainActivity extends AppCompatActivity {
    /**
     * Shared by the add in the receiver's first branch and the lookup in its second; with
     * different tags the loader would stay on screen.
     */
    private static final String LOADER_TAG = "loader";
    /** The screen that each settings category opens in. */
    public final Class<? extends Activity> settingsCategoryClass = RootSettingsCategoryActivity.class;
    /** Asks for permissions on behalf of the screens shown here. */
    public PermissionsValidator permissionsValidator;

    /** Cleared by the screens that handle going back themselves. */
    public boolean isAutoBack = true;
    /** A screen with changes that are still to be saved before leaving it, if any. */
    public Fragment pendingSaveFragment;
    public boolean unsavedChangesConfirmed;
    public boolean unsavedChangesDiscarded;

    /** Shows the loader while the server signs the device out, then acts on the result. */
    private final BroadcastReceiver unregisterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This is the first of two broadcasts. commitNow attaches the loader at once, so the
            // result broadcast can find it by tag even when it arrives right after.
            if (intent.getBooleanExtra(FrsipApplication.KEY_SHOW_LOADER, false)) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.main_container, new LoaderFragment(), LOADER_TAG).commitNow();
                return;
            }
            // A result that comes without an earlier show-loader broadcast finds no loader and
            // simply goes on.
            Fragment loader = getSupportFragmentManager().findFragmentByTag(LOADER_TAG);
            if (loader != null) {
                getSupportFragmentManager().beginTransaction().remove(loader).commitNow();
            }
            // A missing status counts as failure: the toast shows and nothing is logged out
            // locally.
            if (!intent.getBooleanExtra(FrsipApplication.KEY_LOGOUT_STATUS, false)) {
                Toast.makeText(context, R.string.sign_out_failed, Toast.LENGTH_LONG).show();
                return;
            }
            LogoutType type = (LogoutType) intent.getSerializableExtra(FrsipApplication.KEY_LOGOUT_TYPE);
            RootApplication app = (RootApplication) getApplication();
            // The local sign-out runs with false here, where the sign-out button passes true;
            // WIPE_OUT then also clears the stored credentials.
            app.logout(false, type);
            if (type == LogoutType.WIPE_OUT) {
                app.clearCredentials();
            }
            // EXIT closes the screen; any other type, null included, keeps it open and redraws the
            // header.
            if (type == LogoutType.EXIT) {
                finish();
            } else {
                refreshHeader();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.add_contact).setOnClickListener(
                v -> startActivity(new Intent(this, ContactEditorActivity.class)));
        findViewById(R.id.new_conversation).setOnClickListener(v -> startActivity(
                new Intent(this, CreateConversationActivity.class).putExtra(CreateConversationActivity.CONVERSATION_TYPE, 0)));
        findViewById(R.id.statuses).setOnClickListener(v -> show(new StatusFragment(), null));
        // Whatever is typed in call_number, empty text included, goes to the application to open
        // the call screen.
        findViewById(R.id.call).setOnClickListener(v -> ((RootApplication) getApplication()).openCallScreen(this,
                ((EditText) findViewById(R.id.call_number)).getText().toString()));
        findViewById(R.id.contacts).setOnClickListener(
                v -> startActivity(new Intent(this, ContactsActivity.class)));
        // The target is chosen at click time, so signing in elsewhere switches this button from
        // the login screen to change password without recreating the activity.
        findViewById(R.id.account_action).setOnClickListener(v -> startActivity(new Intent(this, AppUtils.isLoggedIn(this)
                ? RootChangePasswordActiveActivity.class : ((RootApplication) getApplication()).getLoginActivityClass())));
        findViewById(R.id.settings).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, new SettingsFragment()).addToBackStack(null).commit());
        findViewById(R.id.speed_dial).setOnClickListener(v -> startActivity(new Intent(this, SpeedDialActivity.class)));
        findViewById(R.id.notify).setOnClickListener(v -> startActivity(new Intent(this, NotifyActivity.class)));
        findViewById(R.id.sign_out).setOnClickListener(
                v -> ((RootApplication) getApplication()).logout(true, LogoutType.NORMAL));
        // Registered here and removed in onDestroy, so sign-out results reach the screen for its
        // whole life, including while it is stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(unregisterReceiver,
                new IntentFilter(FrsipApplication.ACTION_UNREGISTER_DEVICE_BROADCAST));
        // After recreation the fragment manager restores the validator under its tag, and reusing
        // it avoids a second copy. commitNow attaches a new one before anything asks it for
        // permissions.
        Fragment validator = getSupportFragmentManager().findFragmentByTag(PermissionsValidator.fragmentTag());
        if (validator == null) {
            permissionsValidator = PermissionsValidator.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(permissionsValidator, PermissionsValidator.fragmentTag()).commitNow();
        } else {
            permissionsValidator = (PermissionsValidator) validator;
        }
        // Account services start on each creation while a user is signed in; launches while signed
        // out skip them.
        if (AppUtils.isLoggedIn(this)) {
            ((RootApplication) getApplication()).startAccountServices();
        }
        if (getIntent().hasExtra(IntentExtras.getTitleKey())) {
            // A contact picker's way in: the contacts pick, and their result goes back to the asking screen.
            startActivity(new Intent(getIntent()).setClass(this, ContactsActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            // Finishing removes the hub, so both the picker's result and back go to the screen
            // that asked.
            finish();
        }
    }

    /** The settings screen is showing: the title says so. */
    public void selectSettingsMenu() {
        setTitle(R.string.settings);
    }

    /** Starts the echo canceller's measurement and asks the user to keep quiet meanwhile. */
    public void startEchoCalibrationDialog() {
        // With no running core the measurement is skipped, but the dialog still shows.
        Core core = LinphoneManager.getCore();
        if (core != null) {
            core.startEchoCancellerCalibration();
        }
        new AlertDialog.Builder(this).setTitle(R.string.echo_calibration)
                .setMessage(R.string.echo_calibration_running)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The app's name and version. */
    public void showAbout() {
        String version;
        try {
            // If the package info cannot be found, the version is left empty and the dialog still
            // opens.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            version = "";
        }
        // about_text takes the app name and the version as its two format arguments; the neutral
        // button leads on to diagnostics.
        new AlertDialog.Builder(this).setTitle(R.string.about)
                .setMessage(getString(R.string.about_text, getString(R.string.app_name), version))
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton(R.string.diagnose, (d, w) -> startActivity(new Intent(this, DiagnoseActivity.class))).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, picking up a sign-in or sign-out made in another
        // activity.
        refreshHeader();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unregisterReceiver);
        super.onDestroy();
    }

    /** Shows the signed-in user, or that nobody is signed in. */
    public void refreshHeader() {
        boolean loggedIn = AppUtils.isLoggedIn(this);
        TextView account = findViewById(R.id.account);
        account.setText(loggedIn
                ? getString(R.string.signed_in_as, AccountSettings.getUsername(this))
                : getString(R.string.not_signed_in));
        // The sign-out button is removed from the layout while signed out, and account_action's
        // label follows the same state as its click target.
        findViewById(R.id.sign_out).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.account_action)).setText(loggedIn ? R.string.account_change_password : R.string.account_sign_in);
    }

    public boolean isTabletLayout() {
        // Read from a boolean resource, so the answer follows the resource qualifiers of the
        // current configuration.
        return getResources().getBoolean(R.bool.isTablet);
    }

    /** Shows the screen target names over the main screen; back returns to the one before. */
    public void showScreen(NavigationTarget target, Bundle args, boolean clearBackStack) {
        // Popping with null and INCLUSIVE empties the whole back stack, so back from the new
        // screen returns to the main screen itself.
        if (clearBackStack) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // A target without a case here changes nothing beyond the optional clearing.
        switch (target) {
            case STATUSMANAGER:
                show(new StatusManagerFragment(), args);
                break;
            case STEPSACTIVITY:
                show(new StatusStepsFragment(), args);
                break;
            case FRSIPSTATUSEDITOR:
                show(new StatusEditorFragment(), args);
                break;
            case TIMESLOTEDITOR:
                show(new TimeSlotListFragment(), args);
                break;
        }
    }

    /** The status list's "Timeslot priorities": the priority editor, once the timeslots are loaded. */
    public void showPriorities(View button) {
        // The fragment is shown only from onSetupFinished, after launchTask's work; onSetupResult
        // is left empty.
        PriorityEditorFragment.launchTask(this, new TaskCallback() {
            @Override
            public void onSetupResult(Void result) {
            }

            @Override
            public void onSetupFinished() {
                show(new PriorityEditorFragment(), null);
            }
        });
    }

    /** Leaves the current screen for target. */
    public void navigateTo(NavigationTarget target, Bundle args) {
        // The pop is queued before the replace, so the current screen's entry is dropped. With [A,
        // B] on the stack, navigateTo(C) leaves [A, C], and back from C returns to A.
        getSupportFragmentManager().popBackStack();
        showScreen(target, args, false);
    }

    private void show(Fragment fragment, Bundle args) {
        // Null args are allowed and leave the fragment without arguments. Each shown screen gets
        // its own back-stack entry, so back undoes one replace at a time.
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment)
                .addToBackStack(null).commit();
    }
}
