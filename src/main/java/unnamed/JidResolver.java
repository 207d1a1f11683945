/*
 * Converts strings into jxmpp address types and tests whether an address names a conference
 * service. The three parsers reject null input, then call jxmpp and rethrow any parse failure
 * unchanged through sneakyThrow, so callers get jxmpp's exceptions without a throws clause.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

public final class JidResolver {
    public static final JidResolver INSTANCE = new JidResolver();

    public static EntityBareJid toRoomBareJid(String roomIdWithDomain) {
        try {
            Intrinsics.checkNotNullParameter(roomIdWithDomain, "roomIdWithDomain");
            EntityBareJid jid = JidCreate.entityBareFrom(roomIdWithDomain);
            Intrinsics.checkNotNullExpressionValue(jid, "entityBareFrom(...)");
            return jid;
        } catch (Throwable thrown) {
            // The throw is only there so the compiler knows this path never returns; sneakyThrow
            // throws first.
            throw sneakyThrow(thrown);
        }
    }

    public static Jid toJid(String targetId) {
        try {
            Intrinsics.checkNotNullParameter(targetId, "targetId");
            Jid jid = JidCreate.from(targetId);
            Intrinsics.checkNotNullExpressionValue(jid, "from(...)");
            return jid;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Resourcepart toResourcepart(String targetId) {
        try {
            Intrinsics.checkNotNullParameter(targetId, "targetId");
            Resourcepart resource = Resourcepart.from(targetId);
            Intrinsics.checkNotNullExpressionValue(resource, "from(...)");
            return resource;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isConferenceJid(Jid jid) {
        Intrinsics.checkNotNullParameter(jid, "");
        return StringsKt.contains(jid, "@conference", false);
    }

    public static boolean isConferenceJid(String jid) {
        Intrinsics.checkNotNullParameter(jid, "");
        return StringsKt.contains(jid, "@conference", false);
    }

    // Rethrows any exception from the parsers unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the original exception
        // escapes.
        throw (T) thrown;
    }
}
