package com.welsanor.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/** A row that opens something when tapped. */
public class NormalPreference extends Preference {
    public NormalPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
