package app.backup

import android.content.pm.PackageManager
import app.apps.ApplicationRepository
import app.request.ApplicationDetails
import com.zalrozo.data.api.model.ApplicationInfo

/**
 * Data source using PackageManager to fetch installed apps.
 */
class InstalledAppsRepository (
    private val applicationRepository: ApplicationRepository,
) : AppRepository {

    /**
     * A null list means no filter and returns every non-system app; an empty list returns nothing.
     */
    override suspend fun filterInstalledApps(packageNames: List<String>?): List<ApplicationDetails> =
        applicationRepository.getInstalledApplications(includeSystemApps = false)
            .filter { packageNames == null || it.packageName in packageNames }
            .map(::toAppModel)

    /**
     * Sorted by total size, smallest first; the order of packageNames is ignored.
     */
    override suspend fun sortInstalledApps(packageNames: List<String>): List<ApplicationDetails> {
        // This cast throws if packageManager is not a PackageManager.
        val packageManager = applicationRepository.packageManager as PackageManager
        return ApplicationRepository.getInstalledPackages(packageManager, includeSystemApps = false)
            .map { packageInfo -> applicationRepository.toApplicationInfo(packageInfo) }
            .filter { application -> application.packageName in packageNames }
            .sortedWith(compareBy { it.getTotalSizeBytes() })
            .map(::toAppModel)
    }

    companion object {
        /**
         * A missing versionName becomes the text unknown_version.
         */
        fun toAppModel(applicationInfo: ApplicationInfo) = ApplicationDetails(
            label = applicationInfo.label,
            packageName = applicationInfo.packageName,
            versionName = applicationInfo.versionName ?: "unknown_version",
            versionCode = applicationInfo.versionCode,
            size = applicationInfo.getTotalSizeBytes(),
            sourceDir = applicationInfo.sourceDir,
            apkPaths = buildList {
                // The base APK comes first, then any split APKs.
                add(applicationInfo.sourceDir)
                addAll(applicationInfo.splitSourceDirs)
            },
        )
    }
}
