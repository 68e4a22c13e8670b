package zx;

/**
 * Injector of the retained component (Hilt's ActivityRetainedC marker); the activity-retained component implements it.
 * It declares no members: the component's fields are read by the injected class itself.
 */
public interface ApplicationInjector {
}
