/*
 * Loads non-system applications from ApplicationRepository and maps each one to ApplicationDetails
 * through toAppModel. One method filters them by package name, and the other filters and also
 * orders them by size. Both methods reload the application list on every call.
 */
package app.backup

import android.content.pm.PackageManager
import core.ApplicationRepository
import app.request.ApplicationDetails
import com.zalrozo.data.api.model.ApplicationInfo

/**
 * Data source using PackageManager to fetch installed apps.
 */
class InstalledAppsRepository (
    private val applicationRepository: ApplicationRepository,
) : AppRepository {

    /**
     * A null list keeps every non-system app, while an empty list keeps none.
     */
    override suspend fun filterInstalledApps(packageNames: List<String>?): List<ApplicationDetails> =
        applicationRepository.loadApplications(includeSystemApps = false)
            .filter { packageNames == null || it.packageName in packageNames }
            .map(::toAppModel)

    override suspend fun sortInstalledApps(packageNames: List<String>): List<ApplicationDetails> {
        return applicationRepository.loadApplications(includeSystemApps = false)
            .filter { application -> application.packageName in packageNames }
            .sortedWith(compareBy { it.getTotalSizeBytes() })
            .map(::toAppModel)
    }

    companion object {
        fun toAppModel(applicationInfo: ApplicationInfo) = ApplicationDetails(
            name = applicationInfo.label,
            packageName = applicationInfo.packageName,
            versionName = applicationInfo.versionName ?: "unknown_version",
            versionCode = applicationInfo.versionCode,
            size = applicationInfo.getTotalSizeBytes(),
            path = applicationInfo.sourceDir,
            apkPaths = buildList {
                // The base APK path goes first, followed by any split APK paths.
                add(applicationInfo.sourceDir)
                addAll(applicationInfo.splitSourceDirs)
            },
        )
    }
}
