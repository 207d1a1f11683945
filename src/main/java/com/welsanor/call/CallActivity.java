package com.welsanor.call;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welsanor.call.service.FrsipCallService;

import unnamed.Logger;

/**
 * Base of the screens shown during a call: it keeps the call service running while they are open.
 */
public abstract class CallActivity extends AppCompatActivity {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, getServiceClass()));
    }
}
