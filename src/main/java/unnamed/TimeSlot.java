package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A timeslot of the user's, as the status server keeps it: when it applies, in its details. */
public class TimeSlot {
    public String name = "";
    public String id = "";
    public String ownerType = "";
    public String description = "";
    public List<TimeSlotDetail> details = new ArrayList<TimeSlotDetail>();

    @Override
    public String toString() {
        return name;
    }
}
