package com.welsanor.contacts.refactor.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.welsanor.contacts.R;

import dagger.android.AndroidInjection;
import unnamed.ContactsFragment;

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
    }
}
