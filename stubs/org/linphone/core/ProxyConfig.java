package org.linphone.core;

/** Stand-in for the SIP engine's account: identity, password, whether it registers, and its registration state (see Core). */
public class ProxyConfig {
    private final Address identityAddress;
    private final String password;
    private final boolean register;
    volatile RegistrationState state = RegistrationState.None;

    public ProxyConfig(Address identityAddress, String password, boolean register) {
        this.identityAddress = identityAddress;
        this.password = password;
        this.register = register;
    }

    public Address getIdentityAddress() {
        return identityAddress;
    }

    public String getPassword() {
        return password;
    }

    public boolean registerEnabled() {
        return register;
    }

    public RegistrationState getState() {
        return state;
    }
}
