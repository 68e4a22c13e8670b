package dy;

/**
 * Injector of a screen of Lifecycle (Hilt's *_GeneratedInjector); ActivityComponent implements it.
 * It declares no members: the component's fields are read by the injected class itself.
 */
public interface LifecycleInjector {
}
