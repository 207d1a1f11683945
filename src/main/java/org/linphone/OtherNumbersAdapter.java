/*
 * Binds the draft step's other numbers to list rows, one string per row, drawn in the activity's
 * typeface. For an editable or absent selected status each row shows edit and delete icons, whose
 * listeners hold this adapter and the row position. For a non-editable status the icons are
 * hidden.
 */
package org.linphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import welsanor.com.root.R;

import java.util.List;

import unnamed.StatusSelection;

public class OtherNumbersAdapter extends ArrayAdapter<String> {
    public final StepDetailActivity activity;

    public OtherNumbersAdapter(
            StepDetailActivity activity,
            Context context,
            int resource,
            int textViewResourceId,
            List<String> objects
    ) {
        super(context, resource, textViewResourceId, objects);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        // A recycled row is reused; a new one is inflated without a parent.
        if (convertView == null)
            vi = ((LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.othernumber_control_row, null);

        ((TextView) vi.findViewById(R.id.number)).setText(getItem(position));

        ((TextView) vi.findViewById(R.id.number)).setTypeface(activity.TF);

        // Listeners are replaced on every bind, so a recycled row never keeps another row's
        // position.
        if (StatusSelection.selectedStatus != null
                && !StatusSelection.selectedStatus.editable.equalsIgnoreCase("yes")) {
            ((ImageView) vi.findViewById(R.id.edit)).setVisibility(View.GONE);
            ((ImageView) vi.findViewById(R.id.delete)).setVisibility(View.GONE);
        } else {
            ((ImageView) vi.findViewById(R.id.edit)).setVisibility(View.VISIBLE);
            ((ImageView) vi.findViewById(R.id.delete)).setVisibility(View.VISIBLE);

            ((ImageView) vi.findViewById(R.id.edit)).setOnClickListener(new EditNumberListener(this, position));

            ((ImageView) vi.findViewById(R.id.delete)).setOnClickListener(new DeleteNumberListener(this, position));
        }

        return vi;
    }
}
