/*
 * Holds the view-model-level Hilt bindings for one SavedStateHandle. The constructor creates one
 * ViewModelFactoryProvider per index from 0 to 74 and wraps indices 15 and 16 in DoubleCheck.
 * getHiltViewModelMap pairs the other 73 providers, in field order, with the class names in
 * viewModelNames to build the map Hilt's view model factory reads. Each provider receives this
 * object, and the static helpers below read the component, its context module and the handle from
 * it to build string holders and context holders. viewModelNames must be assigned before
 * getHiltViewModelMap is called, because the constructor never sets it.
 */
package app.di;

import ads.mediation.AppContextHolder;
import ads.mediation.ContextHolder;
import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import app.consent.state.ViewUtilsBase;
import app.receiver.waiting.WaitingStringHolder;
import component.ComponentFactory;
import generated.ComponentManager;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Serves both as the view model component and as the entry point through which Hilt's view model
 * factory asks for the class-to-provider map and the assisted map.
 */
public final class AppBindings implements ComponentFactory, ComponentManager, dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * The handle given at construction; because the field is final, every caller of getLifecycle
     * on this object gets this one handle.
     */
    public final SavedStateHandle lifecycle;
    /**
     * Parent component that the helper methods below draw file sources and the context module
     * from.
     */
    public final AppComponent component;
    /**
     * Unscoped providers, one per index. Each get delegates to ViewModelFactoryProvider, so
     * whether a new object is built on every call is decided there, not here.
     */
    public ViewModelFactoryProvider binding0;
    public ViewModelFactoryProvider binding1;
    public ViewModelFactoryProvider binding2;
    public ViewModelFactoryProvider binding3;
    public ViewModelFactoryProvider binding4;
    public ViewModelFactoryProvider binding5;
    public ViewModelFactoryProvider binding6;
    public ViewModelFactoryProvider binding7;
    public ViewModelFactoryProvider binding8;
    public ViewModelFactoryProvider binding9;
    public ViewModelFactoryProvider binding10;
    public ViewModelFactoryProvider binding11;
    public ViewModelFactoryProvider binding12;
    public ViewModelFactoryProvider binding13;
    /**
     * These are the only two bindings wrapped in DoubleCheck, and they are left out of the view
     * model map. The first get creates the value, and later gets on this AppBindings return that
     * same instance.
     */
    public Provider bindingScoped16;
    public Provider bindingScoped15;
    public ViewModelFactoryProvider binding14;
    public ViewModelFactoryProvider binding17;
    public ViewModelFactoryProvider binding18;
    public ViewModelFactoryProvider binding19;
    public ViewModelFactoryProvider binding20;
    public ViewModelFactoryProvider binding21;
    public ViewModelFactoryProvider binding22;
    public ViewModelFactoryProvider binding23;
    public ViewModelFactoryProvider binding24;
    public ViewModelFactoryProvider binding25;
    public ViewModelFactoryProvider binding26;
    public ViewModelFactoryProvider binding27;
    public ViewModelFactoryProvider binding28;
    public ViewModelFactoryProvider binding29;
    public ViewModelFactoryProvider binding30;
    public ViewModelFactoryProvider binding31;
    public ViewModelFactoryProvider binding32;
    public ViewModelFactoryProvider binding33;
    public ViewModelFactoryProvider binding34;
    public ViewModelFactoryProvider binding35;
    public ViewModelFactoryProvider binding36;
    public ViewModelFactoryProvider binding37;
    public ViewModelFactoryProvider binding38;
    public ViewModelFactoryProvider binding39;
    public ViewModelFactoryProvider binding40;
    public ViewModelFactoryProvider binding41;
    public ViewModelFactoryProvider binding42;
    public ViewModelFactoryProvider binding43;
    public ViewModelFactoryProvider binding44;
    public ViewModelFactoryProvider binding45;
    public ViewModelFactoryProvider binding46;
    public ViewModelFactoryProvider binding47;
    public ViewModelFactoryProvider binding48;
    public ViewModelFactoryProvider binding49;
    public ViewModelFactoryProvider binding50;
    public ViewModelFactoryProvider binding51;
    public ViewModelFactoryProvider binding52;
    public ViewModelFactoryProvider binding53;
    public ViewModelFactoryProvider binding54;
    public ViewModelFactoryProvider binding55;
    public ViewModelFactoryProvider binding56;
    public ViewModelFactoryProvider binding57;
    public ViewModelFactoryProvider binding58;
    public ViewModelFactoryProvider binding59;
    public ViewModelFactoryProvider binding60;
    public ViewModelFactoryProvider binding61;
    public ViewModelFactoryProvider binding62;
    public ViewModelFactoryProvider binding63;
    public ViewModelFactoryProvider binding64;
    public ViewModelFactoryProvider binding65;
    public ViewModelFactoryProvider binding66;
    public ViewModelFactoryProvider binding67;
    public ViewModelFactoryProvider binding68;
    public ViewModelFactoryProvider binding69;
    public ViewModelFactoryProvider binding70;
    public ViewModelFactoryProvider binding71;
    public ViewModelFactoryProvider binding72;
    public ViewModelFactoryProvider binding73;
    public ViewModelFactoryProvider binding74;

    /**
     * Stores the component and the handle before initialize runs, so both fields are already set
     * when initialize passes this to every provider.
     */
    public AppBindings(AppComponent component, ActivityRetainedComponent activityRetainedComponent, SavedStateHandle lifecycle) {
        this.component = component;
        this.lifecycle = lifecycle;
        // Must stay the last step of the constructor, because each provider created there holds a
        // reference to this object and may reach its fields.
        initialize(component, activityRetainedComponent, lifecycle);
    }

    /**
     * Creates 75 providers, covering every index from 0 to 74. Indices 16 and 15 are created ahead
     * of 14, but each field still gets exactly one provider with its own index.
     */
    private void initialize(final AppComponent component, final ActivityRetainedComponent activityRetainedComponent, final SavedStateHandle lifecycle) {
        this.binding0 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 0, 1);
        this.binding1 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 1, 1);
        this.binding2 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 2, 1);
        this.binding3 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 3, 1);
        this.binding4 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 4, 1);
        this.binding5 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 5, 1);
        this.binding6 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 6, 1);
        this.binding7 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 7, 1);
        this.binding8 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 8, 1);
        this.binding9 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 9, 1);
        this.binding10 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 10, 1);
        this.binding11 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 11, 1);
        this.binding12 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 12, 1);
        this.binding13 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 13, 1);
        // DoubleCheck.provider memoizes with thread-safe lazy initialization, so everything that
        // asks for index 16 from the same AppBindings receives one shared instance. A bare
        // provider here would hand out whatever ViewModelFactoryProvider.get returns on each call.
        this.bindingScoped16 = DoubleCheck.provider(new ViewModelFactoryProvider(component, activityRetainedComponent, this, 16, 1));
        this.bindingScoped15 = DoubleCheck.provider(new ViewModelFactoryProvider(component, activityRetainedComponent, this, 15, 1));
        this.binding14 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 14, 1);
        this.binding17 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 17, 1);
        this.binding18 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 18, 1);
        this.binding19 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 19, 1);
        this.binding20 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 20, 1);
        this.binding21 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 21, 1);
        this.binding22 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 22, 1);
        this.binding23 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 23, 1);
        this.binding24 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 24, 1);
        this.binding25 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 25, 1);
        this.binding26 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 26, 1);
        this.binding27 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 27, 1);
        this.binding28 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 28, 1);
        this.binding29 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 29, 1);
        this.binding30 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 30, 1);
        this.binding31 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 31, 1);
        this.binding32 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 32, 1);
        this.binding33 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 33, 1);
        this.binding34 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 34, 1);
        this.binding35 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 35, 1);
        this.binding36 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 36, 1);
        this.binding37 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 37, 1);
        this.binding38 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 38, 1);
        this.binding39 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 39, 1);
        this.binding40 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 40, 1);
        this.binding41 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 41, 1);
        this.binding42 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 42, 1);
        this.binding43 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 43, 1);
        this.binding44 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 44, 1);
        this.binding45 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 45, 1);
        this.binding46 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 46, 1);
        this.binding47 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 47, 1);
        this.binding48 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 48, 1);
        this.binding49 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 49, 1);
        this.binding50 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 50, 1);
        this.binding51 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 51, 1);
        this.binding52 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 52, 1);
        this.binding53 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 53, 1);
        this.binding54 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 54, 1);
        this.binding55 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 55, 1);
        this.binding56 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 56, 1);
        this.binding57 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 57, 1);
        this.binding58 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 58, 1);
        this.binding59 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 59, 1);
        this.binding60 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 60, 1);
        this.binding61 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 61, 1);
        this.binding62 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 62, 1);
        this.binding63 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 63, 1);
        this.binding64 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 64, 1);
        this.binding65 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 65, 1);
        this.binding66 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 66, 1);
        this.binding67 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 67, 1);
        this.binding68 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 68, 1);
        this.binding69 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 69, 1);
        this.binding70 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 70, 1);
        this.binding71 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 71, 1);
        this.binding72 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 72, 1);
        this.binding73 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 73, 1);
        this.binding74 = new ViewModelFactoryProvider(component, activityRetainedComponent, this, 74, 1);
    }

    /**
     * Returns the handle passed at construction, so providers that hold this object can reach the
     * saved state of the view model they build.
     */
    public static SavedStateHandle getLifecycle(AppBindings bindings) {
        return bindings.lifecycle;
    }

    /**
     * Returns the memoized provider itself rather than its value, so the caller decides when the
     * shared instance is first created.
     */
    public static Provider getBindingScoped16(AppBindings bindings) {
        return bindings.bindingScoped16;
    }

    public static Provider getBindingScoped15(AppBindings bindings) {
        return bindings.bindingScoped15;
    }

    /**
     * Asks the component for a file source on every call and wraps it in a new holder, so two
     * calls yield two separate holders.
     */
    public static app.backuprestore.StringResourceHolder createBackupRestoreStringHolder(AppBindings bindings) {
        return new app.backuprestore.StringResourceHolder(bindings.component.createFileSource());
    }

    public static ViewUtilsBase createViewUtils(AppBindings bindings) {
        // The method reference fixes its receiver to the one file source evaluated here, so this
        // ViewUtilsBase uses that same source for every string lookup.
        return new ViewUtilsBase(bindings.component.createFileSource()::getString);
    }

    public static ContextHolder createContextHelper(AppBindings bindings) {
        // Reads the context straight from the component's context module.
        // Preconditions.checkNotNull throws NullPointerException when it is null, so a missing
        // context fails here rather than inside ContextHolder.
        Context context = bindings.component.contextModule.context;
        Preconditions.checkNotNull(context);
        return new ContextHolder(context);
    }

    /**
     * Same pattern as the backup-restore holder: a fresh createFileSource call wrapped in a new
     * holder of this package's type.
     */
    public static app.receiver.ui.StringResourceHolder createReceiverUiStringHolder(AppBindings bindings) {
        return new app.receiver.ui.StringResourceHolder(bindings.component.createFileSource());
    }

    /**
     * Same pattern as above, producing the connection package's holder type.
     */
    public static app.receiver.connection.StringResourceHolder createReceiverConnectionStringHolder(AppBindings bindings) {
        return new app.receiver.connection.StringResourceHolder(bindings.component.createFileSource());
    }

    /**
     * Same pattern as above, producing the restore UI package's holder type.
     */
    public static app.ui.restore.StringResourceHolder createRestoreStringHolder(AppBindings bindings) {
        return new app.ui.restore.StringResourceHolder(bindings.component.createFileSource());
    }

    /**
     * Same null check as createContextHelper, but it wraps the context in AppContextHolder instead
     * of ContextHolder.
     */
    public static AppContextHolder createContactsHelper(AppBindings bindings) {
        Context context = bindings.component.contextModule.context;
        Preconditions.checkNotNull(context);
        return new AppContextHolder(context);
    }

    /**
     * A new holder over a fresh file source, like the other string-holder factories.
     */
    public static app.animation2.StringResourceHolder createAnimationStringHolder(AppBindings bindings) {
        return new app.animation2.StringResourceHolder(bindings.component.createFileSource());
    }

    /**
     * A new WaitingStringHolder over a fresh file source on every call.
     */
    public static WaitingStringHolder createWaitingStringHolder(AppBindings bindings) {
        return new WaitingStringHolder(bindings.component.createFileSource());
    }

    /**
     * The view models' class names in binding order (ActivityComponent.getViewModelClassNames):
     * the bindings but the scoped 15 and 16 (the network monitors that view models share) build
     * them in that order. Set by the builder that makes this component.
     */
    public java.util.List<String> viewModelNames;

    /** Hilt's view model map: each view model's class to the binding that builds it. */
    @Override
    public java.util.Map<Class<?>, Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // Lists the 73 unscoped providers in index order and skips the scoped 15 and 16. Position
        // i here must line up with entry i of viewModelNames, so adding or reordering a binding
        // without the same change in that list pairs a class name with the wrong provider.
        Provider[] bindings = {binding0, binding1, binding2, binding3, binding4, binding5, binding6, binding7, binding8, binding9,
                binding10, binding11, binding12, binding13, binding14, binding17, binding18, binding19,
                binding20, binding21, binding22, binding23, binding24, binding25, binding26, binding27, binding28, binding29,
                binding30, binding31, binding32, binding33, binding34, binding35, binding36, binding37, binding38, binding39,
                binding40, binding41, binding42, binding43, binding44, binding45, binding46, binding47, binding48, binding49,
                binding50, binding51, binding52, binding53, binding54, binding55, binding56, binding57, binding58, binding59,
                binding60, binding61, binding62, binding63, binding64, binding65, binding66, binding67, binding68, binding69,
                binding70, binding71, binding72, binding73, binding74};
        // LinkedHashMap keeps insertion order. If viewModelNames held a name twice, the later put
        // would replace the earlier provider, leaving fewer than 73 entries.
        java.util.Map<String, Provider<androidx.lifecycle.ViewModel>> map = new java.util.LinkedHashMap<>();
        // The loop runs over the bindings array, not the name list. A list shorter than 73
        // therefore throws IndexOutOfBoundsException, names past position 72 are ignored, and a
        // null list throws NullPointerException.
        for (int i = 0; i < bindings.length; i++) {
            map.put(viewModelNames.get(i), bindings[i]);
        }
        // LazyClassKeyMap answers Class lookups by the class's name, so the map can be keyed by
        // strings without loading every view model class up front.
        return dagger.internal.LazyClassKeyMap.of(map);
    }

    /** No view model here takes assisted arguments. */
    @Override
    public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap is immutable, so adding to the returned map throws
        // UnsupportedOperationException.
        return java.util.Collections.emptyMap();
    }
}
