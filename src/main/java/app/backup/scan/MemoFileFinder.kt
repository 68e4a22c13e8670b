/*
 * Finds a folder under the external storage root whose name contains "Memo" and that holds at
 * least one note file, then exposes that folder's timestamp and the files beneath it. Both suspend
 * methods start from findMemoDirectory and give null or an empty list when it finds nothing.
 */
package app.backup.scan

import app.backup.scan.MultiPurposeLambda.Companion.HIDDEN_DIR_ASSET_MAPPER
import app.device4.DeviceInfo
import app.importer.DirectoryProvider
import files.FileUtil
import java.io.File

/** Locates memo files on the device. */
class MemoFileFinder(
    deviceInfoProvider: DeviceInfo,
    private val directoryProvider: DirectoryProvider,
    private val fileUtil: FileUtil,
) {
    suspend fun getMemoTimestamp(): Long? =
        findMemoDirectory()?.let { path -> fileUtil.getFileTimestamp(File(path)) }

    // first() throws when nothing matches; runCatching turns that into null.
    fun findMemoDirectory(): String? =
        runCatching {
            val externalDir = directoryProvider.getExternalDirectory()
            // This return exits findMemoDirectory itself, because runCatching is inline, so a
            // missing or non-directory root gives null without throwing.
            if (!(externalDir.exists() && externalDir.isDirectory)) return null
            val notesDir =
                externalDir
                    .listFiles()
                    ?.first { it.name.contains("Memo") }
            // Only the first child whose name contains "Memo" is checked. For example, "a.snb" or
            // a hidden ".b.memo" counts, but a hidden ".c.snb" does not.
            val hasNotesFile =
                notesDir
                    ?.listFiles()
                    ?.first {
                        (!it.isHidden && it.name.endsWith(".snb")) || it.name.endsWith(".memo")
                    } != null
            if (hasNotesFile) notesDir?.toString() else null
        }.getOrNull()

    /**
     * Walks every entry under the folder, including the folder itself, and drops entries the
     * mapper turns into null.
     */
    suspend fun listMemoFiles(): List<ScanFileAsset> =
        findMemoDirectory()
            ?.let { File(it).walkTopDown().mapNotNull { file -> HIDDEN_DIR_ASSET_MAPPER(file) as ScanFileAsset? } }
            ?.toList() ?: emptyList()
}
