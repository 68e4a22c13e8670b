/*
 * Shares a file by copying it into the shared cache directory on the logger's coroutine
 * dispatcher, exposing the copy as a FileProvider content URI, and opening it through
 * ScreenNavigator. Files above the size threshold show a LoadingDialog, which is dismissed before
 * navigating. Any failure, including the copy, URI creation or navigation, dismisses the dialog
 * and shows an ErrorDialog.
 */
package app.share2

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import app.analytics.EventLogger
import app.cache.CacheDirs
import app.dialog3.ErrorDialog
import app.dialog3.LoadingDialog
import app.importer.MimeTypeResolver
import copying.ConflictPolicy
import kotlinx.coroutines.withContext
import java.io.File

class FileShareHandler(val context: Activity, val dispatcher: EventLogger, val fileProviderHelper: MimeTypeResolver, val screenNavigator: ScreenNavigator) {

    val activity
        get() = (context as? Activity ?: error("$context should be instance of activity"))

    /**
     * Created on the first large file and reused on later calls to the same handler.
     */
    var loadingDialog:LoadingDialog? = null
    suspend fun shareFile(file: File) {
        runCatching {
            // The threshold is 100 * 1024 * 1024 = 104,857,600 bytes, so a 50 MB file shares
            // without a dialog.
            if (file.length() > 100 * 1024 * 1024){
                if(loadingDialog ==null) {
                    loadingDialog = LoadingDialog(activity)
                }
                // A failure to show the dialog is swallowed, so the share still goes ahead.
                runCatching {
                    loadingDialog?.let {
                        it.takeIf { !it.isShowing }?.show()
                    }
                }
            }
            withContext(dispatcher.coroutineDispatcher){
                // Copy the file into the shared cache and expose it through the app's FileProvider
                val packageName = context.packageName
                // The target is named by generateName(file) inside SHARED_CACHE.
                val target = File(fileProviderHelper.directoryProvider.getDirectory(CacheDirs.SHARED_CACHE), fileProviderHelper.fileUtil.generateName(file))
                // OVERRIDE replaces an existing target. A null result becomes an
                // IllegalStateException, which the outer runCatching turns into the error dialog.
                val copied = fileProviderHelper.fileManager.copyFile(file, target, ConflictPolicy.OVERRIDE)
                    ?: error("unable to save file in external cache dir")
                // The authority "$packageName.provider" must match the FileProvider declared for
                // this package, or getUriForFile throws.
                val uri = FileProvider.getUriForFile(fileProviderHelper.context, "$packageName.provider", copied)
                // The MIME type comes from the source file, not the renamed copy.
                uri to fileProviderHelper.getMimeType(file)
            }.also {
                runCatching {
                    loadingDialog?.let {
                        it.takeIf { it.isShowing }?.dismiss()
                    }
                }
            }.also {
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
                screenNavigator.open(it.first, type = it.second, flags = listOf(Intent.FLAG_GRANT_READ_URI_PERMISSION, Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }.onFailure {
            runCatching {
                loadingDialog?.let {
                    it.takeIf { it.isShowing }?.dismiss()
                }
            }
            ErrorDialog(activity).show()
        }
    }

}
