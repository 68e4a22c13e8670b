package fy;

/**
 * Injector of the generated components (Hilt's GeneratedComponent marker); every component of the app implements it.
 * It declares no members: the component's fields are read by the injected class itself.
 */
public interface ComponentInjector extends ComponentHolder {
}
