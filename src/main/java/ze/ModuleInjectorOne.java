package ze;

/**
 * Injector of a screen of ModuleInjectorOne (Hilt's *_GeneratedInjector); ActivityComponent implements it.
 * It declares no members: the component's fields are read by the injected class itself.
 */
public interface ModuleInjectorOne {
}
