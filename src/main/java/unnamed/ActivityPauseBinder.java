package unnamed;

import android.app.Activity;
import android.os.RemoteException;

/**
 * Forwards the tracked activity's pause to the application's lifecycle registry, keyed by the
 * activity's token.
 */
public final class ActivityPauseBinder extends ActivityTracker.ActivityCallbackStub {
    public final Activity activity;
    public final ActivityTracker.ActivityHolder holder;

    public ActivityPauseBinder(ActivityTracker.ActivityHolder activityHolder, Activity activity) {
        // The stub is an inner class, so its superclass constructor needs the enclosing tracker
        // instance.
        activityHolder.tracker.super();
        this.activity = activity;
        this.holder = activityHolder;
    }

    @Override
    public final void onPaused() throws RemoteException {
        ActivityLifecycleRegistry
                .getRegistry(ActivityTracker.getApplication(this.holder.tracker)).onActivityPaused(ActivityTokens.getToken(activity), timestamp);
    }
}
