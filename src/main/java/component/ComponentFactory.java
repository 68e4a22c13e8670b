package component;

/**
 * The view-model component (Hilt's ViewModelC): AppBindings implements it and hands out one
 * ViewModelFactoryProvider a view-model binding.
 */
public interface ComponentFactory {
}
