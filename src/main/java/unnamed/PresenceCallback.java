package unnamed;

import java.util.Map;

/** Answer of a ScheduleRepository request; errors say whether the user lacks the permission. */
public interface PresenceCallback {
    void onError(boolean permissionError, String errorMsg);

    void onStatuses(Map<String, ? extends PresenceStatus> statuses);
}
