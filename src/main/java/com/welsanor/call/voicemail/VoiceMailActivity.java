/*
 * Shows the number of new voicemails, passed in EXTRA_COUNT, in a single text view built in code
 * without a layout file. When the extra is missing, the screen shows 0.
 */
package com.welsanor.call.voicemail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welsanor.call.R;

/**
 * Opened from the voicemail notification: shows how many new voicemails there are.
 */
public class VoiceMailActivity extends AppCompatActivity {
    public static final String EXTRA_COUNT = "com.welsanor.call.voicemail.VoiceMailActivity.COUNT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView count = new TextView(this);
        // The count is turned into text and formatted into the string resource.
        count.setText(getString(R.string.youve_got_new_voice_mail, String.valueOf(getIntent().getIntExtra(EXTRA_COUNT, 0))));
        setContentView(count);
    }
}
