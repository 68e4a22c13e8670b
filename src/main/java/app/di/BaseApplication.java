/*
 * Prepares the application process around Application.onCreate. attachBaseContext attaches the
 * context and installs secondary dex files when the VM lacks built-in multidex support. onCreate,
 * once per instance, has the lazily built AppComponent inject the app. It then assigns a worker
 * factory built from seven worker factories, plus a configuration provider built from the
 * component's context and configuration source. All of this finishes before super.onCreate runs.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import checks.ArgumentChecks;
import com.brabedor.datatransferapp.filesharing.App;
import java.util.Map;
import dagger.internal.MapBuilder;
import config.AppConfigurationProvider;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import multidex.MultiDexInstaller;
import dagger.internal.Preconditions;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import java.io.File;
import java.util.HashSet;

public abstract class BaseApplication extends Application implements ComponentProvider {
    /**
     * Set before injection starts, so a second onCreate call on the same instance skips the whole
     * injection block.
     */
    public boolean injected = false;
    /**
     * The supplier runs only when the manager first needs a component, and
     * ApplicationComponentManager returns that same AppComponent on later calls.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(() -> new AppComponent(new ContextModule(this)));

    public final void installMultiDex(final Context context) {
        // The base context must be attached first, because getApplicationInfo below reads through
        // it.
        super.attachBaseContext(context);
        HashSet installedApks = MultiDexInstaller.installedApks;
        Log.i("MultiDex", "Installing application");
        // When the VM already loads multiple dex files itself, nothing is installed.
        if (MultiDexInstaller.vmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                // Takes the APK path and the app's data directory from ApplicationInfo.
                MultiDexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any failure from install is rethrown unchecked with the original message, so
                // startup stops here.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public final void attachBaseContext(final Context context) {
        // Being final, this method lets no subclass skip the multidex step.
        this.installMultiDex(context);
    }

    @Override
    public final Object getComponent() {
        // Returns the cached component, which onCreate casts both to App_GeneratedInjector and to
        // AppComponent.
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // The same component object serves as injector and as AppComponent. The casts throw
            // ClassCastException if it, or this, is not of those types.
            App_GeneratedInjector injector = (App_GeneratedInjector) this.getComponent();
            App app = (App) this;
            AppComponent component = (AppComponent) injector;
            // Injection runs before the two fields below are assigned, so workerFactory and
            // configurationProvider end up holding the values set in this block.
            injector.injectApp(app);
            // 7 matches the seven worker entries added below.
            ArgumentChecks.checkNonNegative(7, "expectedSize");
            // worker factories keyed by worker class name
            MapBuilder workerFactories = MapBuilder.newMapBuilder(7);
            workerFactories.put("com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.BackupContactsWorkManager",
                    component.backupContactsWorkerFactory);
            workerFactories.put("com.zalrozo.battery.optimizer.impl.history.BatteryHistoryWorker",
                    component.batteryHistoryWorkerFactory);
            workerFactories.put("com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.DeleteContactsWorkManager",
                    component.deleteContactsWorkerFactory);
            workerFactories.put("com.zalrozo.notification.panel.panel.NotificationPanelWorker",
                    component.notificationPanelWorkerFactory);
            workerFactories.put("com.zalrozo.notification.panel.push_notification.PushNotificationWorker",
                    component.pushNotificationWorkerFactory);
            workerFactories.put("com.zalrozo.notification.panel.push_notification.NotificationWorker",
                    component.notificationWorkerFactory);
            workerFactories.put("com.brabedor.module.contactcleanupcore.features.backupandrestore.workmanagers.RestoreContactsWorkManager",
                    component.restoreContactsWorkerFactory);
            Map workerFactoryMap = workerFactories.build();
            // Each entry's key is the worker's fully qualified class name, which is what the Hilt
            // worker factory looks up when it creates a worker.
            app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap);
            Context context = component.contextModule.context;
            // Throws NullPointerException before AppConfigurationProvider is built if the module
            // holds no context.
            Preconditions.checkNotNull(context);
            ConfigurationSource configurationSource = component.configurationSource;
            app.configurationProvider = new AppConfigurationProvider(context, configurationSource);
        }
        // Called after injection, so Application.onCreate and anything it triggers see the
        // injected fields.
        super.onCreate();
    }
}
