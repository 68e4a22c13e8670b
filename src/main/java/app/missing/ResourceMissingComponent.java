package app.missing;

/**
 * Injector of ResourceMissingActivity (Hilt's ResourceMissingActivity_GeneratedInjector); the
 * activity component implements it.
 */
public interface ResourceMissingComponent {
}
