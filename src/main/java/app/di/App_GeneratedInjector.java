package app.di;

import com.brabedor.datatransferapp.filesharing.App;

/**
 * Injector of the application (Hilt's App_GeneratedInjector). The app's singleton component
 * (AppComponent) implements it; BaseApplication.onCreate casts the component to it and has it
 * fill App's injected fields.
 */
public interface App_GeneratedInjector {
    void injectApp(App app);
}
