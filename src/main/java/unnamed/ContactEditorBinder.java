/*
 * Stores the given view-model factory straight into the activity's viewModelFactory field,
 * replacing any earlier value.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.welsanor.contacts.refactor.edit.ContactEditorActivity;

public final class ContactEditorBinder {
    public static void setViewModelFactory(ContactEditorActivity activity, ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }
}
