/*
 * Dagger Hilt injection base for several activities, with componentType choosing the branch taken
 * in each method. The casts in injectActivity tie type 0 to HomeActivity, 1 to
 * ResourceMissingActivity and 2 to SplashActivity, and treat every other value as
 * TutorialActivity. The constructor registers a ContextListener. An ActivityComponentManager
 * holder is then built lazily on first use, and it supplies both the generated component and a
 * SavedStateHandleHolder. onCreate fetches that SavedStateHandleHolder into componentManager and
 * onDestroy clears it. injectActivity copies dependencies from the generated component into the
 * concrete activity's fields, guarded by the injected flag.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ads.mediation.SplashActivityComponent;

import repository.AdRepository;

import app.analytics.CrashReporter;
import app.core.ContextListener;
import app.core.model.AppConfig;
import app.dependencies.AppDependencies;
import app.di.ActivityComponent;
import app.di.AppComponent;
import app.missing.ResourceMissingComponent;
import app.share2.ScreenNavigator;

import com.zalrozo.beam.dashboard.activities.home.HomeActivity;
import com.zalrozo.beam.dashboard.activities.resource_missing.ResourceMissingActivity;
import com.zalrozo.beam.dashboard.activities.splash.SplashActivity;
import com.zalrozo.beam.dashboard.activities.tutorial.TutorialActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import files.FileHelper;

import injection.ComponentSource;

import installer.InstallerVendorResolver;

import net.valnelor.OsVersionChecker;

import tutorial.TutorialFlow;

import flows.FlowUtils;

public abstract class InjectableActivity extends AppCompatActivity implements ComponentSource {
    /**
     * Assigned only by initComponentManager, and only when the Application implements
     * ComponentSource; otherwise it stays null, which is why onDestroy checks it before clearing.
     */
    public SavedStateHandleHolder componentManager;
    /**
     * Volatile so that the unlocked null check in the getters sees a fully built manager published
     * by another thread; it is written only inside synchronized(lock) and never reset to null.
     */
    public volatile ActivityComponentManager componentHolder;
    // Selects which of the activities sharing this base class is being served
    public final int componentType;
    /**
     * Monitor for the one-time creation of componentHolder; each constructor branch gives this
     * instance its own object.
     */
    public final Object lock;
    /**
     * Set to true before any field is assigned in injectActivity, so later calls skip injection;
     * if an assignment throws, the flag stays true and injection is not retried.
     */
    public boolean injected;

    /**
     * componentType is stored first because registerContextListener, called at the end, switches
     * on it. Every branch sets the final lock and clears injected in the same way; type 3 shares
     * the default branch with any value outside 0 to 4.
     */
    public InjectableActivity(int type) {
        this.componentType = type;
        switch (type) {
            case 0:
                this.lock = new Object();
                this.injected = false;
                break;
            case 1:
                this.lock = new Object();
                this.injected = false;
                break;
            case 2:
                this.lock = new Object();
                this.injected = false;
                break;
            case 3:
            default:
                this.lock = new Object();
                this.injected = false;
                break;
            case 4:
                this.lock = new Object();
                this.injected = false;
                break;
        }
        // Registered in the constructor, before onCreate, so the androidx listener is notified
        // when the activity's context first becomes available.
        registerContextListener();
    }

    /**
     * Builds a new ActivityComponentManager for this activity for every type. The getters call it only inside
     * synchronized(lock), after seeing a null holder.
     */
    public final ActivityComponentManager createComponentHolder() {
        Object object;
        switch (this.componentType) {
            case 0:
                object = new ActivityComponentManager(this);
                break;
            case 1:
                object = new ActivityComponentManager(this);
                break;
            case 2:
                object = new ActivityComponentManager(this);
                break;
            default:
                object = new ActivityComponentManager(this);
                break;
            case 4:
                object = new ActivityComponentManager(this);
                break;
        }
        return (ActivityComponentManager) object;
    }

    /**
     * Holder getter for type 1, using the same double-checked creation as type 0 in
     * getComponentHolder on the one shared componentHolder field and lock.
     */
    private final ActivityComponentManager getComponentVariant1() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = createComponentHolder();
                }
            }
        }
        // The field is never set back to null, so this read returns the manager that the check
        // above found or created.
        ActivityComponentManager holder = componentHolder;
        return holder;
    }

    /**
     * Holder getter for type 2; once any getter has created the manager, every getter returns that
     * same object.
     */
    private final ActivityComponentManager getComponentVariant2() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = createComponentHolder();
                }
            }
        }
        ActivityComponentManager holder = componentHolder;
        return holder;
    }

    /**
     * Holder getter for type 3, identical to the others.
     */
    private final ActivityComponentManager getComponentVariant3() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = createComponentHolder();
                }
            }
        }
        ActivityComponentManager holder = componentHolder;
        return holder;
    }

    /**
     * Holder getter used by getComponentHolder for type 4 and for any value not matched by an
     * earlier case.
     */
    private final ActivityComponentManager getComponentVariant4() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = createComponentHolder();
                }
            }
        }
        ActivityComponentManager holder = componentHolder;
        return holder;
    }

    /**
     * Every type runs the same steps. When the Application is a ComponentSource, the
     * SavedStateHandleHolder is fetched from the component holder, which creates the holder on
     * first use, and is kept in componentManager. If that holder reports itself invalid, it is
     * given this activity's default ViewModel creation extras; a valid holder is left as it is.
     * Otherwise nothing is fetched and componentManager keeps its earlier value.
     */
    public final void initComponentManager() {
        switch (componentType) {
            case 0:
                if ((getApplication() instanceof ComponentSource)) {
                    componentManager = getComponentHolder().getSavedStateHandleHolder();
                    if (componentManager.isInvalid()) {
                        SavedStateHandleHolder manager = componentManager;
                        manager.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if ((getApplication() instanceof ComponentSource)) {
                    componentManager = getComponentHolder().getSavedStateHandleHolder();
                    if (componentManager.isInvalid()) {
                        SavedStateHandleHolder manager = componentManager;
                        manager.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if ((getApplication() instanceof ComponentSource)) {
                    componentManager = getComponentHolder().getSavedStateHandleHolder();
                    if (componentManager.isInvalid()) {
                        SavedStateHandleHolder manager = componentManager;
                        manager.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 3:
            default:
                if ((getApplication() instanceof ComponentSource)) {
                    componentManager = getComponentHolder().getSavedStateHandleHolder();
                    if (componentManager.isInvalid()) {
                        SavedStateHandleHolder manager = componentManager;
                        manager.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if ((getApplication() instanceof ComponentSource)) {
                    componentManager = getComponentHolder().getSavedStateHandleHolder();
                    if (componentManager.isInvalid()) {
                        SavedStateHandleHolder manager = componentManager;
                        manager.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Each type registers one ContextListener tagged with its own integer, from 7 for type 0 to 10
     * for type 3; type 4 and any other value all get 11.
     */
    public final void registerContextListener() {
        switch (componentType) {
            case 0:
                addOnContextAvailableListener(new ContextListener(this, 7));
                break;
            case 1:
                addOnContextAvailableListener(new ContextListener(this, 8));
                break;
            case 2:
                addOnContextAvailableListener(new ContextListener(this, 9));
                break;
            case 3:
                addOnContextAvailableListener(new ContextListener(this, 10));
                break;
            default:
                addOnContextAvailableListener(new ContextListener(this, 11));
                break;
        }
    }

    /**
     * Every type delegates to the component holder, so if initComponentManager has not created the
     * holder yet, the first call here does.
     */
    @Override
    public final Object generatedComponent() {
        Object component;
        switch (componentType) {
            case 0:
                component = getComponentHolder().generatedComponent();
                break;
            case 1:
                component = getComponentHolder().generatedComponent();
                break;
            case 2:
                component = getComponentHolder().generatedComponent();
                break;
            case 3:
                component = getComponentHolder().generatedComponent();
                break;
            default:
                component = getComponentHolder().generatedComponent();
                break;
        }
        return component;
    }

    /**
     * Dispatches to one of five equivalent lazy paths; whichever runs first creates the manager,
     * and all later calls on any path return that same object.
     */
    public final ActivityComponentManager getComponentHolder() {
        ActivityComponentManager holder;
        switch (componentType) {
            case 0:
                // Lazily created once under the lock (double-checked)
                if (componentHolder == null) {
                    synchronized (lock) {
                        if (componentHolder == null) {
                            componentHolder = createComponentHolder();
                        }
                    }
                }
                holder = componentHolder;
                break;
            case 1:
                holder = getComponentVariant1();
                break;
            case 2:
                holder = getComponentVariant2();
                break;
            case 3:
                holder = getComponentVariant3();
                break;
            default:
                holder = getComponentVariant4();
                break;
        }
        return holder;
    }

    /**
     * Wraps the superclass's default factory through FlowUtils.createViewModelFactory with this
     * activity; every type makes the same call.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory;
        switch (componentType) {
            case 0:
                factory = FlowUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
                break;
            case 1:
                factory = FlowUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
                break;
            case 2:
                factory = FlowUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
                break;
            case 3:
                factory = FlowUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
                break;
            default:
                factory = FlowUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
                break;
        }
        return factory;
    }

    /**
     * On every type, super.onCreate(bundle) runs before initComponentManager, so the
     * SavedStateHandleHolder setup follows the superclass's creation work.
     */
    @Override
    public void onCreate(Bundle bundle) {
        switch (componentType) {
            case 0:
                super.onCreate(bundle);
                initComponentManager();
                break;
            case 1:
                super.onCreate(bundle);
                initComponentManager();
                break;
            case 2:
                super.onCreate(bundle);
                initComponentManager();
                break;
            case 3:
                super.onCreate(bundle);
                initComponentManager();
                break;
            default:
                super.onCreate(bundle);
                initComponentManager();
                break;
        }
    }

    /**
     * super.onDestroy runs first, and then the SavedStateHandleHolder is cleared. The null check
     * covers activities whose Application is not a ComponentSource, where componentManager was
     * never assigned. The field keeps its reference after the clear.
     */
    @Override
    public void onDestroy() {
        switch (componentType) {
            case 0:
                super.onDestroy();
                if (componentManager != null) {
                    SavedStateHandleHolder manager = componentManager;
                    manager.clear();
                    break;
                }
                break;
            case 1:
                super.onDestroy();
                if (componentManager != null) {
                    SavedStateHandleHolder manager = componentManager;
                    manager.clear();
                    break;
                }
                break;
            case 2:
                super.onDestroy();
                if (componentManager != null) {
                    SavedStateHandleHolder manager = componentManager;
                    manager.clear();
                    break;
                }
                break;
            case 3:
                super.onDestroy();
                if (componentManager != null) {
                    SavedStateHandleHolder manager = componentManager;
                    manager.clear();
                    break;
                }
                break;
            default:
                super.onDestroy();
                if (componentManager != null) {
                    SavedStateHandleHolder manager = componentManager;
                    manager.clear();
                    break;
                }
                break;
        }
    }

    /**
     * Copies dependencies from the generated component into fields of the concrete activity; the
     * casts throw ClassCastException if componentType does not match the runtime activity class or
     * component type.
     */
    public void injectActivity() {
        switch (componentType) {
            case 0:
                if (!injected) {
                    injected = true;
                    ((HomeActivity) this).adRepository = (AdRepository) ((ActivityComponent) ((HomeInjector) generatedComponent())).singletonComponent.adRepositoryProvider.get();
                    break;
                }
                break;
            case 1:
                if (!injected) {
                    injected = true;
                    // Type 1 sets a ScreenNavigator from factoryTwo and a new FileHelper built
                    // over the singleton component's context.
                    ResourceMissingComponent component = (ResourceMissingComponent) generatedComponent();
                    ResourceMissingActivity activity = (ResourceMissingActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    activity.dispatcher = (ScreenNavigator) activityComponent.factoryTwo.get();
                    activity.navigator = new FileHelper((Context) activityComponent.singletonComponent.contextProvider.get());
                    break;
                }
                break;
            case 2:
                if (!injected) {
                    injected = true;
                    // Each provider get() here is a separate call, so the AppConfig, context and
                    // ScreenNavigator handed to AppDependencies may or may not be the same objects
                    // assigned to the other fields, depending on how the providers are scoped.
                    SplashActivityComponent component = (SplashActivityComponent) generatedComponent();
                    SplashActivity activity = (SplashActivity) this;
                    ActivityComponent activityComponent = (ActivityComponent) component;
                    AppComponent appComponent = activityComponent.singletonComponent;
                    activity.applicationConfiguration = (AppConfig) appComponent.appConfigProvider.get();
                    activity.preferences = (ScreenNavigator) activityComponent.factoryTwo.get();
                    activity.repository = new AppDependencies((AppConfig) appComponent.appConfigProvider.get(), new InstallerVendorResolver((Context) appComponent.contextProvider.get(), new OsVersionChecker()), (CrashReporter) appComponent.crashReporterProvider.get(), (ScreenNavigator) activityComponent.factoryTwo.get());
                    activity.navigator = new FileHelper((Context) appComponent.contextProvider.get());
                    activity.analytics = (AdRepository) appComponent.adRepositoryProvider.get();
                    break;
                }
                break;
            default:
                if (!injected) {
                    injected = true;
                    // Types 3 and 4 and any other value land here: the component must be a
                    // TutorialFlow and the activity a TutorialActivity, and flow.getClass() throws
                    // NullPointerException if generatedComponent returned null.
                    TutorialFlow flow = (TutorialFlow) generatedComponent();
                    TutorialActivity activity = (TutorialActivity) this;
                    flow.getClass();
                    break;
                }
                break;
        }
    }
}
