package unnamed;

/** Every year, from startMonthDay to endMonthDay ("MM-DD"). */
public class YearlyRecurrence extends Recurrence {
    public String startMonthDay = "";
    public String endMonthDay = "";
}
