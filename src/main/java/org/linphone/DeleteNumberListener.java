/*
 * Removes the number at its stored row position from the draft step's other-number list, refreshes
 * the adapter built over that list, marks the step as changed and enables saving.
 */
package org.linphone;

import android.view.View;

import unnamed.StatusSelection;

import static unnamed.StatusStepsFragment.stepDraft;

public class DeleteNumberListener implements View.OnClickListener {

    public final OtherNumbersAdapter adapter;
    public final int position;

    public DeleteNumberListener(OtherNumbersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        stepDraft.dialSettings.otherNumbers.remove(position);
        adapter.notifyDataSetChanged();
        StatusSelection.openExistingSteps = false;
        adapter.activity.saveButton.setEnabled(true);
    }
}
