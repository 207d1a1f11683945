package unnamed;

/** Answer of a ScheduleRepository request; errors say whether the user lacks the permission. */
public interface NumberCallback {
    void onError(boolean permissionError, String errorMsg);

    void onNumberReady(String numberId);
}
