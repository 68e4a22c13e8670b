package app.notification;

/**
 * Injector of a screen of Notification (Hilt's *_GeneratedInjector); ViewModelComponent implements it.
 * It declares no members: the component's fields are read by the injected class itself.
 */
public interface NotificationInjector {
}
