/*
 * Binds the create_conversation layout: inflate builds the view tree without a parent and looks up
 * the two tab bars once, so screens can read them as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import welsanor.com.root.R;

/** The view binding of layout create_conversation (the views the screen binds by field). */
public final class CreateConversationBinding implements ViewBinding {
    private final View root;
    public final TabLayout tlServers;
    public final TabLayout tlContacts;

    private CreateConversationBinding(View root) {
        this.root = root;
        tlServers = root.findViewById(R.id.tlServers);
        tlContacts = root.findViewById(R.id.tlContacts);
    }

    public static CreateConversationBinding inflate(LayoutInflater inflater) {
        // With a null parent, layout params from the root tag are not applied until the caller
        // attaches the root.
        return new CreateConversationBinding(inflater.inflate(R.layout.create_conversation, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
