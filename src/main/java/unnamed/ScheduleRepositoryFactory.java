package unnamed;

import android.content.Context;

/**
 * Picks where the numbering plan (schedules, numbers, presence statuses) is read and written:
 * the REST server when the HTTP numbering plan is in use, with the server's time zone offset.
 */
public class ScheduleRepositoryFactory {
    public static final Holder holder = new Holder();
    public final boolean httpNumberingPlan;
    public final int serverTzOffset;

    private ScheduleRepositoryFactory(boolean httpNumberingPlan, int serverTzOffset) {
        this.httpNumberingPlan = httpNumberingPlan;
        this.serverTzOffset = serverTzOffset;
    }

    public static class Holder {
        public ScheduleRepositoryFactory getInstance(Context context, boolean httpNumberingPlan, int serverTzOffset) {
            return new ScheduleRepositoryFactory(httpNumberingPlan, serverTzOffset);
        }
    }
}
