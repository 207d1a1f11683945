/*
 * Shows the user's timeslots as a draggable list: onCreate attaches a TimeslotPresenter bound to
 * this fragment, and createAdapter wraps the list it is given in a TimeslotAdapter.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

/** The user's timeslots, loaded from the status server. */
public class TimeSlotListFragment extends TimeslotFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPresenter(new TimeslotPresenter(requireContext(), this));
    }

    @Override
    public TimeslotAdapter createAdapter(Context context, List<TimeSlot> timeslots) {
        return new TimeslotAdapter(timeslots, this);
    }
}
