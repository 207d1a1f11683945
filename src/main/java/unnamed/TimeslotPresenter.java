/*
 * Loads the timeslots by running a TaskLauncher task. When the task finishes, it shows a copy of
 * the store's timeslots or a not-loaded message.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import welsanor.com.root.R;

/** Loads the user's timeslots from the status server and shows them. */
public class TimeslotPresenter implements BasePresenter {
    public final Context context;
    public final TimeslotView view;

    public TimeslotPresenter(Context context, TimeslotView view) {
        this.context = context;
        this.view = view;
    }

    public void start() {
        // Cleared first, so a run that leaves the store null shows the message rather than an
        // earlier load.
        TimeSlotStore.timeSlots = null;
        TaskLauncher.create(context, new TaskCallback() {
            @Override
            public void onSetupResult(Void result) {
            }

            @Override
            public void onSetupFinished() {
                if (TimeSlotStore.timeSlots == null) {
                    view.showMessage(context.getString(R.string.timeslots_not_loaded));
                } else {
                    // A copy, so the view can reorder its list without changing the store's list.
                    view.showTimeslots(new ArrayList<TimeSlot>(TimeSlotStore.timeSlots));
                }
            }
        }).start();
    }
}
