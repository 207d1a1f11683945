package com.welsanor.settings.timeslot;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the screen that shows the timeslots; the app names its own. */
public abstract class FrsipTimeslotActivity extends AppCompatActivity {
}
