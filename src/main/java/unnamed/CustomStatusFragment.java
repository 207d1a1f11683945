/*
 * Lets the user type a custom presence text. On save it sets that text on the given view model
 * together with the presence state the view model already holds, then pops the back stack to
 * leave. The view model arrives through the constructor.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import welsanor.com.root.R;

/** Sets a presence text of the user's own, keeping the current presence state. */
public class CustomStatusFragment extends Fragment {
    public final BaseCallForwardViewModel viewModel;

    public CustomStatusFragment(BaseCallForwardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_status, container, false);
        EditText text = view.findViewById(R.id.custom_status_text);
        view.findViewById(R.id.custom_status_save).setOnClickListener(v -> {
            // A blank or whitespace-only text saves nothing and keeps the screen open; the text
            // that is saved is trimmed.
            if (text.getText().toString().trim().isEmpty()) return;
            viewModel.setPresence(new Presence(viewModel.getPresence().getState(), text.getText().toString().trim()));
            getParentFragmentManager().popBackStack();
        });
        return view;
    }
}
