package install

import com.zalrozo.migration.internal.models.ApplicationModel

/** An application that the clone's install screen lists: its label and how far its install is. */
class AppInstall(val app: InstallableApp, val status: InstallStatus)

/** The application of an install row: a received application's model, named by its label. */
class InstallableApp(val model: ApplicationModel) {
    fun label(): String = model.name
}

enum class InstallStatus { NOT_INSTALLED, INSTALLING, INSTALLED }
