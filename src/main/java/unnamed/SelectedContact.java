package unnamed;

import android.content.Context;

import com.welsanor.messaging.crosssite.DomainManager;

/** A contact chosen for a conversation, as its chip shows it. */
public class SelectedContact {
    public final Contact contact;
    public final String name;
    private final boolean crossSite;
    private final boolean localContact;

    public SelectedContact(Context context, Contact contact, boolean localContact) {
        this.contact = contact;
        this.localContact = localContact;
        this.name = contact.getDisplayName(context);
        this.crossSite = !DomainManager.companion.isLocalDomain(context, contact.getDomain(context));
    }

    public String getName() {
        return name;
    }

    /** A contact on a linked server. */
    public boolean isCrossSite() {
        return crossSite;
    }

    /** A contact of the phone, whose picture the phone keeps. */
    public boolean isLocalContact() {
        return localContact;
    }

    /** The picture the phone keeps for the contact. */
    public String getLocalAvatar(Context context) {
        return contact.photoUrl;
    }

    public String getAvatarUrl() {
        return contact.photoUrl;
    }

    public String getExtension() {
        return contact.extension;
    }
}
