package e5;

/**
 * A worker factory that the app's singleton component hands out for one worker binding
 * (ServiceFactory ids 3, 6, 9, 10, 12 and 15 give one each); ScopedProvider implements it with
 * the owning ServiceFactory and the worker's sub-id.
 */
public interface ProviderFactory {
}
