package unnamed;

/**
 * Which status a timeslot switches to (statusId, the status's name) and its priority. wasAssigned
 * and saved say what the server has, so that only changes are sent.
 */
public class PriorityItem {
    public String timeSlotId = "";
    public String statusId;
    public int priority;
    public boolean assigned;
    public boolean wasAssigned;
    public boolean saved = true;

    public PriorityItem() {
    }

    public PriorityItem(PriorityItem other) {
        timeSlotId = other.timeSlotId;
        statusId = other.statusId;
        priority = other.priority;
        assigned = other.assigned;
        wasAssigned = other.wasAssigned;
        saved = other.saved;
    }
}
