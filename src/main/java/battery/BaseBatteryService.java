package battery;

import android.app.Service;
import android.content.Context;

import com.zalrozo.battery.optimizer.ui.history.BatteryService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import helpers.AwaitHelper;

import app.di.AppComponent;
import app.di.ViewModelComponent;
import app.notifications.AndroidNotificationFactory;
import dagger.hilt.internal.GeneratedComponent;
import permission.PermissionGate;

/**
 * Base service entry point that provides generated component support.
 */
public abstract class BaseBatteryService extends Service implements GeneratedComponent {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
        if (!injected) {
            injected = true;
            // Field injection of the service's dependencies from the generated component.
            BatteryServiceGeneratedProvider provider = (BatteryServiceGeneratedProvider) generatedComponent();
            BatteryService service = (BatteryService) this;
            AppComponent appComponent = ((ViewModelComponent) provider).appComponent;
            service.historySource = AppComponent.historySource(appComponent);
            service.batteryStats = appComponent.batteryStats();
            Context context = appComponent.contextModule.context;
            AwaitHelper.requireNonNull(context);
            PermissionGate permissionGate = appComponent.permissionGate();
            service.notificationFactory = new AndroidNotificationFactory(context, permissionGate);
            service.permissionGate = appComponent.permissionGate();
        }
        super.onCreate();
    }
}
