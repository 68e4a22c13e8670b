/*
 * Holds a ComponentName that points at SystemJobService, a caller-supplied Clock and a log tag
 * with the logging prefix.
 */
package app.jobs;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.Clock;

public final class SystemJobInfoConverter {
    /**
     * Set once in the static block below, from the class name with the logging prefix added.
     */
    public static final String TAG;
    public final ComponentName component;
    /**
     * The Clock passed to the constructor, stored under this name.
     */
    public final Clock workSpec;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("SystemJobInfoConverter");
        TAG = tagWithPrefix;
    }

    public SystemJobInfoConverter(Context context, Clock workSpec) {
        this.workSpec = workSpec;
        // ComponentName takes only the package name from this context and pairs it with the
        // SystemJobService class.
        Context applicationContext = context.getApplicationContext();
        this.component = new ComponentName(applicationContext, SystemJobService.class);
    }
}
