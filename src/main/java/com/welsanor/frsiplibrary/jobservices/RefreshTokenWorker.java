package com.welsanor.frsiplibrary.jobservices;

import android.app.job.JobScheduler;
import android.content.Context;

/**
 * The scheduled job that refreshes the app token.
 */
public class RefreshTokenWorker {
    public static final int JOB_ID = 1001;

    /** Cancels the scheduled refresh. */
    public static void cancel(Context context) {
        context.getSystemService(JobScheduler.class).cancel(JOB_ID);
    }
}
