package unnamed;

/** Every week, on the listed days. */
public class WeeklyRecurrence extends Recurrence {
    public String[] days = new String[0];
}
