package org.linphone;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AccountSettings;
import unnamed.AppUtils;
import welsanor.com.root.R;

/**
 * The main screen: it shows who is signed in, and leads to each part of the app.
 */
public class RootMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        refreshHeader();
    }

    /** Shows the signed-in user, or that nobody is signed in. */
    public void refreshHeader() {
        TextView account = findViewById(R.id.account);
        account.setText(AppUtils.isLoggedIn(this)
                ? getString(R.string.signed_in_as, AccountSettings.getUsername(this))
                : getString(R.string.not_signed_in));
    }
}
