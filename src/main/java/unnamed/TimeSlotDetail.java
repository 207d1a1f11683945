package unnamed;

/** One period of a timeslot: a name, a description and how it recurs. */
public class TimeSlotDetail {
    public String name = "";
    public String description = "";
    public Recurrence recurrence;
}
