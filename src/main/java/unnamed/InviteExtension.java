/*
 * Serializes a group invite as a Smack extension element in one of two forms, chosen by the
 * constructor. The participant form nests one participant element per map entry under a crosssite
 * attribute. The room form is an empty element with room, message and domain attributes. Both
 * forms go through the private constructor and leave the other form's fields null.
 */
package unnamed;

import java.util.Map;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * The group invite that goes with a new room's first message and with each participant's personal
 * invite: either the participants (JID to domain key) or the room, the room message and the invited
 * user's domain key.
 */
public class InviteExtension implements ExtensionElement {
    public static final String ELEMENT = "invite";
    public static final String NAMESPACE = "urn:welsanor:messaging:group";

    public enum Type { INVITE }

    private final Type type;
    private final Map<String, String> participants;
    private final boolean hasDomains;
    private final String roomJid;
    private final String messageId;
    private final String domain;

    public InviteExtension(Type type, Map<String, String> participants, boolean hasDomains) {
        this(type, participants, hasDomains, null, null, null);
    }

    public InviteExtension(Type type, String roomJid, String messageId, String domain) {
        this(type, null, false, roomJid, messageId, domain);
    }

    private InviteExtension(Type type, Map<String, String> participants, boolean hasDomains, String roomJid,
                            String messageId, String domain) {
        this.type = type;
        this.participants = participants;
        this.hasDomains = hasDomains;
        this.roomJid = roomJid;
        this.messageId = messageId;
        this.domain = domain;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public XmlStringBuilder toXML(String enclosingNamespace) {
        XmlStringBuilder xml = new XmlStringBuilder(this, enclosingNamespace);
        xml.attribute("type", type.name().toLowerCase());
        // optAttribute skips null values, so the participant form writes none of these three.
        xml.optAttribute("room", roomJid);
        xml.optAttribute("message", messageId);
        xml.optAttribute("domain", domain);
        // A null map selects the empty-element form, so the crosssite flag is written only
        // together with participants.
        if (participants == null) {
            return xml.closeEmptyElement();
        }
        xml.attribute("crosssite", hasDomains).rightAngleBracket();
        // For {"a@x": "k1"} with hasDomains true, this writes crosssite="true" and then
        // participant jid="a@x" domain="k1", in the map's iteration order.
        for (Map.Entry<String, String> p : participants.entrySet()) {
            xml.halfOpenElement("participant").attribute("jid", p.getKey()).attribute("domain", p.getValue())
                    .closeEmptyElement();
        }
        return xml.closeElement(this);
    }
}
