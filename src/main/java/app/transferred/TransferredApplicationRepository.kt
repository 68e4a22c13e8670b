package app.transferred

/**
 * The applications a clone transfer brought, as their APK directory (the DI's `app.share.ApkDirectory`):
 * the pending tasks view model is given it.
 */
typealias TransferredApplicationRepository = app.share.ApkDirectoryProvider
