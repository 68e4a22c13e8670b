package app.permission.args;

/**
 * Injector of a screen of PermissionArgs (Hilt's *_GeneratedInjector); FragmentComponent implements it.
 * It declares no members: the component's fields are read by the injected class itself.
 */
public interface PermissionArgsInjector {
}
