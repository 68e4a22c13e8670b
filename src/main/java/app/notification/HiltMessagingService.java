/*
 * Lazily creates a service component manager and, on the first onCreate, fills the dependencies of
 * the FCMService subclass from the app-wide component before the Firebase messaging service's own
 * creation runs. generatedComponent uses double-checked locking on a volatile field, so concurrent
 * callers share a single manager. onCreate sets the injected flag before injecting, so injection
 * runs at most once per instance; the cast assumes the concrete service is an FCMService.
 */
package app.notification;

import android.content.Context;

import app.di.AppComponent;
import app.di.ViewModelComponent;
import app.types.PreferenceStore;
import com.zalrozo.notification.panel.firebase_notifications.FCMService;
import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.notifications.AndroidNotificationFactory;

import net.valnelor.OsVersionChecker;

import iz.ProvidesChecks;

import t8.Transport;

public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer check avoids taking the lock once the manager exists; the inner check stops a
        // thread that waited on the lock from replacing a manager another thread just built.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // The generated component is cast both to the injector type and to ViewModelComponent
            // to reach the singleton component holding the shared providers.
            NotificationInjector component = (NotificationInjector) generatedComponent();
            FCMService fCMService = (FCMService) this;
            ViewModelComponent host = (ViewModelComponent) component;
            AppComponent component2 = host.singletonComponent;
            Context context = component2.contextModule.context;
            ProvidesChecks.a0(context);
            fCMService.notificationApi = new AndroidNotificationFactory(context, AppComponent.provideMessageHelper(component2));
            fCMService.permissionManager = AppComponent.provideMessageHelper(component2);
            fCMService.stringResource = component2.createFileSource();
            fCMService.osVersionChecker = new OsVersionChecker();
            // The token holder is built around the preference store taken from the singleton
            // component's provider.
            fCMService.userToken = new Transport((PreferenceStore) component2.preferenceStoreProvider.get());
        }
        // Injection happens before super.onCreate, so the fields are already set when the base
        // class's creation runs.
        super.onCreate();
    }
}
