package org.linphone.core;

/** Stand-in for the SIP engine's checked error (see Core): a call that cannot be placed. */
public class CoreException extends Exception {
    public CoreException(String message) {
        super(message);
    }
}
