/*
 * Android Service base that lazily creates a Hilt ServiceComponentManager and, on the first
 * onCreate, fills the BatteryService subclass's dependency fields from the singleton AppComponent
 * before calling Service.onCreate.
 */
package battery;

import android.app.Service;
import android.content.Context;

import com.zalrozo.battery.optimizer.ui.history.BatteryService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.internal.Preconditions;

import app.di.AppComponent;
import app.di.ViewModelComponent;
import app.notifications.AndroidNotificationFactory;
import dagger.hilt.internal.GeneratedComponentManager;
import permission.PermissionGate;

/**
 * Base service entry point that provides generated component support.
 */
public abstract class BaseBatteryService extends Service implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the common path skip the lock, and the
        // second null check inside componentLock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The injected flag limits the field assignments to a single run per instance.
        if (!injected) {
            injected = true;
            // Field injection of the service's dependencies from the generated component.
            BatteryInjector provider = (BatteryInjector) generatedComponent();
            // Throws ClassCastException unless the concrete service is a BatteryService; the
            // component must likewise be both a BatteryInjector and a ViewModelComponent.
            BatteryService service = (BatteryService) this;
            AppComponent appComponent = ((ViewModelComponent) provider).singletonComponent;
            service.stringResource = AppComponent.provideResourceProvider(appComponent);
            service.batteryInfo = new app.device.monitor.DeviceStateMonitor(appComponent.contextModule.context);
            Context context = appComponent.contextModule.context;
            // Throws NullPointerException if the context module holds no context.
            Preconditions.checkNotNull(context);
            PermissionGate permissionGate = AppComponent.provideMessageHelper(appComponent);
            service.notificationApi = new AndroidNotificationFactory(context, permissionGate);
            service.permissionManager = AppComponent.provideMessageHelper(appComponent);
        }
        super.onCreate();
    }
}
