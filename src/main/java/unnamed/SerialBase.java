package unnamed;

@tx3(with = v52.class)
public abstract class SerialBase {
    public static final Companion Companion = new Companion(null);

    public SerialBase() {
    }

    public SerialBase(kn0 marker) {
        this();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kn0 marker) {
            this();
        }

        public final s72<SerialBase> serializer() {
            return v52.a_4;
        }
    }

}
