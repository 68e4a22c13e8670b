/*
 * Static helpers that read, from a job's JobParameters, which content authorities and URIs
 * triggered the job.
 */
package app.jobs;

import android.app.job.JobParameters;
import android.net.Uri;

public abstract class JobTriggerUtils {
    public static String[] getTriggeredAuthorities(JobParameters jobParameters) {
        // The platform returns null when the job was not started by a content change, and that
        // null is passed through unchanged.
        String[] triggeredContentAuthorities = jobParameters.getTriggeredContentAuthorities();
        return triggeredContentAuthorities;
    }

    public static Uri[] getTriggeredUris(JobParameters jobParameters) {
        Uri[] triggeredContentUris = jobParameters.getTriggeredContentUris();
        return triggeredContentUris;
    }
}
