/*
 * Moves an MMS part file into a folder under the external directory, taking the folder name from
 * the source path. execute unwraps the model, and a null model or any exception becomes a null
 * result. moveToThreadDirectory works out the folder and refuses one that resolves outside the
 * external root. It then copies with rename-on-conflict and deletes the source only after a copy
 * is returned.
 */
package app.migration

import app.backup3.DocumentFile
import app.importer.DirectoryProvider
import app.importer.FileManager
import app.filecopy.ConflictPolicy
import java.io.File

class PartFileImporter(
    private val directoryProvider: DirectoryProvider,
    private val fileManager: FileManager
) : BackupMoveStep<DocumentFile?> {
    override fun execute(dataModel: DocumentFile?): String? {
        return runCatching {
            val path = dataModel!!.path
            val pathAtSource = dataModel.pathAtSource
            moveToThreadDirectory(path, pathAtSource)
        }.onFailure { it.printStackTrace() }.getOrNull()
    }
    fun moveToThreadDirectory(path: String, pathAtSource: String): String? {
        val mmsFile = File(path)
        // Folder name is taken from the source path, starting at "0/": the folders up to the file's name
        val threadId =
            pathAtSource.substring(pathAtSource.indexOf("0/"))
        // Worked example: "a/0/12/p.jpg" becomes "0/12/p.jpg", then the text from index 1 up to
        // the last slash gives "/12". A pathAtSource without "0/" makes substring get -1 and
        // throw.
        val finalThreadId =
            threadId.substring(threadId.indexOf("0/") + 1, threadId.lastIndexOf("/"))
        val destinationDirectoryStr = "${DirectoryProvider.getExternalDirectory()}/$finalThreadId"
        val destinationDirectory = File(destinationDirectoryStr)
        val externalRoot = File("${DirectoryProvider.getExternalDirectory()}").canonicalFile
        // Comparing canonical paths stops a derived name containing ".." from placing the folder
        // outside the external root.
        if (!destinationDirectory.canonicalFile.toPath().startsWith(externalRoot.toPath())) {
            return null
        }
        if (!destinationDirectory.exists()) {
            destinationDirectory.mkdirs()
        }
        // The name keeps the leading slash from lastIndexOf, which File tolerates. A path with no
        // slash throws here.
        val destinationDirectoryFinalFile = File(
            destinationDirectory,
            path.substring(
                path.lastIndexOf('/'),
                path.length
            )
        )
        val copiedPartFile = fileManager.copyFile(
            source = mmsFile,
            target = destinationDirectoryFinalFile,
            strategy = ConflictPolicy.RENAME
        )
        // The source is deleted after a successful copy. The result is the copy's path.
        if (copiedPartFile != null) {
            mmsFile.delete()
        }
        return copiedPartFile?.path
    }
}
