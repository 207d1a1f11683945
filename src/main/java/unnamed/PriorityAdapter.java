/*
 * Lists the timeslots in priority order with the status each is assigned, followed by an add row,
 * and edits the PriorityItems that TimeSlotStore holds. Rows find their item by timeslot id
 * through itemFor. moveItem rewrites priorities as 1-based positions. pickStatus assigns a status
 * name from StatusFragment.statusList. Edits mark items unsaved and set
 * PriorityEditorFragment.priorityDirty.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import welsanor.com.root.R;

/**
 * The timeslots in priority order, each with the status it switches to; a tap picks the status.
 * The last row adds a timeslot.
 */
public class PriorityAdapter extends BaseAdapter {
    /**
     * Static, so the last picked item and row are shared by every adapter instance.
     */
    public static PriorityItem selectedItem;
    public static int selectedPosition;

    public interface OnAddClickListener {
        void onAddClick();
    }

    public final Context context;
    public final ArrayList<TimeSlot> slots;
    public final OnAddClickListener onAdd;

    public PriorityAdapter(Context context, ArrayList<TimeSlot> slots, OnAddClickListener onAdd) {
        this.context = context;
        this.slots = slots;
        this.onAdd = onAdd;
    }

    /**
     * Linear search by timeslot id; returns null when no item belongs to the slot.
     */
    public static PriorityItem itemFor(TimeSlot slot) {
        for (PriorityItem item : TimeSlotStore.priorityItems) {
            if (item.timeSlotId.equals(slot.id)) return item;
        }
        return null;
    }

    /** Moves a timeslot, and gives the assigned ones their new priorities. */
    public void moveItem(int from, int to) {
        // An index at or past the end leaves the list unchanged.
        if (from >= slots.size() || to >= slots.size()) return;
        // The slot is removed, then inserted: moving from 0 to 2 in [A, B, C] gives [B, C, A].
        slots.add(to, slots.remove(from));
        for (int i = 0; i < slots.size(); i++) {
            PriorityItem item = itemFor(slots.get(i));
            // Priority is position plus one, so after that move B gets 1, C 2 and A 3. Only items
            // whose priority changed are touched, and only the assigned ones among them are marked
            // unsaved.
            if (item != null && item.priority != i + 1) {
                item.priority = i + 1;
                if (item.assigned) item.saved = false;
            }
        }
    }

    @Override
    public int getCount() {
        // One extra row after the last slot for adding a timeslot.
        return slots.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add row has no slot, so it maps to null.
        return position < slots.size() ? slots.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.priority_list_item, parent, false);
        TextView text = row.findViewById(R.id.text1);
        // Set on every bind because convertView may come from either kind of row.
        row.findViewById(R.id.ImageView01).setVisibility(position < slots.size() ? View.VISIBLE : View.INVISIBLE);
        if (position == slots.size()) {
            text.setText(R.string.add_timeslot);
            // The add row returns early with its own click handler, replacing any handler a
            // recycled row carried.
            row.setOnClickListener(v -> onAdd.onAddClick());
            return row;
        }
        PriorityItem item = itemFor(slots.get(position));
        // For example, the second slot "Night" assigned "Busy" gets the arguments 2, "Night",
        // "Busy". An unassigned or itemless slot shows the no-status text instead.
        text.setText(context.getString(R.string.priority_row, position + 1, slots.get(position).name,
                item != null && item.assigned ? item.statusId : context.getString(R.string.no_status)));
        // the items are looked up on each tap: a reload replaces them
        row.setOnClickListener(v -> pickStatus(position, itemFor(slots.get(position))));
        return row;
    }

    /** Lets the user pick the status the timeslot switches to, or none. */
    public void pickStatus(int position, final PriorityItem item) {
        // A slot without a PriorityItem cannot be assigned, so the tap does nothing.
        if (item == null) return;
        selectedItem = item;
        selectedPosition = position;
        // Index 0 is "no status", so choice which maps to statusList entry which-1; with statuses
        // [Busy, Away], which = 2 picks Away.
        final String[] names = new String[StatusFragment.statusList.size() + 1];
        names[0] = context.getString(R.string.no_status);
        for (int i = 1; i < names.length; i++) names[i] = StatusFragment.statusList.get(i - 1).name;
        new AlertDialog.Builder(context).setTitle(slots.get(position).name)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing no status unassigns the item and leaves it marked saved.
                        // Choosing a status marks it unsaved and sets its priority to this row's
                        // position.
                        item.assigned = which > 0;
                        item.statusId = which > 0 ? names[which] : null;
                        item.priority = position + 1;
                        item.saved = !item.assigned;
                        // Tells the editor that priorities changed, then redraws the rows so the
                        // new status shows.
                        PriorityEditorFragment.priorityDirty = true;
                        notifyDataSetChanged();
                    }
                }).show();
    }
}
