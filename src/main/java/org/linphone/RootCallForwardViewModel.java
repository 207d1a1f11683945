/*
 * Ties the shared call-forward view model to the library's own status, timeslot and today-schedule
 * screens. Each of the three overrides returns the library activity class itself, not a subclass,
 * for the base class to start.
 */
package org.linphone;

import android.app.Application;

import com.welsanor.settings.number.status.FrsipStatusActivity;
import com.welsanor.settings.timeslot.FrsipTimeslotActivity;
import com.welsanor.settings.today.schedule.FrsipTodayScheduleActivity;

import unnamed.BaseCallForwardViewModel;
import unnamed.ScheduleRepository;

/** The app's call-forward and presence settings. It has no screens of its own for the statuses. */
public class RootCallForwardViewModel extends BaseCallForwardViewModel {
    /**
     * Adds no state of its own, so the repository and the scheduleEnabled switch reach the base
     * class unchanged.
     */
    public RootCallForwardViewModel(Application application, ScheduleRepository scheduleRepository, boolean scheduleEnabled) {
        super(application, scheduleRepository, scheduleEnabled);
    }

    @Override
    public Class<? extends FrsipStatusActivity> getStatusActivityClass() {
        return FrsipStatusActivity.class;
    }

    @Override
    public Class<? extends FrsipTimeslotActivity> getTimeslotActivityClass() {
        return FrsipTimeslotActivity.class;
    }

    @Override
    public Class<? extends FrsipTodayScheduleActivity> getTodayScheduleActivityClass() {
        return FrsipTodayScheduleActivity.class;
    }
}
