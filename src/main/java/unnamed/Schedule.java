package unnamed;

/** A numbering-plan schedule: its name, the number it forwards to, and its status number. */
public class Schedule {
    private final String name;
    private final String callForward;
    private final NumberInfo numberInfo;

    public Schedule(String name, String callForward, NumberInfo numberInfo) {
        this.name = name;
        this.callForward = callForward;
        this.numberInfo = numberInfo;
    }

    public String getName() {
        return name;
    }

    public String getCallForward() {
        return callForward;
    }

    public NumberInfo getNumberInfo() {
        return numberInfo;
    }

    /** The number (status) a schedule applies. */
    public static class NumberInfo {
        private final String id;

        public NumberInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
