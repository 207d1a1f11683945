/*
 * A Smack extension element that writes one subject string as a subject element in
 * InviteExtension's namespace.
 */
package unnamed;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

/** A group's name, sent with its invites. */
public class SubjectExtension implements ExtensionElement {
    public static final String ELEMENT = "subject";
    private final String subject;

    public SubjectExtension(String subject) {
        this.subject = subject;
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
        // escape turns XML special characters into entities, e.g. "A&B" is written as "A&amp;B".
        return new XmlStringBuilder(this, enclosingNamespace).rightAngleBracket().escape(subject).closeElement(this);
    }
}
