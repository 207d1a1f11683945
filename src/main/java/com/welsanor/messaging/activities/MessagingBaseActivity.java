package com.welsanor.messaging.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the messaging screens.
 */
public abstract class MessagingBaseActivity extends AppCompatActivity {
}
