package app.backup

import app.request.ApplicationDetails

/** Where the apps sender reads the installed apps from (InstalledAppsRepository). */
interface AppRepository {
    /** The installed non-system apps named in [packageNames]; all of them when null. */
    suspend fun filterInstalledApps(packageNames: List<String>?): List<ApplicationDetails>

    /** The installed non-system apps named in [packageNames], smallest first. */
    suspend fun sortInstalledApps(packageNames: List<String>): List<ApplicationDetails>
}
