package tutorial;

/**
 * Injector of TutorialActivity (Hilt's TutorialActivity_GeneratedInjector); the activity
 * component implements it. The tutorial injects no fields.
 */
public interface TutorialFlow {
}
