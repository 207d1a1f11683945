package com.welsanor.settings.number.status;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the screen that shows the user's numbering-plan statuses; the app names its own. */
public abstract class FrsipStatusActivity extends AppCompatActivity {
}
