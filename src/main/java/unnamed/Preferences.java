package unnamed;

import androidx.lifecycle.MutableLiveData;

/** Settings state shared by the settings screens while the app runs. */
public class Preferences {
    private static final Preferences instance = new Preferences();
    private static final MutableLiveData<Boolean> scheduleLoaded = new MutableLiveData<>(false);
    /** Whether the presence screens show their loading bar. */
    private Boolean healthcareLoadingEnabled = true;

    public static Preferences getInstance() {
        return instance;
    }

    /** Becomes true once the numbering-plan schedules have been loaded. */
    public static MutableLiveData<Boolean> scheduleLoaded() {
        return scheduleLoaded;
    }

    public static void setScheduleLoaded(boolean loaded) {
        scheduleLoaded.setValue(loaded);
    }

    public Boolean getHealthcareLoadingEnabled() {
        return healthcareLoadingEnabled;
    }
}
