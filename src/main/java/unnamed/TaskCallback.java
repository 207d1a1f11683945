package unnamed;

/** Told when a TaskLauncher has loaded the timeslots. */
public interface TaskCallback {
    void onSetupResult(Void result);

    void onSetupFinished();
}
