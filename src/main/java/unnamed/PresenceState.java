package unnamed;

import welsanor.com.root.R;

/**
 * The presence states a user can set, with the code the server knows them by.
 */
public enum PresenceState {
    AVAILABLE(0, R.drawable.available), OFF_WORK(1, R.drawable.offline), BREAK(2, R.drawable.away),
    MEETING(3, R.drawable.busy), VACATION(4, R.drawable.forward);

    private final int value;
    private final int iconRes;

    PresenceState(int value, int iconRes) {
        this.value = value;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getValue() {
        return value;
    }
}
