package app.activity;

/**
 * Injector of an activity (Hilt's *_GeneratedInjector); the activity and fragment components implement it.
 * It declares no members: the component's fields are read by the injected class itself.
 */
public interface ActivityInjector {
}
