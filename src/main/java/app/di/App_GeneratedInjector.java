package app.di;

/**
 * Injector of the application (Hilt's App_GeneratedInjector). The app's singleton component
 * (AppComponent) implements it; BaseApplication.onCreate casts the component to it and then
 * assigns App's fields from the component's providers.
 */
public interface App_GeneratedInjector {
}
