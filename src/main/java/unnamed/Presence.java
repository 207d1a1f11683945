package unnamed;

/** A presence: its state code and status text. */
public class Presence {
    private final int state;
    private final String status;

    public Presence(int state, String status) {
        this.state = state;
        this.status = status;
    }

    public int getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }
}
