/*
 * Moves a restored media file into a public media folder picked by its kind. Inside that folder it
 * goes under an album folder named after the app and then a subfolder named after the source's
 * last folder. execute unwraps the model and calls saveToMediaDirectory. For every kind except
 * plain files it then passes the new path to the media scanner helper. saveToMediaDirectory
 * refuses any destination that would land outside the album folder, renames on a name clash, and
 * copies before it deletes. Any exception in execute is printed and turns into a null result.
 */
package app.migration

import app.backup3.MediaFile
import app.backup3.MediaKind
import app.contacts6.EventsHolder
import app.core.model.AppConfig
import app.importer.DirectoryProvider
import app.importer.FileManager
import app.share.ui.ComposeHelpers
import belnoza.MediaCategory
import app.filecopy.ConflictPolicy
import app.fileutil.FileUtil
import java.io.File

class MediaFileImporter(
    private val mediaScanner: EventsHolder,
    private val applicationConfiguration: AppConfig,
    private val directoryProvider: DirectoryProvider,
    private val fileUtil: FileUtil,
    private val fileManager: FileManager
) : BackupMoveStep<MediaFile?> {
    /**
     * A null dataModel throws at the non-null assertion inside runCatching, so it yields null
     * rather than crashing.
     */
    override fun execute(dataModel: MediaFile?): String? {
        return runCatching {
            val path = dataModel!!.path
            val mediaKind = dataModel.mediaFileType
            val mediaProcessedFilePath = saveToMediaDirectory(
                path = path,
                albumPath = dataModel.pathAtSource,
                mediaType = mediaKind,
                fileName = dataModel.nameAtSource
            )
            // The scan is skipped for documents and for a null or empty result, so only files that
            // were actually placed get scanned.
            if (!mediaProcessedFilePath.isNullOrEmpty() && mediaKind != MediaKind.File) {
                ComposeHelpers.scanPath(mediaScanner = mediaScanner, path = mediaProcessedFilePath)
            }
            mediaProcessedFilePath
        }.onFailure { it.printStackTrace() }.getOrNull()
    }

    fun saveToMediaDirectory(
        path: String,
        albumPath: String,
        mediaType: MediaKind,
        fileName: String
    ): String? {
        val mediaFile = File(path)
        val privateAppName = applicationConfiguration.applicationInfo.name
        // The when covers all four kinds. For example, an app name of Demo and a Video give the
        // MOVIES public directory and an album named Demo-Videos.
        val rootDirectoryAndAlbumName = when (mediaType) {
            MediaKind.Picture -> Pair(
                directoryProvider.getPublicDirectory(MediaCategory.PICTURE),
                "$privateAppName-Photos"
            )

            MediaKind.Video -> Pair(
                directoryProvider.getPublicDirectory(MediaCategory.MOVIES),
                "$privateAppName-Videos"
            )

            MediaKind.Audio -> Pair(
                directoryProvider.getPublicDirectory(MediaCategory.MUSIC),
                "$privateAppName-Audios"
            )

            MediaKind.File -> Pair(
                directoryProvider.getPublicDirectory(MediaCategory.DOCUMENTS),
                "$privateAppName-Files"
            )
        }
        val rootDirectory = rootDirectoryAndAlbumName.first
        val albumName = rootDirectoryAndAlbumName.second
        val albumDirectory = File(rootDirectory, albumName)
        // Drop the file part of the source path, then keep only its last folder name
        var pathAtSource = albumPath
        // Worked example: "DCIM/Camera/img.jpg" is first cut to "DCIM/Camera", and the loop then
        // keeps "Camera". "/Camera" skips this step, because its only slash is at index 0, and the
        // loop still yields "Camera". A value with no slash at all is used whole as the folder
        // name.
        if (pathAtSource.lastIndexOf("/") > 0) {
            pathAtSource = pathAtSource.substring(0, pathAtSource.lastIndexOf("/"))
        }
        for (i in pathAtSource.lastIndex downTo 0) {
            if (pathAtSource[i] == '/') {
                pathAtSource = pathAtSource.substring(i + 1, pathAtSource.length)
                break
            }
        }
        val albumDirectoryContainingFiles = File(albumDirectory, pathAtSource)
        // Both checks run before any folder is created. A subfolder that escapes the album folder,
        // or a fileName holding separators or "..", makes the method return null.
        if (!isWithin(albumDirectory, albumDirectoryContainingFiles) ||
            !isDirectChild(albumDirectoryContainingFiles, File(albumDirectoryContainingFiles, fileName))
        ) {
            return null
        }
        if (!albumDirectoryContainingFiles.exists()) {
            albumDirectoryContainingFiles.mkdirs()
        }
        // The isDirectory test keeps a same-named plain file from being treated as the folder when
        // the collision is checked.
        val fileAlreadyExists = albumDirectoryContainingFiles.isDirectory && File(
            albumDirectoryContainingFiles, fileName
        ).exists()
        var finalFileName = fileName
        if (fileAlreadyExists) {
            // On a clash, fileUtil supplies a replacement name based on the existing file.
            finalFileName = fileUtil.generateUniqueName(
                oldFile = File(albumDirectoryContainingFiles, fileName)
            )
        }
        val destinationFile = File(albumDirectoryContainingFiles, finalFileName)
        // The generated name is checked again, so a replacement name that leaves the folder is
        // also refused.
        if (!isDirectChild(albumDirectoryContainingFiles, destinationFile)) {
            return null
        }
        // The source at path is deleted only after the copy succeeds, so this acts as a move. The
        // returned path comes from the copy.
        val copiedFile =
            fileManager.copyFile(mediaFile, destinationFile, ConflictPolicy.RENAME)
        if (copiedFile != null) mediaFile.delete()
        return copiedFile?.path
    }

    /**
     * Path.startsWith compares whole name elements, so /a/bc does not count as inside /a/b, while
     * an equal path does count.
     */
    private fun isWithin(base: File, target: File): Boolean =
        target.canonicalFile.toPath().startsWith(base.canonicalFile.toPath())

    /**
     * Canonical forms resolve ".." and links before the parents are compared, so "x/../y" is
     * judged by where it really points.
     */
    private fun isDirectChild(directory: File, target: File): Boolean =
        target.canonicalFile.parentFile == directory.canonicalFile
}
