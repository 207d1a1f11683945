/*
 * Click listener for one row of the other-numbers list. On click it builds a single-line
 * phone-number field filled with that row's number and keeps it in the activity's nums field. It
 * then shows a dialog whose OK goes to ReplaceNumberListener, which receives this listener and
 * with it the adapter and position.
 */
package org.linphone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import welsanor.com.root.R;

/**
 * Opens the dialog that edits the other number at position; its OK replaces the number.
 */
public class EditNumberListener implements View.OnClickListener {
    public final OtherNumbersAdapter adapter;
    public final int position;

    public EditNumberListener(OtherNumbersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StepDetailActivity activity = adapter.activity;
        // The activity's field is overwritten on every click, so it holds the field of the dialog
        // opened last.
        activity.nums = new EditText(activity, null);
        activity.nums.setSingleLine(true);
        activity.nums.setInputType(InputType.TYPE_CLASS_PHONE);
        // The position is fixed when the listener is built; if rows move before the click, the
        // dialog shows whatever item is now at that index.
        activity.nums.setText(adapter.getItem(position));

        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.edit_number))
                .setView(activity.nums)
                .setPositiveButton(activity.getString(R.string.confirm_ok), new ReplaceNumberListener(this))
                .setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
