/*
 * Collects a name and a number and hands them to the view model, which writes the contact. The
 * view model factory must be injected before any lifecycle code runs. The save runs only once the
 * write-contacts permission is granted: the first tap without it asks for the permission, and a
 * grant re-runs the save.
 */
package com.welsanor.contacts.refactor.edit;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.welsanor.contacts.R;

import dagger.android.AndroidInjection;

/**
 * Adds a contact with a name and a number to the phone's contacts. The application's component
 * hands it its view model factory (see {@link ContactEditorModule}).
 */
public class ContactEditorActivity extends AppCompatActivity {
    private static final int REQUEST_WRITE_CONTACTS = 1;

    public ViewModelProvider.Factory viewModelFactory;
    private ContactEditorViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so that viewModelFactory is set before the view
        // model is created below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_editor);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ContactEditorViewModel.class);
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    private void save() {
        // Without the permission, nothing is written. The request's result comes back in
        // onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.WRITE_CONTACTS}, REQUEST_WRITE_CONTACTS);
            return;
        }
        String name = ((EditText) findViewById(R.id.name)).getText().toString().trim();
        String number = ((EditText) findViewById(R.id.number)).getText().toString().trim();
        // The inputs are trimmed, so whitespace-only fields count as empty. When both are empty,
        // the view model refuses the save and the long "not saved" message appears.
        if (viewModel.save(getContentResolver(), name, number)) {
            Toast.makeText(this, R.string.contact_saved, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.contact_not_saved, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted. A denial leaves the screen
        // open without saving.
        if (requestCode == REQUEST_WRITE_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            save();
        }
    }
}
