/*
 * Drives one install attempt for the app model and reports progress to the collector. Without an
 * APK path it opens the store page and reports NOT_INSTALLED. Otherwise it emits INSTALLING,
 * gathers every file under the APK's parent directory that toApkFileHolder accepts, and installs
 * them all in one call with immediate mode. Success maps to INSTALLED; a failure result or any
 * throwable maps to NOT_INSTALLED.
 */
package app.install

import android.content.Context
import android.content.Intent
import android.net.Uri
import applications.ui.ApplicationStatus
import app.state3.DEFAULT_HOLDER
import app.installer.CauseInstallFailure
import app.installer.InstallMode
import app.installer.InstallSuccess
import app.installer.SessionOptions
import com.zalrozo.migration.internal.models.ApplicationModel
import files.toApkFileHolder
import kotlinx.coroutines.flow.FlowCollector
import requests.InstallRequestBuilder
import java.io.File

/**
 * The context is used only to open the store page; the model supplies the apk path and package
 * name.
 */
internal class InstallStateChecker(
    private val context: Context,
    private val appModel: ApplicationModel
) {
    suspend fun check(collector: FlowCollector<ApplicationStatus>) {
        val apkPath = appModel.apkPath

        // With no APK path, no install is tried: the store page for the package opens when it
        // can, and NOT_INSTALLED is emitted.
        if (apkPath == null) {
            val uri = Uri.parse("market://details?id=${appModel.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                // startActivity throws a RuntimeException when no activity handles the market URI;
                // catching it keeps NOT_INSTALLED still emitted.
                context.startActivity(intent)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            collector.emit(ApplicationStatus.NOT_INSTALLED)
            return
        }

        try {
            collector.emit(ApplicationStatus.INSTALLING)

            val searchDir = File(apkPath).parentFile ?: return

            // The walk covers the parent directory and all nested folders, and files mapped to
            // null are dropped.
            val apkFiles = searchDir.walkTopDown()
                .mapNotNull(File::toApkFileHolder)
                .toList()
                .toTypedArray()

            // Only the install mode is changed; the notification data keeps the builder's default
            val builder = InstallRequestBuilder()
            builder.installMode = InstallMode.IMMEDIATE
            val options = SessionOptions(builder.installMode, builder.notificationData)

            when (DEFAULT_HOLDER.store.install(*apkFiles, options = options)) {
                is InstallSuccess -> collector.emit(ApplicationStatus.INSTALLED)
                is CauseInstallFailure -> collector.emit(ApplicationStatus.NOT_INSTALLED)
            }
        } catch (e: Throwable) {
            // A failure in the walk or the install ends with NOT_INSTALLED after INSTALLING.
            e.printStackTrace()
            collector.emit(ApplicationStatus.NOT_INSTALLED)
        }
    }
}
