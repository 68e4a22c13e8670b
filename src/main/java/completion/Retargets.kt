package completion

// Names this package's callers import that are declared in another package.

/** The install session's awaited outcome, which the installer's broadcast completes. */
typealias CompletableResult = kotlinx.coroutines.CompletableDeferred<app.installer.InstallResult>
