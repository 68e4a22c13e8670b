package app.di;

import injection.ComponentSource;

/**
 * A component holder that names its accessor getComponent; generatedComponent, which Hilt's
 * managers call, returns the same component.
 */
public interface ComponentProvider extends ComponentSource {
    Object getComponent();

    @Override
    default Object generatedComponent() {
        return getComponent();
    }
}
