/*
 * Base activity that lazily builds one ActivityComponentManager per instance and exposes its
 * generated component. getComponent and onCreate share the same volatile cache and lock, so
 * whichever runs first creates it. When the application is a ComponentProvider, onCreate fetches
 * the saved-state holder and gives it the default view-model creation extras if it reports
 * invalid; onDestroy clears that holder. The default view-model factory from the superclass is
 * wrapped through FlowUtils.
 */
package app.feedback;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.core.ContextListener;
import app.di.ComponentProvider;
import flows.FlowUtils;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltActivity extends ComponentActivity implements ComponentProvider {

    public volatile ActivityComponentManager componentCache;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder componentManager;
    public boolean injected = false;

    public HiltActivity() {
        // The listener is registered in the constructor, before any context exists, so it runs
        // once the activity's context becomes available.
        this.addOnContextAvailableListener(new ContextListener(this, 6));
    }


    /**
     * Returns the generated component, creating the component manager on first use.
     */
    @Override
    public final Object getComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from creating two managers.
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                if (this.componentCache == null) {
                    this.componentCache = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentCache.generatedComponent();

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
        return FlowUtils.createViewModelFactory(this, delegate);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ComponentProvider) {
            if (componentCache == null) {
                synchronized (componentLock) {
                    if (componentCache == null) {
                        componentCache = new ActivityComponentManager(this);
                    }
                }
            }
            componentManager = this.componentCache.getSavedStateHandleHolder();
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = componentManager;
        // The holder is null when onCreate skipped it because the application was not a
        // ComponentProvider.
        if (holder != null) {
            holder.clear();
        }
    }
}
