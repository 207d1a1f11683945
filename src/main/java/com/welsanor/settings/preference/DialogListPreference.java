package com.welsanor.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/** A list preference chosen in a dialog. */
public class DialogListPreference extends ListPreference {
    public DialogListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
