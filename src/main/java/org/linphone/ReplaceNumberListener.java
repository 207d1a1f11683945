/*
 * Dialog handler that replaces one entry of the draft's other numbers with the activity's nums
 * text, then refreshes the list and enables save and discard.
 */
package org.linphone;

import android.content.DialogInterface;

import unnamed.StatusSelection;

import static unnamed.StatusStepsFragment.stepDraft;

public class ReplaceNumberListener implements DialogInterface.OnClickListener {
    public final EditNumberListener editNumberListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String newNumber = editNumberListener.adapter.activity.nums.getText().toString();

        // Insert then remove replaces in place: for [a, b, c] at position 1 with x, add gives [a,
        // x, b, c] and removing index 2 leaves [a, x, c].
        stepDraft.dialSettings.otherNumbers.add(editNumberListener.position, newNumber);
        stepDraft.dialSettings.otherNumbers.remove(editNumberListener.position + 1);

        editNumberListener.adapter.notifyDataSetChanged();
        StatusSelection.openExistingSteps = false;
        editNumberListener.adapter.activity.saveButton.setEnabled(true);
        editNumberListener.adapter.activity.discardButton.setEnabled(true);
    }

    public ReplaceNumberListener(EditNumberListener editNumberListener) {
        this.editNumberListener = editNumberListener;
    }
}
