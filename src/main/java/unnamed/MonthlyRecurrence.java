package unnamed;

/** Every month: mode 1 from day days[0] to days[1]; mode 2 on the listed weekdays, the last entry being which of them in the month. */
public class MonthlyRecurrence extends Recurrence {
    public int mode = 1;
    public String[] days = new String[0];
}
