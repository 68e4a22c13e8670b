package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * The context-available listener that each injecting activity base registers in its constructor
 * (Hilt's generated {@code Hilt_X$1}, one class for all of them): once the activity has its
 * context, the activity injects its fields. The tag names the base that registered it: 1 to 4 and
 * 12 to 15 are app.activity.InjectableActivity (its inject()), 7 to 11 app.home.InjectableActivity
 * (its injectActivity()),
 * 5 the contacts cleaner's app.base.HiltComponentActivity (its inject()) and 6 the feedback
 * screen's app.feedback.HiltActivity (its configuration).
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
            case 6:
                injectFeedback();
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                inject("injectActivity");
                break;
            default:
                inject("inject");
                break;
        }
    }

    /**
     * The feedback screen's one injected field, its configuration, from the application's
     * singleton component; once per activity.
     */
    private void injectFeedback() {
        app.feedback.HiltActivity base = (app.feedback.HiltActivity) activity;
        if (base.injected || !(base.getApplication() instanceof app.di.ComponentProvider)) {
            return;
        }
        base.injected = true;
        app.di.AppComponent component = (app.di.AppComponent) ((app.di.ComponentProvider) base.getApplication()).getComponent();
        ((com.zalrozo.beam.dashboard.activities.feedback.FeedbackActivity) activity).applicationConfiguration =
                (app.core.model.AppConfig) component.applicationConfigurationProvider.get();
    }

    /**
     * Calls the base's own injecting method by name, so that this listener builds while the
     * bases (they name every module's activity) are not all in the build yet.
     */
    private void inject(String method) {
        try {
            activity.getClass().getMethod(method).invoke(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inject " + activity, e);
        }
    }
}
