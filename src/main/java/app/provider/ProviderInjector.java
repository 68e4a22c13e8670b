package app.provider;

/**
 * Injector of a screen of Provider (Hilt's *_GeneratedInjector); FragmentComponent implements it.
 * It declares no members: the component's fields are read by the injected class itself.
 */
public interface ProviderInjector {
}
