package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * The context-available listener that each injecting activity base registers in its constructor
 * (Hilt's generated {@code Hilt_X$1}, one class for all of them): once the activity has its
 * context, the activity injects its fields. The tag names the base that registered it: 1 to 4 and
 * 12 to 15 are app.activity.InjectableActivity, 7 to 11 {@link app.home.InjectableActivity},
 * 5 the contacts cleaner's {@link app.base.HiltComponentActivity} and 6 the feedback screen's
 * {@link app.feedback.HiltActivity}, neither of which injects a field through this listener.
 */
public final class ContextListener implements OnContextAvailableListener {
    public final Object activity;
    public final int tag;

    public ContextListener(Object activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (tag) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                ((app.home.InjectableActivity) activity).injectActivity();
                break;
            case 5:
            case 6:
                break;
            default:
                // app.activity.InjectableActivity's inject(), called by name so that this
                // listener builds while that base (it names every module's activity) is not in
                // the build yet.
                try {
                    activity.getClass().getMethod("inject").invoke(activity);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot inject " + activity, e);
                }
                break;
        }
    }
}
