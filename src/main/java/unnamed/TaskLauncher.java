/*
 * Runs one getTimeSlots request on the AsyncTask thread pool, started through create and start. It
 * parses the reply with the plain string scanners tag and all, not with an XML parser. Each
 * timeSlot element yields a TimeSlot with its details and their recurrences, plus a PriorityItem
 * that links it to its matching status and priority. Both lists go into TimeSlotStore together at
 * the end. The callback is told on the main thread in onPostExecute, whether or not the server
 * replied ok.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.linphone.setup.ProvisioningUtils;

/**
 * Loads the user's timeslots and their priorities from the status server into TimeSlotStore
 * (getTimeSlots), then tells its callback. Nothing in the store changes when the server fails.
 */
public class TaskLauncher extends AsyncTask<Void, Void, Void> {
    public final Context context;
    public final TaskCallback callback;

    public TaskLauncher(Context context, TaskCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static TaskLauncher create(Context context, TaskCallback callback) {
        return new TaskLauncher(context, callback);
    }

    public void start() {
        // executeOnExecutor lets this task run alongside other AsyncTasks instead of queueing on
        // the serial executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public Void doInBackground(Void... params) {
        String reply = CipherUtil.request(AccountSettings.getServerAddress(context),
                "<?xml version=\"1.0\"?><request><auth><user>" + ProvisioningUtils.escapeXml(AccountSettings.getUsername(context))
                        + "</user><password>" + ProvisioningUtils.escapeXml(AccountSettings.getPassword(context))
                        + "</password></auth><action><name>getTimeSlots</name></action></request>");
        if (reply == null || !reply.contains("<result>ok</result>")) return null;
        ArrayList<TimeSlot> slots = new ArrayList<TimeSlot>();
        ArrayList<PriorityItem> items = new ArrayList<PriorityItem>();
        for (String xml : all(reply, "timeSlot")) {
            TimeSlot slot = new TimeSlot();
            slot.name = ProvisioningUtils.unescapeXml(tag(xml, "name"));
            slot.id = tag(xml, "id");
            slot.ownerType = tag(xml, "owner_type");
            slot.description = ProvisioningUtils.unescapeXml(tag(xml, "description"));
            for (String d : all(xml, "detail")) {
                TimeSlotDetail detail = new TimeSlotDetail();
                detail.name = ProvisioningUtils.unescapeXml(tag(d, "name"));
                detail.description = ProvisioningUtils.unescapeXml(tag(d, "desc"));
                detail.recurrence = recurrence(d);
                slot.details.add(detail);
            }
            slots.add(slot);
            PriorityItem item = new PriorityItem();
            item.timeSlotId = slot.id;
            item.statusId = ProvisioningUtils.unescapeXml(tag(xml, "matching_statusId"));
            // Both flags start from the same test, so they differ only after something changes one
            // of them.
            item.assigned = item.wasAssigned = item.statusId != null;
            // priority must be present and numeric; parseInt throws otherwise.
            item.priority = Integer.parseInt(tag(xml, "priority"));
            items.add(item);
        }
        // Both lists are replaced together, once parsing is done, so the store never holds a
        // partly read set.
        TimeSlotStore.timeSlots = slots;
        TimeSlotStore.priorityItems = items;
        return null;
    }

    /** Reads a detail's recurrence, in the form PriorityEditorFragment sends it back. */
    static Recurrence recurrence(String d) {
        Recurrence r;
        String x;
        // The first recurrence kind found wins, checked in the order once, yearly, monthly,
        // weekly, daily; a detail with none of them gives null.
        if ((x = tag(d, "once")) != null) {
            OnceRecurrence once = new OnceRecurrence();
            // once_start and once_end are split at spaces: part 0 is the date and part 1 the time.
            String[] start = tag(x, "once_start").split(" ");
            String[] end = tag(x, "once_end").split(" ");
            once.startDate = start[0];
            once.endDate = end[0];
            once.startTime = start[1];
            once.endTime = end[1];
            // Returns early because a once recurrence takes its times from once_start and
            // once_end, not from a time element.
            return once;
        } else if ((x = tag(d, "yearly")) != null) {
            YearlyRecurrence yearly = new YearlyRecurrence();
            String[] months = tag(x, "month").split("-");
            String[] days = tag(x, "day").split("-");
            // month and day each hold "start-end" and are regrouped by end, e.g. month "3-5" and
            // day "1-20" give start "3-1" and end "5-20".
            yearly.startMonthDay = months[0] + "-" + days[0];
            yearly.endMonthDay = months[1] + "-" + days[1];
            r = yearly;
        } else if ((x = tag(d, "monthly")) != null) {
            MonthlyRecurrence monthly = new MonthlyRecurrence();
            monthly.mode = Integer.parseInt(tag(x, "mode"));
            // Mode 1 reads day as a dash-separated pair; any other mode reads daysbyappearence
            // with colons turned into commas, e.g. "1:2,3:4" gives the four parts "1", "2", "3"
            // and "4".
            monthly.days = monthly.mode == 1 ? tag(x, "day").split("-")
                    : tag(x, "daysbyappearence").replace(':', ',').split(",");
            r = monthly;
        } else if ((x = tag(d, "weekly")) != null) {
            WeeklyRecurrence weekly = new WeeklyRecurrence();
            weekly.days = tag(x, "day").split(",");
            r = weekly;
        } else if ((x = tag(d, "daily")) != null) {
            r = new DailyRecurrence();
        } else {
            return null;
        }
        // Every kind except once ends here: time is "start-end", e.g. "08:00-17:00" gives start
        // "08:00" and end "17:00".
        String[] time = tag(x, "time").split("-");
        r.startTime = time[0];
        r.endTime = time[1];
        return r;
    }

    /**
     * Returns the text from the first opening tag up to the next closing tag of that name, or null
     * when either tag is missing; only a bare tag with no attributes is matched.
     */
    static String tag(String xml, String name) {
        int start = xml.indexOf("<" + name + ">");
        int end = xml.indexOf("</" + name + ">", start);
        // start + name.length() + 2 skips "<", the name and ">", e.g. 6 for "<name>".
        return start < 0 || end < 0 ? null : xml.substring(start + name.length() + 2, end);
    }

    static ArrayList<String> all(String xml, String name) {
        ArrayList<String> out = new ArrayList<String>();
        int end = 0;
        int start;
        // Each search resumes at the last closing tag found, so elements come back in order
        // without overlap; a missing closing tag stops the scan.
        while ((start = xml.indexOf("<" + name + ">", end)) >= 0 && (end = xml.indexOf("</" + name + ">", start)) >= 0) {
            out.add(xml.substring(start + name.length() + 2, end));
        }
        return out;
    }

    @Override
    public void onPostExecute(Void result) {
        // doInBackground always returns null, so callbacks cannot tell success from failure by
        // result.
        callback.onSetupResult(result);
        callback.onSetupFinished();
    }
}
