package app.migration

/**
 * Moves one received file (a photo, a chat backup file, an MMS part) to where it belongs on this
 * device; the path it ended at, or null when it could not be moved. A step given an item of
 * another kind throws ClassCastException.
 */
interface BackupMoveStep<out T> {
    fun execute(dataModel: @UnsafeVariance T): String?
}
