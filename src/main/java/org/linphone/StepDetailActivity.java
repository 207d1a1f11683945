/*
 * Edits the shared static stepDraft and writes it back into StatusSelection.selectedSteps at the
 * position given by its 1-based index string. onCreate loads the draft into the switches, the ring
 * time field, the greeting spinner and an OtherNumbersAdapter built over the draft's number list,
 * then picks the dial or voicemail panel from the draft's voicemailEnabled flag. Save validates
 * the visible panel, copies the widgets into the draft, replaces the list entry and runs
 * SaveStepTask, which stores the status through StatusStepsFragment or StatusEditorFragment and
 * refetches statuses. The back key does the same copy and replace without running the task. A
 * selected status that is not editable gets hidden or disabled controls.
 */
package org.linphone;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import welsanor.com.root.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountSettings;
import unnamed.DialSettings;
import unnamed.StatusStep;
import unnamed.StatusEditorFragment;
import unnamed.StatusFragment;
import unnamed.StatusSelection;
import unnamed.StatusManagerFragment;
import unnamed.StatusStepsFragment;
import unnamed.VoicemailSettings;

import static unnamed.StatusSelection.selectedSteps;
import static unnamed.StatusStepsFragment.stepDraft;

/**
 * Edits one step of a status, held in the shared static stepDraft. A step is either a dial step or
 * a voicemail step. Which one is decided by the settings panel that is visible when saving or
 * leaving. Every editor here marks the step as changed by setting
 * StatusSelection.openExistingSteps to false.
 */
@SuppressLint("NewApi")
public class StepDetailActivity extends Activity implements OnClickListener {

    /**
     * Regular and bold faces loaded from assets in onCreate; OtherNumbersAdapter also draws its
     * rows with TF.
     */
    public Typeface TF,TF2;

    /**
     * Greeting spinner; when saving, its item id 0, 1 or 2 maps to the greeting "", "busy" or
     * "unavailable".
     */
    public Spinner sp;

    /**
     * True until the first selection callback after onCreate, so that callback is not counted as a
     * user edit.
     */
    public boolean spinnerInit;

	/**
	 * Ring time text; isDialSettingValid requires it to parse as a positive int, and the draft
	 * stores it as text.
	 */
	public EditText ringTimeEditText;
	public SwitchCompat isCallScreeningActiveSwitch;
    /**
     * Together with isMobileSwitch: when both are off, a dial step needs at least one other number
     * to be valid.
     */
    public SwitchCompat isDeskphoneSwicth;
    public SwitchCompat isMobileSwitch;
    /**
     * Starts disabled and is enabled by any edit; DeleteNumberListener and ReplaceNumberListener
     * also enable it through this field.
     */
    public TextView saveButton;
    public TextView discardButton;

    /**
     * Opens the add-number dialog, because this activity is its click listener.
     */
    public Button otherNumbers;

    /**
     * Input field of the latest add-number dialog, rebuilt on each onClick; ReplaceNumberListener
     * reads its text.
     */
    public EditText nums;
    public AlertDialog.Builder alert;

    /**
     * Shows the draft's other numbers; isDialSettingValid counts rows through its adapter.
     */
    public ListView numListView;

    /**
     * Non-cancelable dialog whose OK button both dismisses it and finishes the activity, so
     * confirming the message ends this screen; SaveStepTask shows its result this way.
     */
    public final void showMessage(String message) {
        AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setCancelable(false); // This blocks the 'BACK' button
        ad.setMessage(message);
        ad.setButton(getString(R.string.confirm_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        ad.show();
    }

    /**
     * Valid when the ring time parses as an int above zero and, if deskphone and mobile are both
     * off, the number list has a row. For example "", "abc", "0" and "-5" fail, while "20" with
     * mobile on passes with no numbers; parse errors are caught and count as invalid.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean isDialSettingValid() {
        int ringTimeValue;
        try {
            ringTimeValue = Integer.parseInt(ringTimeEditText.getText().toString());
        } catch (Exception ex) {
            return false;
        }
        if (ringTimeValue <= 0)
            return false;

        // Other numbers matter only with both switches off; a list view without an adapter counts
        // as having none.
        if (!isDeskphoneSwicth.isChecked() && !isMobileSwitch.isChecked()){
            if (numListView.getAdapter() == null)
                return false;
            if (numListView.getAdapter().getCount() < 1)
                return false;
        }

        return true;
    }

    /**
     * Builds a fresh add-number dialog on each click; adding is wired to the negative button and
     * cancelling to the positive one.
     */
    @Override
    public void onClick(View v) {
        // TYPE_CLASS_PHONE asks for a phone keypad, and single line keeps the entry to one line.
        nums = new EditText(this,null);
        nums.setSingleLine(true);
        nums.setInputType(InputType.TYPE_CLASS_PHONE);

        alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.add_number));

        alert.setNegativeButton(getString(R.string.add), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    // Reset first so a previously rejected entry does not affect this one.
                    invalidNum = false;

                    // Spaces are stripped only for this check: "  " is rejected, while " 123 " is
                    // stored with its spaces.
                    if (nums.getText().toString().replace(" ","").length() < 1) {
                        invalidNum = true;

                        AlertDialog ad = new AlertDialog.Builder(StepDetailActivity.this)
                                .create();
                        ad.setCancelable(false); // This blocks the 'BACK' button
                        ad.setMessage(getString(R.string.enter_a_valid_number));
                        ad.setButton(getString(R.string.confirm_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        ad.show();
                    }

                    if (invalidNum) {
                        ((Dialog) dialog).show();
                    } else {
                        dialog.dismiss();
                        StatusSelection.openExistingSteps = false;
                        saveButton.setEnabled(true);
                        discardButton.setEnabled(true);
                        // The adapter wraps this same list, so the new number appears as the last
                        // row after the notify below.
                        stepDraft.dialSettings.otherNumbers.add(nums.getText().toString());
                        ((ArrayAdapter<String>) numListView.getAdapter())
                                .notifyDataSetChanged();
                    }
                } catch (Exception ex) {}

            }
        });

        alert.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.dismiss();
            }
        });

        alert.setView(nums);

        alert.show();

    }

    /**
     * Delegates to the instance showMessage; SaveStepTask calls it with the outer activity.
     */
    public static void showMessage(StepDetailActivity stepDetailActivity, String string) {
        stepDetailActivity.showMessage(string);
    }

    /**
     * Saves off the main thread: onPreExecute disables save, doInBackground stores a result code,
     * and onPostExecute re-enables save and reports, treating 0 as success.
     */
    public class SaveStepTask extends AsyncTask<Void, Void, Void> {

        public boolean saveAllowed;
        public int result;

        @Override
        public Void doInBackground(Void... params) {
            // With no status under edit in StatusManagerFragment the steps are saved as a new
            // status; otherwise the edited status is sent with the account's server address,
            // username and password.
            if (StatusManagerFragment.editedStatus == null) {
                result = StatusStepsFragment.saveStatus(StepDetailActivity.this);
            } else {
                result = StatusEditorFragment.sendStatusToServer(
                        AccountSettings.getServerAddress(StepDetailActivity.this),
                        AccountSettings.getUsername(StepDetailActivity.this),
                        AccountSettings.getPassword(StepDetailActivity.this));
            }
            // Statuses are refetched after either branch, whatever the result.
            StatusFragment.fetchStatuses(StepDetailActivity.this);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            saveButton.setEnabled(true);
            // On success the shared flags mark the status as no longer new and unmodified, with
            // editing on; either message then finishes the screen when confirmed.
            if (result == 0) {
                showMessage(StepDetailActivity.this,
                        getString(R.string.message_add_status_success));
                StatusSelection.isNewStatus = false;
                StatusSelection.openExistingSteps = true;
                StatusManagerFragment.statusModified = false;
                StatusManagerFragment.editing = true;
            } else {
                showMessage(StepDetailActivity.this,
                        getString(R.string.message_add_status_not_success));
            }
        }

        @Override
        public void onPreExecute() {
            saveAllowed = checkSaveAllowed(StepDetailActivity.this);
            saveButton.setEnabled(false);
        }
    }

    public final boolean isSaveAllowed() {
        return true;
    }

    public static boolean checkSaveAllowed(StepDetailActivity stepDetailActivity) {
        return stepDetailActivity.isSaveAllowed();
    }

    /**
     * Requires stepDraft to be set before launch: the earlier null checks only skip loading, but
     * building the number adapter near the end reads stepDraft.dialSettings directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the spinner gets its adapter and first selection, so that selection is
        // ignored.
        spinnerInit = true;

        TF = Typeface.createFromAsset(getAssets(),"arial_narrow.ttf");
        TF2 = Typeface.createFromAsset(getAssets(),"arial_narrow_bold.ttf");

        setContentView(R.layout.activity_step_detail);

        TextView ringTimeText = (TextView) findViewById(R.id.ringTimeLabel);
        ringTimeText.setTypeface(TF);

        TextView callScreenText = (TextView) findViewById(R.id.callScreeningLabel);
        callScreenText.setTypeface(TF);

        TextView mobileText = (TextView) findViewById(R.id.mobileLabel);
        mobileText.setTypeface(TF);

        TextView deskphoneText = (TextView) findViewById(R.id.deskphoneLabel);
        deskphoneText.setTypeface(TF);

        TextView otherNumbersText = (TextView) findViewById(R.id.otherNumberLabel);
        otherNumbersText.setTypeface(TF);

        TextView heading = (TextView) findViewById(R.id.windowHeading);
        heading.setTypeface(TF2);

        Button oNums = (Button) findViewById(R.id.otherNumbers);
        oNums.setTypeface(TF2);

        TextView voicemailHintText = (TextView) findViewById(R.id.voicemailHint);
        voicemailHintText.setTypeface(TF2);

        discardButton = (TextView) findViewById(R.id.discardChangesButton);
        discardButton.setEnabled(false);
        discardButton.setTypeface(TF);

        // hideDiscardOnce hides discard for this launch only and is cleared here; otherwise
        // discard shows and the main layout is pinned to the top centre.
        if (StatusStepsFragment.hideDiscardOnce) {
            discardButton.setVisibility(View.GONE);
            StatusStepsFragment.hideDiscardOnce = false;
        } else {
            discardButton.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) ((LinearLayout) findViewById(R.id.masterStepDetailLayout)).getLayoutParams();
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            ((LinearLayout) findViewById(R.id.masterStepDetailLayout)).setLayoutParams(layoutParams);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (stepDraft != null){
            TextView tv = (TextView) findViewById(R.id.windowHeading);
            // The heading fills step_num_heading with the draft's toString text.
            tv.setText(String.format(getString(R.string.step_num_heading), stepDraft.toString()));
        }

        ringTimeEditText = (EditText) findViewById(R.id.ringTime);
        ringTimeEditText.setTypeface(TF);
        // A tap on the field counts as an edit and enables save, before any text changes.
        ringTimeEditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StatusSelection.openExistingSteps = false;
                saveButton.setEnabled(true);
			}
		});

        final TextView delStepButton = (TextView) findViewById(R.id.delStepButton);
        delStepButton.setTypeface(TF);

        delStepButton.setTypeface(TF);

        // A selected status whose editable flag is anything but "yes", ignoring case, is
        // read-only: delete, discard and save are hidden, and the inputs are disabled further
        // down. With no selected status the screen stays editable.
        if (StatusSelection.selectedStatus != null
                && !StatusSelection.selectedStatus.editable.equalsIgnoreCase("yes"))
            delStepButton.setVisibility(View.GONE);

        if (StatusSelection.selectedStatus != null
                && !StatusSelection.selectedStatus.editable.equalsIgnoreCase("yes"))
            discardButton.setVisibility(View.GONE);

        discardButton.setTypeface(TF);
        // Discard only finishes the activity; widget values are not copied into the draft.
        discardButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                StepDetailActivity.this.finish();
            }
        });

        // For a new status the draft is removed from the list by identity and the rest renumbered,
        // with no editable check.
        delStepButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (StatusSelection.isNewStatus) {
                    selectedSteps.remove(stepDraft);

                    int stepNum = 0;
                    for (StatusStep stepStatus : selectedSteps) {
                        stepNum += 1;
                        stepStatus.index = "" + stepNum;
                    }
                    StepDetailActivity.this.finish();
                    return;
                }

                // For an existing status, deletion needs a selected status whose editable flag is
                // "yes".
                if (StatusSelection.selectedStatus == null
                        || !StatusSelection.selectedStatus.editable.equalsIgnoreCase("yes"))
                    return;

                try {
                    // index is 1-based, so "3" removes index 2. A non-numeric or out-of-range
                    // index throws and is ignored, and the renumbering below still runs.
                    if (selectedSteps
                            .remove(Integer.parseInt(stepDraft.index) - 1) != null) { // shift any steps above this
                        // editing is cleared only when the removed entry is non-null.
                        StatusManagerFragment.editing = false;
                    }
                } catch (Throwable e) {
                    // ignored
                }

                // Renumbering keeps each index equal to its 1-based position; after removing step
                // 2 of 3, the old step 3 gets "2".
                int stepNum = 0;
                for (StatusStep stepStatus : selectedSteps) {
                    stepNum += 1;
                    stepStatus.index = "" + stepNum;
                }

                StepDetailActivity.this.finish();
                // finish only requests closing and does not end this method, so the flag is still
                // set.
                StatusSelection.openExistingSteps = false;
            }
        });

        saveButton = (TextView) findViewById(R.id.saveStepButton);
        saveButton.setTypeface(TF);

        if (StatusSelection.selectedStatus != null
                && !StatusSelection.selectedStatus.editable.equalsIgnoreCase("yes"))
            saveButton.setVisibility(View.GONE);



        /**************************************/

        /********** Save Step Button **********/

        /**************************************/

        saveButton.setEnabled(false);

        // Neither panel visible means no step type was chosen; the user is asked to pick dial or
        // voicemail and nothing is saved.
        saveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (((LinearLayout) findViewById(R.id.DialSettingsView)).getVisibility() == LinearLayout.GONE && ((LinearLayout) findViewById(R.id.VoicemailSettingsView)).getVisibility() == LinearLayout.GONE) {
                    AlertDialog ad = new AlertDialog.Builder(StepDetailActivity.this).create();
                    ad.setCancelable(false); // This blocks the 'BACK' button
                    ad.setMessage(getString(R.string.step_dial_or_voicemail));
                    ad.setButton(getString(R.string.confirm_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    ad.show();

                    return;
                }

                if (((LinearLayout) findViewById(R.id.DialSettingsView)).getVisibility() == LinearLayout.VISIBLE) {

                    if (isDialSettingValid()) {
                        // A dial step keeps only dial data: its voicemail settings are replaced by
                        // fresh ones marked "no". The ring time text is stored in
                        // dialSettings.ringTime.
                        stepDraft.voicemailSettings = new VoicemailSettings();

                        stepDraft.dialSettings.ringTime = ringTimeEditText.getText().toString();
                        stepDraft.dialSettings.callScreening = isCallScreeningActiveSwitch.isChecked() ? "yes" : "no";

                        stepDraft.dialSettings.deskAndSoft = isDeskphoneSwicth.isChecked() ? "yes" : "no";
                        stepDraft.dialSettings.mobile = isMobileSwitch.isChecked() ? "yes" : "no";
                        stepDraft.voicemailSettings.voicemailEnabled = "no";
                    } else {
                        AlertDialog ad = new AlertDialog.Builder(StepDetailActivity.this).create();
                        ad.setCancelable(false); // This blocks the 'BACK' button
                        ad.setMessage(getString(R.string.dial_step_no_number));
                        ad.setButton(getString(R.string.confirm_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        ad.show();
                        return;
                    }
                } else if (((LinearLayout) findViewById(R.id.VoicemailSettingsView)).getVisibility() == LinearLayout.VISIBLE) {
                    // A voicemail step keeps only voicemail data: dialSettings is replaced with a
                    // fresh object.
                    stepDraft.dialSettings = new DialSettings();
                    stepDraft.voicemailSettings.voicemailEnabled = "yes";

                    // Ids follow the spinner list built below: 0 stores "", 1 "busy", any other
                    // "unavailable".
                    long voicemail = sp.getSelectedItemId();
                    String voicemailGreeting = "";
                    if (voicemail == 0)
                        voicemailGreeting = "";
                    else if (voicemail == 1)
                        voicemailGreeting = "busy";
                    else
                        voicemailGreeting = "unavailable";

                    stepDraft.voicemailSettings.greeting = voicemailGreeting;

                }

                // The draft replaces the step at its own position. index must parse as a
                // 1-based index within the list; for example, "2" writes index 1.
                if (selectedSteps != null) {
                    selectedSteps.remove(Integer.parseInt(stepDraft.index) - 1);
                    selectedSteps.add(Integer.parseInt(stepDraft.index) - 1, stepDraft);
                }

                // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks rather than in
                // the default serial queue.
                new SaveStepTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        isCallScreeningActiveSwitch = ((SwitchCompat) findViewById(R.id.isCallScreeningActiveSwitch));

        // Each switch is set from the draft's "yes" string before its listener is attached, so
        // these initial setChecked calls do not count as edits.
        if (stepDraft != null && stepDraft.dialSettings.callScreening.equals("yes"))
            isCallScreeningActiveSwitch.setChecked(true);

        isCallScreeningActiveSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        StatusSelection.openExistingSteps = false;
                        saveButton.setEnabled(true);
                        discardButton.setEnabled(true);
                    }
                }
        );

        isDeskphoneSwicth = ((SwitchCompat) findViewById(R.id.isDeskphoneActiveSwitch));

        if (stepDraft != null && stepDraft.dialSettings.deskAndSoft.equals("yes"))
            isDeskphoneSwicth.setChecked(true);

        isDeskphoneSwicth.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        StatusSelection.openExistingSteps = false;
                        saveButton.setEnabled(true);
                        discardButton.setEnabled(true);
                    }
                }
        );

        isMobileSwitch = ((SwitchCompat) findViewById(R.id.isMobileActiveSwitch));

        if (stepDraft != null && stepDraft.dialSettings.mobile.equals("yes"))
            isMobileSwitch.setChecked(true);

        isMobileSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        StatusSelection.openExistingSteps = false;
                        saveButton.setEnabled(true);
                        discardButton.setEnabled(true);
                    }
                }
        );

         sp = (Spinner) findViewById(R.id.voicemail);

        // Each selection greys the chosen text; after the first callback, a change enables save
        // and discard and marks the step as changed.
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView,
                                       View selectedItemView, int position, long id) {

                String gr = "";
                if (stepDraft != null)
                    gr = stepDraft.voicemailSettings.greeting;
                if (gr.length() < 1)
                    gr = "No Greeting";

                ((String) parentView.getItemAtPosition(position)).equalsIgnoreCase(gr);

                if (selectedItemView != null)
                    ((TextView) selectedItemView)
                            .setTextColor(Color.rgb(84, 84, 84));

                // the first selection comes from initialising the spinner, not from the user
                if (spinnerInit) {
                    spinnerInit = false;
                    return;
                }

                saveButton.setEnabled(true);
                discardButton.setEnabled(true);
                StatusSelection.openExistingSteps = false;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        // This activity's onClick opens the add-number dialog.
        otherNumbers = (Button) findViewById(R.id.otherNumbers);
        otherNumbers.setOnClickListener(this);


		/**************************************/
        /********** Voice Mail Spinner ********/
		/**************************************/

        List<String> list = new ArrayList<String>();
        // Order must match the save mapping: position 0 no greeting, 1 busy, 2 unavailable.
        list.add(getString(R.string.no_greeting));
        list.add(getString(R.string.busy_greeting));
        list.add(getString(R.string.unavailable));

        // Subclassed only to apply TF to the closed spinner's text12 view; dropdown rows use the
        // platform layout.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item3, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                TextView text = (TextView) v.findViewById(R.id.text12);
                text.setTypeface(TF);

                return v;
            }
        };

        listAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(listAdapter);

        if (stepDraft != null) {
            ringTimeEditText.setText(stepDraft.dialSettings.ringTime);
        }

        // The stored greeting picks the start item, ignoring case; any other value, including "",
        // selects no greeting.
        if (stepDraft != null)
            if (stepDraft.voicemailSettings.greeting.equalsIgnoreCase("busy"))
                sp.setSelection(1);
            else if (stepDraft.voicemailSettings.greeting.equalsIgnoreCase("unavailable")) {
                sp.setSelection(2);
            } else
                sp.setSelection(0);

        Button dialSetting = (Button) findViewById(R.id.DialEnable);
		dialSetting.setTypeface(TF);
        Button voiceSetting = (Button) findViewById(R.id.VoicemailEnable);
        voiceSetting.setTypeface(TF);

		final LinearLayout dialLayout = (LinearLayout) findViewById(R.id.DialSettingsView);
		final LinearLayout voiceLayout = (LinearLayout) findViewById(R.id.VoicemailSettingsView);
        final LinearLayout masterLayout = (LinearLayout) findViewById(R.id.masterStepDetailLayout);

        // The draft's voicemailEnabled picks the panel: "yes" shows voicemail, "no" shows dial,
        // and any other value shows neither, so save then asks the user to choose a type.
        if (stepDraft != null)
            if (stepDraft.voicemailSettings.voicemailEnabled.equalsIgnoreCase("yes")) {
                ((LinearLayout) findViewById(R.id.DialSettingsView)).setVisibility(LinearLayout.GONE);
                ((LinearLayout) findViewById(R.id.VoicemailSettingsView)).setVisibility(LinearLayout.VISIBLE);

                ((Button) findViewById(R.id.DialEnable)).setTextColor(Color.rgb(158, 158, 158));
                ((Button) findViewById(R.id.DialEnable)).setBackgroundResource(R.drawable.step_detail_rect_back_default);
                ((Button) findViewById(R.id.VoicemailEnable)).setTextColor(Color.rgb(51, 51, 51));
                ((Button) findViewById(R.id.VoicemailEnable)).setBackgroundResource(R.drawable.step_detail_rect_back_selected);
            } else if (stepDraft != null && stepDraft.voicemailSettings.voicemailEnabled.equalsIgnoreCase("no")) {
                ((Button) findViewById(R.id.DialEnable)).setTextColor(Color.rgb(51, 51, 51));
                ((Button) findViewById(R.id.DialEnable)).setBackgroundResource(R.drawable.step_detail_rect_back_selected);
                ((Button) findViewById(R.id.VoicemailEnable)).setTextColor(Color.rgb(158, 158, 158));
                ((Button) findViewById(R.id.VoicemailEnable)).setBackgroundResource(R.drawable.step_detail_rect_back_default);
                ((LinearLayout) findViewById(R.id.DialSettingsView)).setVisibility(LinearLayout.VISIBLE);
                ((LinearLayout) findViewById(R.id.VoicemailSettingsView)).setVisibility(LinearLayout.GONE);
            } else {
                ((LinearLayout) findViewById(R.id.DialSettingsView)).setVisibility(LinearLayout.GONE);
                ((LinearLayout) findViewById(R.id.VoicemailSettingsView)).setVisibility(LinearLayout.GONE);

            }

        ((Button) findViewById(R.id.DialEnable)).setOnClickListener(new OnClickListener() {

            // Switching panels changes only visibility, button styling and layout gravity; the
            // draft is rewritten from whichever panel is visible at save or back.
            @Override
            public void onClick(View v) {

                ((Button) findViewById(R.id.DialEnable)).setTextColor(Color.rgb(51, 51, 51));
                ((Button) findViewById(R.id.DialEnable)).setBackgroundResource(R.drawable.step_detail_rect_back_selected);
                ((Button) findViewById(R.id.VoicemailEnable)).setTextColor(Color.rgb(158, 158, 158));
                ((Button) findViewById(R.id.VoicemailEnable)).setBackgroundResource(R.drawable.step_detail_rect_back_default);
                ((LinearLayout) findViewById(R.id.DialSettingsView)).setVisibility(LinearLayout.VISIBLE);
                ((LinearLayout) findViewById(R.id.VoicemailSettingsView)).setVisibility(LinearLayout.GONE);

                FrameLayout.LayoutParams layoutParams =
                        (FrameLayout.LayoutParams) ((LinearLayout) findViewById(R.id.masterStepDetailLayout)).getLayoutParams();
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                ((LinearLayout) findViewById(R.id.masterStepDetailLayout)).setLayoutParams(layoutParams);

                StatusSelection.openExistingSteps = false;
                saveButton.setEnabled(true);
                discardButton.setEnabled(true);
            }
        });

        ((Button) findViewById(R.id.VoicemailEnable)).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Button) findViewById(R.id.DialEnable)).setTextColor(Color.rgb(158, 158, 158));
                ((Button) findViewById(R.id.DialEnable)).setBackgroundResource(R.drawable.step_detail_rect_back_default);
                ((Button) findViewById(R.id.VoicemailEnable)).setTextColor(Color.rgb(51, 51, 51));
                ((Button) findViewById(R.id.VoicemailEnable)).setBackgroundResource(R.drawable.step_detail_rect_back_selected);
                ((LinearLayout) findViewById(R.id.DialSettingsView)).setVisibility(LinearLayout.GONE);
                ((LinearLayout) findViewById(R.id.VoicemailSettingsView)).setVisibility(LinearLayout.VISIBLE);
                FrameLayout.LayoutParams layoutParams =
                        (FrameLayout.LayoutParams) ((LinearLayout) findViewById(R.id.masterStepDetailLayout)).getLayoutParams();
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                ((LinearLayout) findViewById(R.id.masterStepDetailLayout)).setLayoutParams(layoutParams);

                StatusSelection.openExistingSteps = false;
                saveButton.setEnabled(true);
                discardButton.setEnabled(true);
            }
        });

        // Read-only status: every input and both panel buttons are disabled; OtherNumbersAdapter
        // hides the row icons.
        if (StatusSelection.selectedStatus != null
                && !StatusSelection.selectedStatus.editable.equalsIgnoreCase("yes")) {
            isCallScreeningActiveSwitch.setEnabled(false);
            isDeskphoneSwicth.setEnabled(false);
            isMobileSwitch.setEnabled(false);


            ringTimeEditText.setEnabled(false);
            sp.setEnabled(false);
            otherNumbers.setEnabled(false);

            dialSetting.setEnabled(false);
            voiceSetting.setEnabled(false);
        }

        numListView = (ListView) findViewById(R.id.otherNums);

        // The adapter wraps the draft's own number list, so add, edit and delete change stepDraft
        // directly and notifyDataSetChanged refreshes the rows.
        OtherNumbersAdapter adapter = new OtherNumbersAdapter(
                this,
                this,
                R.layout.othernumber_control_row,
                R.id.number,
                stepDraft.dialSettings.otherNumbers
        );

        numListView.setAdapter(adapter);

        // Save starts enabled when openExistingSteps is false, that is, when the steps were
        // already changed; discard always starts disabled.
        if (StatusSelection.openExistingSteps) {
            saveButton.setEnabled(false);
        } else {
            saveButton.setEnabled(true);
        }
        discardButton.setEnabled(false);
    }

    /**
     * When non-null at back with a valid dial step, its entries replace the draft's number list;
     * it is then cleared.
     */
    public CharSequence[] pendingNumbers;

    /**
     * Set by the add dialog when the entry is empty after removing spaces.
     */
    public boolean invalidNum;

    /**
     * Back writes the visible panel into the draft as save does but never runs SaveStepTask. An
     * invalid dial step shows a message and consumes the key, so the screen stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // With no type chosen, the draft is removed from the list and cleared, and the
            // remaining steps are renumbered.
            if (((LinearLayout) findViewById(R.id.DialSettingsView)).getVisibility() == LinearLayout.GONE
                    && ((LinearLayout) findViewById(R.id.VoicemailSettingsView)).getVisibility() == LinearLayout.GONE) {
                    selectedSteps.remove(stepDraft);

                    stepDraft = null;

                    int stepNum = 0;
                    for (StatusStep stepStatus : selectedSteps) {
                        stepNum += 1;
                        stepStatus.index = "" + stepNum;
                    }

                    StepDetailActivity.this.finish();
            }

            if (((LinearLayout) findViewById(R.id.DialSettingsView)).getVisibility() == LinearLayout.VISIBLE) {

                if (isDialSettingValid()) {
                    stepDraft.voicemailSettings = new VoicemailSettings();

                    stepDraft.dialSettings.ringTime = ringTimeEditText.getText().toString();
                    stepDraft.dialSettings.callScreening = isCallScreeningActiveSwitch.isChecked() ? "yes" : "no";

                    stepDraft.dialSettings.deskAndSoft = isDeskphoneSwicth.isChecked() ? "yes" : "no";
                    stepDraft.dialSettings.mobile = isMobileSwitch.isChecked() ? "yes" : "no";
                    stepDraft.voicemailSettings.voicemailEnabled = "no";

                    if (pendingNumbers != null) {
                        stepDraft.dialSettings.otherNumbers.clear();
                        for (int i = 0; i < pendingNumbers.length; ++i) {
                            stepDraft.dialSettings.otherNumbers.add(pendingNumbers[i].toString());
                        }
                    }

                    pendingNumbers = null;
                } else {
                    AlertDialog ad = new AlertDialog.Builder(StepDetailActivity.this).create();
                    ad.setCancelable(false); // This blocks the 'BACK' button
                    ad.setMessage(getString(R.string.dial_step_no_number));
                    ad.setButton(getString(R.string.confirm_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    ad.show();
                    // Consuming back keeps the activity open until the dial step is fixed.
                    return true;
                }
            } else if (((LinearLayout) findViewById(R.id.VoicemailSettingsView)).getVisibility() == LinearLayout.VISIBLE) {
                stepDraft.dialSettings = new DialSettings();
                stepDraft.voicemailSettings.voicemailEnabled = "yes";

                long voicemail = sp.getSelectedItemId();
                String voicemailGreeting = "";
                if (voicemail == 0)
                    voicemailGreeting = "";
                else if (voicemail == 1)
                    voicemailGreeting = "busy";
                else
                    voicemailGreeting = "unavailable";

                stepDraft.voicemailSettings.greeting = voicemailGreeting;

            }

            // Failures here, such as a null stepDraft or an index outside the list, are
            // ignored so that the screen still closes.
            try {
                if (selectedSteps != null) {
                    int index = Integer.parseInt(stepDraft.index) - 1;
                    selectedSteps.remove(index);
                    selectedSteps.add(index, stepDraft);
                }
            } catch (Exception ex) {
                // Ignored
            }
            finish();
            // editing takes the current openExistingSteps value, so it becomes false after any
            // edit on this screen.
            StatusManagerFragment.editing = StatusSelection.openExistingSteps;
        }

        // Other keys, and back after finishing, fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
