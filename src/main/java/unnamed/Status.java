package unnamed;

import java.util.ArrayList;

/**
 * One of the user's statuses on the status server: its flags ("yes"/"no") and its steps, in order.
 */
public class Status {
    public String name = "";
    public String active = "no";
    public String removable = "yes";
    public String viewable = "yes";
    public String editable = "yes";
    public ArrayList<StatusStep> steps = new ArrayList<StatusStep>();

    public Status() {
    }

    /** A copy whose steps can be edited without touching the original's. */
    public Status(Status other) {
        name = other.name;
        active = other.active;
        removable = other.removable;
        viewable = other.viewable;
        editable = other.editable;
        for (StatusStep step : other.steps) {
            steps.add(new StatusStep(step));
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
