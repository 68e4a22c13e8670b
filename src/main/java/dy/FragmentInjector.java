package dy;

/**
 * Injector of the fragment component (Hilt's FragmentC marker); the fragment component implements it.
 * It declares no members: the component's fields are read by the injected class itself.
 */
public interface FragmentInjector {
}
