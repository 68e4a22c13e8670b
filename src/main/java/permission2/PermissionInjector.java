package permission2;

/**
 * Injector of a screen of Permission (Hilt's *_GeneratedInjector); FragmentComponent implements it.
 * It declares no members: the component's fields are read by the injected class itself.
 */
public interface PermissionInjector {
}
