/*
 * Lists the SIP engine's calls that are still under way, leaving out the call being transferred,
 * and hands the chosen one to the picker listener for an attended transfer. The constructor
 * registers the presenter with the tab view. start() rebuilds the calls list and the rows
 * together, so a row's position indexes the same call in calls. A click reads that call's Call-ID
 * and passes it to showTransferChoices with an empty number map and true.
 */
package unnamed;

import android.content.Context;

import com.welsanor.call.CallUtils;
import com.welsanor.contacts.picker.ContactPicker;
import com.welsanor.frsiplibrary.applications.FrsipApplication;

import org.linphone.core.Call;
import org.linphone.core.Core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The transfer screen's "active calls" tab: the other calls under way, for an attended transfer.
 */
public class ActiveCallsPresenter implements TransferTabFragment.Presenter {
    private final Context context;
    private final TransferTabFragment view;
    private final Core core;
    private final String callId;
    private final ContactPicker.ContactPickerListener listener;
    /**
     * Parallel to the rows last shown: entry i is the call behind row i, refilled by each start().
     */
    private final List<Call> calls = new ArrayList<>();

    public ActiveCallsPresenter(Context context, TransferTabFragment view, Core core, String callId,
                                ContactPicker.ContactPickerListener listener) {
        this.context = context;
        this.view = view;
        this.core = core;
        this.callId = callId;
        this.listener = listener;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        calls.clear();
        List<String> rows = new ArrayList<>();
        // Skips the call being transferred, matched by Call-ID, and any call already ended or
        // released; with calls A (this one), B connected and C ended, only B is listed.
        for (Call call : core.getCalls()) {
            if (!call.getCallLog().getCallId().equals(callId) && call.getState() != Call.State.End
                    && call.getState() != Call.State.Released) {
                calls.add(call);
                rows.add(CallUtils.getCallDisplayName((FrsipApplication) context.getApplicationContext(), call));
            }
        }
        view.showRows(rows);
    }

    @Override
    public void onRowClicked(int position) {
        // The position indexes the list built by the latest start(), so a click after the calls
        // change still maps to the list as it was then.
        listener.showTransferChoices(calls.get(position).getCallLog().getCallId(), new LinkedHashMap<>(), true);
    }
}
