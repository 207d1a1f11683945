package unnamed;

/** Once, from startDate to endDate ("YYYY-MM-DD"). */
public class OnceRecurrence extends Recurrence {
    public String startDate = "";
    public String endDate = "";
}
