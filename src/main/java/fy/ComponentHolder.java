package fy;

/**
 * A generated component that a view-model factory reads its bindings from (Hilt's
 * GeneratedComponent): the activity component for the activity-level bindings, AppBindings for the
 * view-model bindings. ViewModelFactoryProvider casts it back to the one its group names.
 */
public interface ComponentHolder extends dagger.hilt.internal.GeneratedComponent {
}
