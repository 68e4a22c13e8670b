package app.animation

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import app.apk.ApkFileHolder
import app.installer.InstallResult
import app.installer.SessionOptions
import app.installer.session.SessionHolder
import app.installer.session.SessionStreamCopy
import com.zalrozo.apk.installer.impl.installer.InstallationEventsReceiver
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import setup.InstallerEnvironment

/**
 * The store that app.state3.DefaultStateHolder makes and holds, one per holder
 * (app.install.InstallStateChecker installs APK files through the shared holder's store).
 */
class AnimationScope {

    /**
     * Installs [apkFiles] as one package through a PackageInstaller session: each file is copied
     * into the session, which is committed with InstallationEventsReceiver as its status receiver;
     * the receiver completes the held result (SessionHolder.client) with the session's outcome.
     */
    suspend fun install(vararg apkFiles: ApkFileHolder, options: SessionOptions = SessionOptions.DEFAULT): InstallResult {
        val context = InstallerEnvironment.context
        val installer = context.packageManager.packageInstaller
        val result = CompletableDeferred<InstallResult>()
        SessionHolder.client = result
        withContext(Dispatchers.IO) {
            val sessionId = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
            installer.openSession(sessionId).use { session ->
                apkFiles.forEachIndexed { index, apk ->
                    val length = apk.apkFile.length()
                    apk.apkFile.inputStream().use { input ->
                        session.openWrite("$index.apk", 0, length).use { output ->
                            coroutineScope { SessionStreamCopy(length, 0, input, output, session).copy(this) }
                            session.fsync(output)
                        }
                    }
                }
                val intent = Intent(context, InstallationEventsReceiver::class.java)
                    .setAction(InstallationEventsReceiver.installAction.value)
                val receiver = PendingIntent.getBroadcast(
                    context, sessionId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
                )
                session.commit(receiver.intentSender)
            }
        }
        return result.await()
    }
}
