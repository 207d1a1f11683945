package org.linphone.core;

/** Stand-in for the SIP engine's registration states (see Core). */
public enum RegistrationState {
    None, Progress, Ok, Cleared, Failed
}
