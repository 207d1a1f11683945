package unnamed;

import androidx.lifecycle.ViewModelProvider;
import com.welsanor.contacts.refactor.edit.ContactEditorActivity;

public final class ContactEditorBinder {
    public static void setEditorState(ContactEditorActivity activity, ViewModelProvider.Factory value) {
        activity.viewModelFactory = value;
    }
}
