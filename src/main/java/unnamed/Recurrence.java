package unnamed;

/** When a timeslot period starts and ends in the day ("HH:MM"); the subclasses say on which days. */
public class Recurrence {
    public String startTime = "";
    public String endTime = "";
}
