package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The view model keys of the activity component, as Hilt's view model factories read them, and
 * the builder of the view model component (AppBindings) that builds each one.
 */
final class ViewModelKeys {
    private ViewModelKeys() {
    }

    /** The names in the order given: the first six, then the rest (as the generated code lists them). */
    static List<String> of(String first, String second, String third, String fourth, String fifth, String sixth, String[] rest) {
        List<String> names = new ArrayList<>(Arrays.asList(first, second, third, fourth, fifth, sixth));
        names.addAll(Arrays.asList(rest));
        return Collections.unmodifiableList(names);
    }

    /** Hilt's view model factory maker over these names and a component builder of the activity's parents. */
    static DefaultViewModelFactories.InternalFactoryFactory factoryFactory(
            final AppComponent appComponent, final ActivityRetainedComponent retainedComponent, final List<String> names) {
        Map<String, Boolean> keys = new LinkedHashMap<>();
        for (String name : names) {
            keys.put(name, Boolean.TRUE);
        }
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder() {
            private SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                AppBindings bindings = new AppBindings(appComponent, retainedComponent, savedStateHandle);
                bindings.viewModelNames = names;
                return bindings;
            }
        };
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keys), builder);
    }
}
