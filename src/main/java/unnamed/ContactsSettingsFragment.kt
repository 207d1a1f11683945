package unnamed

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import welsanor.com.root.R

/** The contacts' order: by first name (0) or last name (1), kept where AppUtils.getContactsOrder reads it. */
class ContactsSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.contacts_preferences)
    }
}
