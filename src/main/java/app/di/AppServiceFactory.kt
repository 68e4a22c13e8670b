package app.di

import app.contacts.ContactsActionRepositoryImpl
import app.inject.Provider
import app.monitor.NetworkStateMonitor
import app.util.Checks
import settings.toggle.SettingsToggler

/**
 * Each get() builds a new object graph for one binding. Dependencies come from the provider fields
 * of component and module.
 */
class AppServiceFactory(val component: AppComponent, val module: ActivityRetainedComponent, val index: Int) : Provider<Any?> {
    /**
     * Any index outside 0 to 6 throws an AssertionError that carries the index. A misnumbered
     * binding therefore fails on its first get() instead of returning null.
     */
    override fun get(): Any? {
        // The index selects which binding this provider creates
        when (index) {
            // These bindings take no dependencies. A new instance is returned on every call.
            0 -> return NetworkStateMonitor()
            1 -> return ContactsActionRepositoryImpl()
            // Checks.requireProvided runs on the context, and also returns it, before it reaches
            // the toggler.
            4 -> return SettingsToggler(component.contextModule.context.also { Checks.requireProvided(it) })
            else -> throw AssertionError(index)
        }
    }
}
