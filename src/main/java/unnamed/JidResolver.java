package unnamed;

public final class JidResolver {
    public static final JidResolver INSTANCE = new JidResolver();

    public final d01 toRoomBareJid(String roomIdWithDomain) {
        try {
            o22.g(roomIdWithDomain, "roomIdWithDomain");
            d01 d = j42.c(roomIdWithDomain);
            o22.f(d, "entityBareFrom(...)");
            return d;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final i42 toJid(String targetId) {
        try {
            o22.g(targetId, "targetId");
            i42 i = j42.h(targetId);
            o22.f(i, "from(...)");
            return i;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final ck3 toAddress(String targetId) {
        try {
            o22.g(targetId, "targetId");
            ck3 ck = ck3.b(targetId);
            o22.f(ck, "from(...)");
            return ck;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean isConferenceJid(i42 jid) {
        o22.g(jid, "");
        return StringUtils2.B(jid, "@conference", false, 2, null);
    }

    public final boolean isConferenceJid(String jid) {
        o22.g(jid, "");
        return StringUtils2.B(jid, "@conference", false, 2, null);
    }

    // Rethrows any exception from the parsers unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
