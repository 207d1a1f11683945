package com.welsanor.settings.today.schedule;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the screen that shows today's schedule; the app names its own. */
public abstract class FrsipTodayScheduleActivity extends AppCompatActivity {
}
