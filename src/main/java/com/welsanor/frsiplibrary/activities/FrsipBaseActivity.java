package com.welsanor.frsiplibrary.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own screens. A screen names its layout in getLayoutId(); 0 means the screen's
 * own default layout.
 */
public abstract class FrsipBaseActivity extends AppCompatActivity {

    public int getLayoutId() {
        return 0;
    }
}
