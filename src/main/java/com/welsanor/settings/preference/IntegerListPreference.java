package com.welsanor.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/** A list preference whose values are whole numbers, kept as their text. */
public class IntegerListPreference extends ListPreference {
    public IntegerListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
