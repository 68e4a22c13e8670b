/*
 * Sets up the shared InstallerEnvironment once per process. Under InstallerEnvironment.lock,
 * create stores the application context, registers the component callbacks on it and calls
 * onAttached. It then returns the environment object itself.
 */
package com.zalrozo.apk.installer

import android.content.Context

import app.installer2.InitializationException
import setup.InstallerEnvironment
import startup.AppInitializer

class SimpleInstallerInitializer : AppInitializer {
    public override fun create(context: Context): Any {
        synchronized(InstallerEnvironment.lock) {
            // only a single initialization is allowed
            if (InstallerEnvironment.applicationContext != null) {
                // A second call throws here, before the stored context could be overwritten.
                throw InitializationException(0)
            }
            val applicationContext = context.applicationContext
            InstallerEnvironment.applicationContext = applicationContext
            applicationContext?.registerComponentCallbacks(InstallerEnvironment.componentCallbacks)
            InstallerEnvironment.onAttached()
        }
        return InstallerEnvironment
    }

    public override fun dependencies(): List<Class<AppInitializer>> {
        // The empty list means no other initializer has to run first.
        return listOf()
    }
}
