/*
 * Fills the transfer screen's history tab from the SIP engine's call logs and passes a picked
 * entry to the picker listener. start() snapshots the logs and builds one display name per log in
 * the same order, so a row's position indexes that log. A click offers the log's remote user name
 * as the only number to transfer to, with false as the last argument.
 */
package unnamed;

import android.app.Application;

import com.welsanor.call.CallUtils;
import com.welsanor.call.LinphoneManager;
import com.welsanor.contacts.picker.ContactPicker;
import com.welsanor.frsiplibrary.applications.FrsipApplication;

import org.linphone.core.CallLog;
import org.linphone.core.Core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The transfer screen's "call history" tab: the engine's call logs, newest first.
 */
public class CallHistoryPresenter implements TransferTabFragment.Presenter {
    private final Application application;
    private final TransferTabFragment view;
    private final ContactPicker.ContactPickerListener listener;
    private List<CallLog> logs = Collections.emptyList();

    public CallHistoryPresenter(Application application, TransferTabFragment view,
                                ContactPicker.ContactPickerListener listener) {
        this.application = application;
        this.view = view;
        this.listener = listener;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        Core core = LinphoneManager.getCore();
        // With no core yet the list is empty, so the tab shows no rows and there is nothing for a
        // click to index.
        logs = core == null ? Collections.emptyList() : List.of(core.getCallLogs());
        List<String> rows = new ArrayList<>();
        for (CallLog log : logs) {
            rows.add(CallUtils.getAddressDisplayName((FrsipApplication) application, log.getRemoteAddress()));
        }
        view.showRows(rows);
    }

    @Override
    public void onRowClicked(int position) {
        // The position indexes the snapshot taken by the last start().
        CallLog log = logs.get(position);
        // Holds one entry, the remote address's user part as key with an empty string as value;
        // LinkedHashMap keeps the order the listener sees.
        Map<String, String> numbers = new LinkedHashMap<>();
        numbers.put(log.getRemoteAddress().getUsername(), "");
        listener.showTransferChoices(CallUtils.getAddressDisplayName((FrsipApplication) application, log.getRemoteAddress()), numbers, false);
    }
}
