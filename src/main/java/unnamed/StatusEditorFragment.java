/*
 * Copies StatusManagerFragment's edited status into the shared StatusSelection state before
 * StatusStepsFragment builds its view, and sends that status to the status server as an XML
 * request. onCreateView must run after the manager has set editedStatus, adding and editing.
 * sendStatusToServer reads the same editedStatus, the isNewStatus flag and
 * StatusStepsFragment.oldStatusName. On success it clears isNewStatus and records the saved name,
 * so a later save of the same status is sent as an update.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.linphone.setup.ProvisioningUtils;

/**
 * The steps editor for the status picked in the override-status list (StatusManagerFragment):
 * a copy of it when editing, a new one when adding.
 */
public class StatusEditorFragment extends StatusStepsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Status status = StatusManagerFragment.editedStatus;
        StatusSelection.selectedStatus = status;
        StatusSelection.selectedStatusName = status.name;
        // selectedSteps is the same list object as status.steps, so step edits made through
        // StatusSelection change editedStatus directly.
        StatusSelection.selectedSteps = status.steps;
        StatusSelection.isNewStatus = StatusManagerFragment.adding;
        StatusSelection.openExistingSteps = StatusManagerFragment.editing;
        // newStatus is set only when adding; when editing, it keeps whatever it held before.
        if (StatusManagerFragment.adding) StatusSelection.newStatus = status;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** Sends the edited status to the status server on server; 0 when it was saved. */
    public static int sendStatusToServer(String server, String user, String password) {
        Status status = StatusManagerFragment.editedStatus;
        String old = StatusStepsFragment.oldStatusName;
        // User, password, names, ring time and other numbers are XML-escaped; active, the index,
        // the deskAndSoft, mobile and callScreening flags and the greeting are appended as they
        // are.
        StringBuilder xml = new StringBuilder("<request><auth><user>" + ProvisioningUtils.escapeXml(user) + "</user><password>" + ProvisioningUtils.escapeXml(password)
                + "</password></auth><action><name>" + (StatusSelection.isNewStatus ? "addMyStatus" : "setMyStatus")
                + "</name><data><myStatus><name>" + ProvisioningUtils.escapeXml(status.name) + "</name>"
                + (StatusSelection.isNewStatus || old.isEmpty() || old.equals(status.name) ? ""
                        : "<oldName>" + ProvisioningUtils.escapeXml(old) + "</oldName>")
                + "<active>" + status.active + "</active>");
        for (StatusStep step : status.steps) {
            xml.append("<step><index>").append(step.index).append("</index><details>");
            // Any value other than "no", ignoring case, is sent as a voicemail step.
            if (step.voicemailSettings.voicemailEnabled.equalsIgnoreCase("no")) {
                xml.append("<dial><ringTime>").append(ProvisioningUtils.escapeXml(step.dialSettings.ringTime))
                        .append("</ringTime><deskAndSoft>").append(step.dialSettings.deskAndSoft)
                        .append("</deskAndSoft><mobile>").append(step.dialSettings.mobile).append("</mobile>");
                // Each extra number becomes its own otherNum element, in list order; an empty list
                // sends none.
                for (String number : step.dialSettings.otherNumbers) {
                    xml.append("<otherNum>").append(ProvisioningUtils.escapeXml(number)).append("</otherNum>");
                }
                xml.append("<callScreening>").append(step.dialSettings.callScreening).append("</callScreening></dial>");
            } else {
                xml.append("<vm><greeting>").append(step.voicemailSettings.greeting).append("</greeting></vm>");
            }
            xml.append("</details></step>");
        }
        xml.append("</myStatus></data></action></request>");
        String reply = CipherUtil.request(server, xml.toString());
        // A null reply, or one without an ok result, gives 1 and leaves the flag and the old name
        // as they were, so a retry sends the same action.
        if (reply == null || !reply.contains("<result>ok</result>")) return 1;
        // Once saved, the status exists on the server, so later saves use setMyStatus and compare
        // names against this one.
        StatusSelection.isNewStatus = false;
        StatusStepsFragment.oldStatusName = status.name;
        return 0;
    }
}
