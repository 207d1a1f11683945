package org.linphone.core;

/** Stand-in for the SIP engine's address, sip:user@domain with a display name (see Core). */
public class Address {
    private final String username;
    private final String domain;
    private String displayName;

    Address(String username, String domain) {
        this.username = username;
        this.domain = domain;
    }

    public String getUsername() {
        return username;
    }

    public String getDomain() {
        return domain;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String asString() {
        String uri = "sip:" + username + (domain.isEmpty() ? "" : "@" + domain);
        return displayName == null ? uri : "\"" + displayName + "\" <" + uri + ">";
    }
}
