package unnamed;

import java.util.ArrayList;

/**
 * The status being looked at, shared by the status list, the steps editor and the step detail.
 */
public class StatusSelection {
    public static Status selectedStatus;
    public static Status newStatus;
    public static String selectedStatusName;
    public static ArrayList<StatusStep> selectedSteps;
    /** A status made in the app and not yet on the server: saving adds it. */
    public static boolean isNewStatus;
    /** True while the status is unchanged since it was opened or saved. */
    public static boolean openExistingSteps;
}
