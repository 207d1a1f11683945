/*
 * Binds each timeslot's name into a row and lets rows be reordered by dragging. A touch on a row's
 * handle asks the fragment's itemTouchHelper to start the drag, and moveItem swaps entries in the
 * backing list and tells the RecyclerView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import welsanor.com.root.R;

/** Rows of the timeslot list; a row is dragged by its handle. */
public class TimeslotAdapter extends RecyclerView.Adapter<TimeslotAdapter.Holder> {
    /**
     * The caller's own list, not a copy, so moves change it in place.
     */
    public final List<TimeSlot> items;
    public final TimeslotFragment fragment;

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    public TimeslotAdapter(List<TimeSlot> items, TimeslotFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    public List<TimeSlot> getItems() {
        return items;
    }

    /**
     * Example: moveItem(1, 2) on [A, B, C] leaves [A, C, B] and moves the row from position 1 to
     * 2.
     */
    public void moveItem(int from, int to) {
        Collections.swap(items, from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.priority_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.text1)).setText(items.get(position).name);
        // Set on every bind because rows are recycled. The drag starts on ACTION_DOWN, and
        // returning false leaves the touch to other handlers.
        holder.itemView.findViewById(R.id.ImageView01).setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) fragment.itemTouchHelper.startDrag(holder);
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
