package com.zalrozo.beam.contactscleaner.ui.backuprestore.restore

// Names this package's callers use that are declared under another name.

/** The backup list screen's view model, which the screen's callbacks are handed. */
typealias RestoreBackupUiEvents = app.ui.restore.ContactListCallback
