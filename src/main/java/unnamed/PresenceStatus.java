package unnamed;

/** A presence status the numbering plan offers. */
public class PresenceStatus {
    private final String name;

    public PresenceStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
