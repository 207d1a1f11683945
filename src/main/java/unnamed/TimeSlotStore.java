package unnamed;

import java.util.ArrayList;

/** The user's timeslots and their priorities, as last loaded from the status server. */
public class TimeSlotStore {
    public static ArrayList<TimeSlot> timeSlots = new ArrayList<TimeSlot>();
    public static ArrayList<PriorityItem> priorityItems = new ArrayList<PriorityItem>();
}
