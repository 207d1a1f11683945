package unnamed;

/**
 * The presence states a user can set, with the code the server knows them by.
 */
public enum PresenceState {
    AVAILABLE(0), OFF_WORK(1), BREAK(2), MEETING(3), VACATION(4);

    private final int value;

    PresenceState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
