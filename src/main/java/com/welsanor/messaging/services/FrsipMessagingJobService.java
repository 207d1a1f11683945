/*
 * Job that, when the system runs it, starts the messaging service and finishes at once, so the
 * service's own work runs outside the job.
 */
package com.welsanor.messaging.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

/**
 * The scheduled job that starts the messaging service.
 */
public class FrsipMessagingJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        startService(new Intent(this, FrsipMessagingService.class));
        // Returning false tells the system the job's work is done, so the job ends here and
        // nothing is left running on its behalf.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule a job it stopped.
        return false;
    }
}
