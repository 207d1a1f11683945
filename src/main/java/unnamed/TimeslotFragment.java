/*
 * Shows a list of timeslots in a RecyclerView and lets rows be dragged through an ItemTouchHelper,
 * with subclasses supplying the adapter. setPresenter must run before onResume, which starts the
 * presenter. showTimeslots builds a fresh adapter and touch helper on each call. It needs
 * recyclerView, which onActivityCreated sets up from the inflated layout, and getTimeslots reads
 * the list back from that adapter.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanor.settings.R;

import java.util.List;

public abstract class TimeslotFragment extends Fragment implements TimeslotView {
    public TimeslotAdapter adapter;
    public TimeslotPresenter presenter;
    public RecyclerView recyclerView;
    public ItemTouchHelper itemTouchHelper;

    @Override
    public void setPresenter(TimeslotPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is used without a null check, so setPresenter has to be called before the
        // fragment resumes.
        presenter.start();
    }

    @Override
    public void showTimeslots(List<TimeSlot> timeslots) {
        adapter = createAdapter(getActivity(), timeslots);
        recyclerView.setAdapter(adapter);

        ItemDragCallback drag = new ItemDragCallback(adapter) {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        };
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null); // the previous list's helper
        itemTouchHelper = new ItemTouchHelper(drag);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public List<TimeSlot> getTimeslots() {
        // The adapter stays null until showTimeslots has run, so calling this earlier throws.
        return adapter.getItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeslot_priority, container, false);
        return view;
    }

    public abstract TimeslotAdapter createAdapter(Context context, List<TimeSlot> timeslots);

    // sets up the timeslot list
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // showTimeslots sets its adapter on this field, so this has to run before any list is
        // shown.
        recyclerView = requireView().findViewById(R.id.rvTimeslot);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
