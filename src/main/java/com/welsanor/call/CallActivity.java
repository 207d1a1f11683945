package com.welsanor.call;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welsanor.call.service.FrsipCallService;

import unnamed.Logger;
import unnamed.PermissionsValidator;

/**
 * Base of the screens shown during a call: it keeps the call service running while they are open.
 */
public abstract class CallActivity extends AppCompatActivity {
    private PermissionsValidator permissionsValidator;

    /** The call controls of a screen, redrawn from the call's current state. */
    public interface CallController {
        void refresh();
    }

    public abstract Class<? extends FrsipCallService> getServiceClass();

    /** This screen's call controls, or null when it has none. */
    public CallController getCallController() {
        return null;
    }

    /** The user left the screen while the call goes on; the call service keeps it. */
    public void handleUserLeave() {
        Logger.info("User left %s during a call", getClass().getSimpleName());
    }

    /** Asks for the permissions of a PermissionChecker code, e.g. 5 for the phone's contacts. */
    public PermissionsValidator getPermissionsValidator() {
        return permissionsValidator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, getServiceClass()));
        Fragment validator = getSupportFragmentManager().findFragmentByTag(PermissionsValidator.fragmentTag());
        if (validator == null) {
            validator = PermissionsValidator.newInstance();
            getSupportFragmentManager().beginTransaction().add(validator, PermissionsValidator.fragmentTag()).commitNow();
        }
        permissionsValidator = (PermissionsValidator) validator;
    }
}
