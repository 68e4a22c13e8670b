/*
 * Provides a per-name folder for APK files under an app-specific folder in external storage,
 * creating the parent and recreating the named folder on each call.
 */
package app.share

import app.core.model.AppConfig
import app.importer.DirectoryProvider
import java.io.File
import repositories.DirectoryRepository

class ApkDirectoryProvider(private val applicationConfiguration: AppConfig, private val directoryProvider: DirectoryProvider) : DirectoryRepository {
    override fun getApkDirectory(name: String): File {
        val parent =
            File(DirectoryProvider.getExternalDirectory(), "${applicationConfiguration.applicationInfo.applicationId}Apks/")
        // mkdir makes one level only, so the parent must exist before the child.
        if (!parent.exists()) {
            parent.mkdir()
        }
        val destinationDir =
            File(
                parent,
                "${name}${File.separator}"
            )
        if (destinationDir.exists()) {
            destinationDir.delete()
            destinationDir.mkdir()
        } else {
            destinationDir.mkdir()
        }
        return destinationDir
    }
}
