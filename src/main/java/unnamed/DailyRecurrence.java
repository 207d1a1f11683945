package unnamed;

/** Every day. */
public class DailyRecurrence extends Recurrence {
}
