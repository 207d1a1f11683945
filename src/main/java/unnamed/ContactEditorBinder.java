package unnamed;

import com.welsanor.contacts.refactor.edit.ContactEditorActivity;

public final class ContactEditorBinder {
    public static void setEditorState(ContactEditorActivity activity, ViewModelLookup.Factory value) {
        activity.viewModelFactory = value;
    }
}
