package unnamed;

import java.util.List;

/** Answer of a ScheduleRepository request; errors say whether the user lacks the permission. */
public interface ScheduleCallback {
    void onError(boolean permissionError, String errorMsg);

    void onSchedules(List<? extends Schedule> schedules, int type);
}
