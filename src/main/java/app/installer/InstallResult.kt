package app.installer

/** How an install session ended: [InstallSuccess], or a [CauseInstallFailure] with its reason. */
abstract class InstallResult
