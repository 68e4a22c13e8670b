package contactbackup

/** A chosen local contacts backup's restore: it deletes the phone's contacts, then restores the backup's. */
typealias RestoreCallback = app.ui.restore.RestoreBackupWorkLauncher
