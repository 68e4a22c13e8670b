/*
 * Copies files into the app's internal cache and measures a backup folder on external storage.
 * DirectoryProvider supplies locations and FileUtil supplies names and sizes. copyFile is the
 * shared copy step, and copyToInternalCache fixes both its target folder and the OVERRIDE policy.
 */
package app.importer

import copying.ConflictPolicy
import fileutil.FileUtil
import net.valnelor.PackageChecker
import storage.CacheDirs
import java.io.File

class FileManager(
    val directoryProvider: DirectoryProvider,
    val fileUtil: FileUtil,
) {
    constructor(
        directoryProvider: DirectoryProvider,
        appInstallChecker: PackageChecker,
        fileUtil: FileUtil,
    ) : this(directoryProvider, fileUtil)

    /**
     * Returns the size that FileUtil reports for the backup folder under the external storage
     * root, or null when that folder does not exist.
     */
    suspend fun findBackupFile(): Long? {
        val externalDir = DirectoryProvider.getExternalDirectory()
        val dir = File(externalDir.absolutePath, "/LINE_Backup")
            .takeIf { it.exists() }
            ?.absolutePath

        return dir?.let {
            fileUtil.sizeOf(File(it))
        }
    }

    fun copyToInternalCache(source: File): File? {
        val dirType = CacheDirs.INTERNAL_CACHE
        val baseDir = directoryProvider.getDirectory(dirType)
        // The copy is named by FileUtil.generateName; under OVERRIDE, an existing file of that
        // name is replaced.
        val processedFile = File(baseDir, fileUtil.generateName(source))
        return this.copyFile(
            source = source,
            target = processedFile,
            strategy = ConflictPolicy.OVERRIDE,
        )
    }

    fun copyFile(
        source: File,
        target: File,
        strategy: ConflictPolicy,
    ): File? {
        // copyTo throws FileAlreadyExistsException when the target exists and overwrite is false,
        // which is how every policy other than OVERRIDE first fails on a clash.
        val result = kotlin.runCatching {
            source.copyTo(
                target = target,
                overwrite = strategy == ConflictPolicy.OVERRIDE,
            )
        }
        // This is a non-local return, so a successful copy leaves copyFile at once.
        result.onSuccess { file ->
            return file
        }.onFailure { error ->
            if (
                strategy == ConflictPolicy.RENAME &&
                error is FileAlreadyExistsException
            ) {
                // Under RENAME, one retry goes into the same folder with a new name from
                // generateName. If that retry fails, or the policy or error is different, the
                // result is null.
                kotlin.runCatching {
                    source.copyTo(
                        target = File(target.parent, fileUtil.generateName(target)),
                        overwrite = false,
                    )
                }.onSuccess { file ->
                    return file
                }
            }
        }

        return null
    }
}
