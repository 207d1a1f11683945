package com.welsanor.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

/** A text preference whose dialog the screen can also open itself. */
public class EditDialogPreference extends EditTextPreference {
    public EditDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDialog() {
        getPreferenceManager().showDialog(this);
    }
}
