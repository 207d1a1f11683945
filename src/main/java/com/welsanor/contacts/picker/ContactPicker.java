package com.welsanor.contacts.picker;

import java.util.Map;

/**
 * Picking a person to reach: the screens that list people hand the pick to a listener.
 */
public final class ContactPicker {
    private ContactPicker() {
    }

    public interface ContactPickerListener {
        /**
         * A row was picked: a name (or, for an active call, its SIP Call-ID) with its numbers, each
         * with a label ("" for none).
         */
        void showTransferChoices(String nameOrCallId, Map<String, String> numberToLabel, boolean isActiveCall);
    }
}
