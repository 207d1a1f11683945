package unnamed;

import java.util.List;

/** The timeslot list, as its presenter drives it. */
public interface TimeslotView extends PresenterView<TimeslotPresenter> {
    void showTimeslots(List<TimeSlot> timeslots);

    void showMessage(String message);

    List<TimeSlot> getTimeslots();
}
