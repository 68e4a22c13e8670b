package app.contacts.cleanup;

/**
 * Injector of a screen of Cleanup (Hilt's *_GeneratedInjector); FragmentComponent implements it.
 * It declares no members: the component's fields are read by the injected class itself.
 */
public interface CleanupInjector {
}
