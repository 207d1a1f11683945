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

public class StatusManagerFragment2 extends Fragment implements AdapterView.OnItemClickListener {
    public static boolean adding;
    public static OverrideStatus editedStatus;
    public static boolean editing;
    public static int editedCounter = 0;

    public View rootView;
    public ArrayAdapter<OverrideStatus> statusAdapter;
    public Typeface typeface;
    public TextView statusNowLabel, addStatusButton, backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.j6(savedInstanceState);

        rootView = inflater.inflate(R.layout.activity_status_manager_new, container, false);
        backButton = (TextView) rootView.findViewById(R.id.back);

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    n5().b1();
                    if (((RootMainActivity) a5_2()).isTabletLayout()) {
                        n5().b1();
                    }
                }
            });
        }
        addStatusButton = (TextView) rootView.findViewById(R.id.addStatus);
        if (addStatusButton != null) {
            addStatusButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (TimeSlotStore.statusList == null) {
                        return;
                    }

                    editedStatus = new OverrideStatus();
                    editedCounter = TimeSlotStore.statusList.size();
                    TimeSlotStore.statusList.add(editedStatus);

                    if (statusAdapter != null) {
                        statusAdapter.notifyDataSetChanged();
                    }

                    adding = true;
                    editing = false;
                    ((RootMainActivity) a5_2())
                            .showScreen(ScreenTarget.FRSIPSTATUSEDITOR, null, false);
                }
            });
        }

        return rootView;
    }

    @Override
    public void o6() {
        super.o6();
        editedStatus = null;
    }

    @Override
    public void E6() {
        super.E6();
        statusNowLabel = (TextView) rootView.findViewById(R.id.which_status_now);
        if (TimeSlotStore.currentStatusName.length() > 0) {
            String statusStartString = String.format(
                    getString(R.string.which_status_text_one),
                    AccountSettings.getDisplayName(a5_2())
            );

            String statusFinishString = String.format(
                    getString(R.string.which_status_text_two),
                    TimeSlotStore.currentStatusName
            );

            String statusBind = statusStartString + statusFinishString;

            statusNowLabel.setText(statusBind);
            statusNowLabel.setTextColor(Color.rgb(0,208,247));
        }

        typeface = Typeface.createFromAsset(A5().getAssets(), "arial.ttf");
        statusNowLabel.setTypeface(typeface);
        backButton.setTypeface(typeface);
        addStatusButton.setTypeface(typeface);
        ((TextView) rootView.findViewById(R.id.helpLabel)).setTypeface(typeface);

        ListView list = (ListView) rootView.findViewById(R.id.statusListNew);
        ArrayList<OverrideStatus> values = TimeSlotStore.statusList;

        if (values == null || values.size() < 1) {
            return;
        }

        statusAdapter =
                new ArrayAdapter<OverrideStatus>(
                        a5_2(),
                        R.layout.simple_list_item, R.id.text1,
                        values
                ) {
                    @Override
                    public View getView(int pos, View view, ViewGroup parent) {
                        view = super.getView(pos, view, parent);
                        TextView text = (TextView) view.findViewById(R.id.text1);
                        text.setTypeface(typeface);
                        return view;
                    }
                };

        list.setOnItemClickListener(this);

        if (statusAdapter != null) {
            list.setAdapter(statusAdapter);
        }

        if (TimeSlotStore.statusList != null) {
            ((RootMainActivity) a5_2()).selectSettingsMenu();
        }
    }

    @Override
    public void onItemClick(
            AdapterView<?> adapterView,
            View view,
            int pos,
            long rowId
    ) {
        OverrideStatus status = (OverrideStatus) adapterView.getItemAtPosition(pos);
        editedStatus = new OverrideStatus(status);
        editedCounter = pos;

        adding = false;
        editing = true;

        ((RootMainActivity) a5_2())
                .showScreen(ScreenTarget.FRSIPSTATUSEDITOR, null, false);
    }
}
