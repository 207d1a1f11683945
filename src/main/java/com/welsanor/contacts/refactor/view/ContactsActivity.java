package com.welsanor.contacts.refactor.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.welsanor.contacts.R;

import dagger.android.AndroidInjection;
import unnamed.ContactsFragment;
import unnamed.ContactsViewModel;
import unnamed.IntentExtras;
import unnamed.SpeedDialKt;

/** Hosts the contacts screen; the application's component hands it the view model factory. */
public class ContactsActivity extends AppCompatActivity {
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        // The screen is made anew each time: a restored fragment would have no view model factory.
        super.onCreate(null);
        setContentView(R.layout.activity_contacts);
        ContactsFragment fragment = new ContactsFragment();
        fragment.viewModelFactory = viewModelFactory;
        getSupportFragmentManager().beginTransaction().replace(R.id.contacts_container, fragment).commit();
        String title = getIntent().getStringExtra(IntentExtras.getTitleKey());
        if (title != null) {
            // Started as a contact picker: the picked contact's name and number go back as its result.
            setTitle(title);
            getSupportFragmentManager().executePendingTransactions();
            new ViewModelProvider(fragment, viewModelFactory).get(ContactsViewModel.class).setContactChooserListener(contact -> {
                setResult(IntentExtras.getPickedResultCode(), new Intent().putExtra(IntentExtras.getNameKey(), contact.getDisplayName(this))
                        .putExtra(IntentExtras.getNumberKey(), SpeedDialKt.getDisplayNumber(contact)));
                finish();
            });
        }
    }
}
