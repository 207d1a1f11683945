package unnamed;

/** Told by a DragNDropListView where a dragged row was dropped. */
public interface DropListener {
    void onDrop(int from, int to);
}
