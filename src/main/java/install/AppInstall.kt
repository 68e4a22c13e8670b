package install

/** An application that the clone's install screen lists: its label and how far its install is. */
class AppInstall(val app: InstallableApp, val status: InstallStatus)

/** The application of an install row, as the row names it. */
fun interface InstallableApp {
    fun label(): String
}

enum class InstallStatus { NOT_INSTALLED, INSTALLING, INSTALLED }
