/*
 * Lists the user's statuses from StatusFragment.statusList and hands one to the status editor
 * through static fields. Tapping a row puts a copy of that status in editedStatus, with its list
 * position in editedCounter, and sets editing. The add button appends a blank Status to the shared
 * list itself, points editedCounter at it and sets adding. Both then open
 * NavigationTarget.FRSIPSTATUSEDITOR, whose StatusEditorFragment reads these fields, so they must
 * be set before that screen is shown. The label and the list adapter are built in onResume, so
 * they refresh each time the screen comes back.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import welsanor.com.root.R;

import java.util.ArrayList;

import org.linphone.RootMainActivity;

/**
 * Static fields carry the choice over to the editor; this class sets adding and editing as a pair
 * and never makes both true.
 */
public class StatusManagerFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static boolean adding;
    /**
     * Cleared in onDestroy.
     */
    public static Status editedStatus;
    public static boolean editing;
    /**
     * Position of the edited status in StatusFragment.statusList: the tapped row, or for a new
     * status the index it was appended at, e.g. 3 for a list that held three.
     */
    public static int editedCounter = 0;
    public static boolean statusModified;

    public View rootView;
    public ArrayAdapter<Status> statusAdapter;
    public Typeface typeface;
    public TextView statusNowLabel, addStatusButton, backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = inflater.inflate(R.layout.activity_status_manager_new, container, false);
        backButton = (TextView) rootView.findViewById(R.id.back);

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // On a tablet layout a second entry is popped as well, leaving both this
                    // screen and the one beneath it.
                    getParentFragmentManager().popBackStack();
                    if (((RootMainActivity) getActivity()).isTabletLayout()) {
                        getParentFragmentManager().popBackStack();
                    }
                }
            });
        }
        addStatusButton = (TextView) rootView.findViewById(R.id.addStatus);
        if (addStatusButton != null) {
            addStatusButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // With no loaded list there is nothing to add to, so the tap does nothing.
                    if (StatusFragment.statusList == null) {
                        return;
                    }

                    editedStatus = new Status();
                    editedCounter = StatusFragment.statusList.size();
                    // The blank status joins the shared list at once, before the editor has saved
                    // anything.
                    StatusFragment.statusList.add(editedStatus);

                    // statusAdapter stays null until onResume has found a non-empty list.
                    if (statusAdapter != null) {
                        statusAdapter.notifyDataSetChanged();
                    }

                    adding = true;
                    editing = false;
                    ((RootMainActivity) getActivity())
                            .showScreen(NavigationTarget.FRSIPSTATUSEDITOR, null, false);
                }
            });
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        editedStatus = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        statusNowLabel = (TextView) rootView.findViewById(R.id.which_status_now);
        // The label is filled only when a current status name is known; otherwise it keeps its
        // layout text.
        if (StatusFragment.currentStatusName.length() > 0) {
            String statusStartString = String.format(
                    getString(R.string.which_status_text_one),
                    AccountSettings.getDisplayName(getActivity())
            );

            String statusFinishString = String.format(
                    getString(R.string.which_status_text_two),
                    StatusFragment.currentStatusName
            );

            // The two formatted halves are joined with no separator, so any space between them
            // must come from the string resources.
            String statusBind = statusStartString + statusFinishString;

            statusNowLabel.setText(statusBind);
            statusNowLabel.setTextColor(Color.rgb(0,208,247));
        }

        typeface = Typeface.createFromAsset(getResources().getAssets(), "arial.ttf");
        statusNowLabel.setTypeface(typeface);
        backButton.setTypeface(typeface);
        addStatusButton.setTypeface(typeface);
        ((TextView) rootView.findViewById(R.id.helpLabel)).setTypeface(typeface);

        ListView list = (ListView) rootView.findViewById(R.id.statusListNew);
        ArrayList<Status> values = StatusFragment.statusList;

        // With no statuses no adapter is made, so the list stays empty, rows get no click listener
        // and the settings menu is not selected.
        if (values == null || values.size() < 1) {
            return;
        }

        // The adapter wraps the shared list itself, so statuses added to statusList appear after
        // notifyDataSetChanged; each row shows Status.toString, which is its name.
        statusAdapter =
                new ArrayAdapter<Status>(
                        getActivity(),
                        R.layout.simple_list_item, R.id.text1,
                        values
                ) {
                    @Override
                    public View getView(int pos, View view, ViewGroup parent) {
                        view = super.getView(pos, view, parent);
                        TextView text = (TextView) view.findViewById(R.id.text1);
                        // Every row gets the same Arial typeface loaded above.
                        text.setTypeface(typeface);
                        return view;
                    }
                };

        list.setOnItemClickListener(this);

        if (statusAdapter != null) {
            list.setAdapter(statusAdapter);
        }

        if (StatusFragment.statusList != null) {
            ((RootMainActivity) getActivity()).selectSettingsMenu();
        }
    }

    @Override
    public void onItemClick(
            AdapterView<?> adapterView,
            View view,
            int pos,
            long rowId
    ) {
        Status status = (Status) adapterView.getItemAtPosition(pos);
        // A copy, so edits to its steps in the editor leave the listed status as it is.
        editedStatus = new Status(status);
        editedCounter = pos;

        adding = false;
        editing = true;

        ((RootMainActivity) getActivity())
                .showScreen(NavigationTarget.FRSIPSTATUSEDITOR, null, false);
    }
}
