/*
 * Turns PackageInstaller status broadcasts into results for the client held in SessionHolder. When
 * the user must confirm, the system's confirmation intent is wrapped in an intent for
 * PackageInstallerApi21.InstallLauncherActivity and started. Otherwise the status code is mapped
 * to InstallSuccess or a CauseInstallFailure and passed to complete on the client. If
 * SessionHolder holds no client, the result is dropped without error.
 */
package com.zalrozo.apk.installer.impl.installer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Parcelable

import androidx.core.content.IntentCompat
import androidx.annotation.RequiresApi

import completion.CompletableResult

import app.installer.AbortedInstallFailure
import app.installer.BlockedInstallFailure
import app.installer.CauseInstallFailure
import app.installer.ConflictInstallFailure
import app.installer.GenericInstallFailure
import app.installer.IncompatibleInstallFailure
import app.installer.InstallSuccess
import app.installer.InvalidInstallFailure
import app.installer.StorageInstallFailure

import app.installer.session.SessionHolder

/**
 * BroadcastReceiver for receiving intents from [PackageInstaller] when a session has completed,
 * or when user action is required.
 */
@RequiresApi(21)
internal class InstallationEventsReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // Reading installAction.value builds the action string on its first use; broadcasts with
        // any other action return before the client is touched.
        if (intent.action != installAction.value) {
            return
        }

        // A missing session ID reads as INVALID_ID, and that value is still forwarded to the
        // launcher activity.
        val sessionId =
            intent.getIntExtra(
                PackageInstaller.EXTRA_SESSION_ID, PackageInstaller.SessionInfo.INVALID_ID,
            )

        // A missing status reads as -1, which matches no branch below and ends in
        // CauseInstallFailure(null).
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -1)
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            // On Tiramisu and later the extra is read through IntentCompat. Older releases use the
            // deprecated getter, which is why the warning is suppressed.
            @Suppress("DEPRECATION")
            val confirmationIntent =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    IntentCompat.getParcelableExtra(intent, Intent.EXTRA_INTENT, Intent::class.java) as Parcelable?
                } else {
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_INTENT)
                }) as Intent?

            if (confirmationIntent != null) {
                // Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK. The
                // launcher activity receives the confirmation intent and the session ID as extras.
                context.startActivity(
                    Intent(context, PackageInstallerApi21.InstallLauncherActivity::class.java)
                        .putExtra(Intent.EXTRA_INTENT, confirmationIntent)
                        .putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            } else {
                (SessionHolder.client as CompletableResult?)
                    ?.completeExceptionally(IllegalArgumentException("confirmationIntent was null."))
            }
        } else {
            // Each of these extras stays null when absent. Each failure type takes only the extras
            // it uses: only BLOCKED and CONFLICT take otherPackageName, and only STORAGE takes
            // storagePath.
            val statusMessage = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
            val otherPackageName = intent.getStringExtra(PackageInstaller.EXTRA_OTHER_PACKAGE_NAME)
            val storagePath = intent.getStringExtra(PackageInstaller.EXTRA_STORAGE_PATH)

            (SessionHolder.client as CompletableResult?)?.complete(
                when (status) {
                    PackageInstaller.STATUS_SUCCESS -> InstallSuccess.INSTANCE
                    PackageInstaller.STATUS_FAILURE -> CauseInstallFailure(GenericInstallFailure(statusMessage))
                    PackageInstaller.STATUS_FAILURE_BLOCKED -> CauseInstallFailure(BlockedInstallFailure(statusMessage, otherPackageName))
                    PackageInstaller.STATUS_FAILURE_ABORTED -> CauseInstallFailure(AbortedInstallFailure(statusMessage))
                    PackageInstaller.STATUS_FAILURE_INVALID -> CauseInstallFailure(InvalidInstallFailure(statusMessage))
                    PackageInstaller.STATUS_FAILURE_CONFLICT -> CauseInstallFailure(ConflictInstallFailure(statusMessage, otherPackageName))
                    // For example, STATUS_FAILURE_STORAGE yields a CauseInstallFailure wrapping a
                    // StorageInstallFailure built from the message and the storage path.
                    PackageInstaller.STATUS_FAILURE_STORAGE -> CauseInstallFailure(StorageInstallFailure(statusMessage, storagePath))
                    PackageInstaller.STATUS_FAILURE_INCOMPATIBLE -> CauseInstallFailure(IncompatibleInstallFailure(statusMessage))
                    else -> CauseInstallFailure(null)
                },
            )
        }
    }

    internal companion object {
        /**
         * Built once on first access, by appending .INSTALL_COMPLETE to the application ID.
         */
        val installAction = lazy { "${BuildConfig.APPLICATION_ID}.INSTALL_COMPLETE" }
    }
}
