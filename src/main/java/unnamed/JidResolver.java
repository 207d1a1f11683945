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
            EntityBareJid d = JidCreate.entityBareFrom(roomIdWithDomain);
            Intrinsics.checkNotNullExpressionValue(d, "entityBareFrom(...)");
            return d;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Jid toJid(String targetId) {
        try {
            Intrinsics.checkNotNullParameter(targetId, "targetId");
            Jid i = JidCreate.from(targetId);
            Intrinsics.checkNotNullExpressionValue(i, "from(...)");
            return i;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Resourcepart toAddress(String targetId) {
        try {
            Intrinsics.checkNotNullParameter(targetId, "targetId");
            Resourcepart ck = Resourcepart.from(targetId);
            Intrinsics.checkNotNullExpressionValue(ck, "from(...)");
            return ck;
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
        throw (T) thrown;
    }
}
