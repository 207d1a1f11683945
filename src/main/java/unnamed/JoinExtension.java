/*
 * Serializes an empty join element in the same namespace as InviteExtension, carrying the
 * lowercased type name and the room and message attributes.
 */
package unnamed;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/** Tells the user's own devices that it joined a room, with the room message it started. */
public class JoinExtension implements ExtensionElement {
    public static final String ELEMENT = "join";

    public enum Type { JOIN }

    private final Type type;
    private final String roomJid;
    private final String messageId;

    public JoinExtension(Type type, String roomJid, String messageId) {
        this.type = type;
        this.roomJid = roomJid;
        this.messageId = messageId;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return InviteExtension.NAMESPACE;
    }

    @Override
    public XmlStringBuilder toXML(String enclosingNamespace) {
        // For example, JOIN with room "r" and message "m" gives an empty join element with
        // type="join" room="r" message="m".
        return new XmlStringBuilder(this, enclosingNamespace).attribute("type", type.name().toLowerCase())
                .attribute("room", roomJid).attribute("message", messageId).closeEmptyElement();
    }
}
