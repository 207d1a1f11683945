package org.linphone;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welsanor.call.CallActivity;
import com.welsanor.call.CallEvents;
import com.welsanor.call.CallUtils;
import com.welsanor.call.LinphoneManager;
import com.welsanor.call.service.FrsipCallService;
import com.welsanor.frsiplibrary.applications.FrsipApplication;

import org.linphone.core.Call;

import unnamed.CallLookup;
import welsanor.com.root.R;

/**
 * The in-call screen: who is called, the call's state, hang-up and transfer. A consultative
 * transfer chosen on the transfer screen comes back here, and the consultation call is placed.
 */
public class RootCallActivity extends CallActivity implements CallEvents.CallStateListener {
    /** The SIP Call-ID of the shown call; the transfer screen reads the same key. */
    public static final String EXTRA_CALL_ID = "com.welsanor.call.transfer.TransferActivity.CALL_ID";
    private static final int REQUEST_TRANSFER = 1;
    private static final int RESULT_CONSULTATE = 5;

    private Call call;
    /** The call shown before the consultation call, gone back to when that ends. */
    private Call previous;
    private final CallController controller = this::showCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        call = CallLookup.findCallById(LinphoneManager.getCore(), getIntent().getStringExtra(EXTRA_CALL_ID));
        if (call == null) {
            finish();
            return;
        }
        findViewById(R.id.hang_up).setOnClickListener(v -> call.terminate());
        findViewById(R.id.transfer).setOnClickListener(v -> startActivityForResult(new Intent()
                .setClassName(this, "com.welsanor.call.transfer.TransferCallActivity")
                .putExtra(EXTRA_CALL_ID, call.getCallLog().getCallId()), REQUEST_TRANSFER));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinphoneManager.addListener(this);
        controller.refresh();
    }

    @Override
    protected void onPause() {
        LinphoneManager.removeListener(this);
        super.onPause();
    }

    @Override
    public void onCallStateChanged(Call changed, Call.State state, String message) {
        if (changed == call) {
            controller.refresh();
        }
    }

    /** Shows the call; once it has ended, the call shown before it or else another call still up, or closes the screen when none is left. */
    private void showCall() {
        if (call.getState() == Call.State.End || call.getState() == Call.State.Released
                || CallLookup.findCallById(LinphoneManager.getCore(), call.getCallLog().getCallId()) == null) {
            Call ended = call;
            for (Call other : LinphoneManager.getCore().getCalls()) {
                if (other != ended && other.getState() != Call.State.End && other.getState() != Call.State.Released
                        && (call == ended || other == previous)) {
                    call = other;
                }
            }
            if (call == ended) {
                finish();
                return;
            }
        }
        ((TextView) findViewById(R.id.call_name)).setText(CallUtils.getCallDisplayName((FrsipApplication) getApplication(), call));
        ((TextView) findViewById(R.id.call_state)).setText(call.getState().name());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TRANSFER && resultCode == RESULT_CONSULTATE) {
            Call consultation = LinphoneManager.getInstance().newOutgoingCall(
                    data.getStringExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_TO_NUMBER"));
            if (consultation != null) {
                previous = call;
                call = consultation;
            }
        }
    }

    @Override
    public CallController getCallController() {
        return controller;
    }

    @Override
    public Class<? extends FrsipCallService> getServiceClass() {
        return CallUtils.getInstance().getCallServiceClass();
    }
}
