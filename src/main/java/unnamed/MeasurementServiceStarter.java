package unnamed;

import android.content.ComponentName;

public final class MeasurementServiceStarter implements Runnable {
    public final b66 owner;

    @Override
    public final void run() {
        k46.R(owner.c, new ComponentName(owner.c.a(), "com.google.android.gms.measurement.AppMeasurementService"));
    }

    public MeasurementServiceStarter(b66 owner) {
        this.owner = owner;
    }
}
