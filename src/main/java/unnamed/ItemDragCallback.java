/*
 * A RecyclerView touch callback that allows vertical drags only and forwards each step of a drag
 * to the adapter.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Lets the rows of a TimeslotAdapter be dragged up and down. */
public abstract class ItemDragCallback extends ItemTouchHelper.Callback {
    public final TimeslotAdapter adapter;

    public ItemDragCallback(TimeslotAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so swiping is off and onSwiped is never called.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // Called for each row passed during a drag; returning true lets the helper treat the move
        // as done.
        adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
