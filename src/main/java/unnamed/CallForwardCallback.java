package unnamed;

/** Answer of a ScheduleRepository request; errors say whether the user lacks the permission. */
public interface CallForwardCallback {
    void onError(boolean permissionError, String errorMsg);

    void onForwardNumber(String forwardTo);
}
