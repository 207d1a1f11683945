/*
 * Shows presences as radio rows and tracks one checked row by its position. setCurrentPresence
 * checks the row whose status text matches. A tap checks the tapped row and reports its position
 * to the listener. getSelectedItem maps the position back to a Presence.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import welsanor.com.root.R;

/** The presences to choose from; the one matching the current presence is checked. */
public class PresenceAdapter extends RecyclerView.Adapter<PresenceAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    public final FragmentActivity activity;
    public final OnItemClickListener listener;
    public List<Presence> items;
    /**
     * -1 means no row is checked; any other value indexes items.
     */
    private int selectedPosition = -1;

    public PresenceAdapter(FragmentActivity activity, ArrayList<Presence> items, OnItemClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * selectedPosition is kept, so afterwards it refers to whatever sits at that index in the new
     * list.
     */
    public void setItems(List<Presence> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Checks the entry whose text is the presence's, or none. */
    public void setCurrentPresence(Presence presence) {
        selectedPosition = -1;
        // The loop does not stop at a match, so with duplicate texts the last one is checked. The
        // comparison ignores case, so "Busy" matches "busy".
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getStatus().equalsIgnoreCase(presence.getStatus())) selectedPosition = i;
        }
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public Presence getSelectedItem() {
        return selectedPosition == -1 ? null : items.get(selectedPosition);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.presence_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Presence presence = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.presence_text)).setText(presence.getStatus());
        // The icon comes from the PresenceState with the same code; when no state matches, no icon
        // is set.
        for (PresenceState state : PresenceState.values()) {
            if (state.getValue() == presence.getState()) {
                ((ImageView) holder.itemView.findViewById(R.id.presence_icon)).setImageResource(state.getIconRes());
            }
        }
        ((RadioButton) holder.itemView.findViewById(R.id.presence_rb)).setChecked(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because the bound position can be stale after
            // changes. The full redraw that follows clears the radio of the previously checked
            // row.
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            listener.onItemClick(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
