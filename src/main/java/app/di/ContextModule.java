package app.di;

import android.content.Context;

/**
 * The app component's context module (Hilt's ApplicationContextModule): holds the application's
 * context, which the generated code reads as context or as applicationContext.
 */
public final class ContextModule {
    public final Context context;
    public final Context applicationContext;

    public ContextModule(Context context) {
        this.context = context;
        this.applicationContext = context;
    }
}
