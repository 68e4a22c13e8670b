package app.migration

import java.io.File

/**
 * Reads one kind of received data from its JSON file and writes it into this device; [migrate]
 * returns the ids of the items it wrote.
 */
interface CategoryMigrationStep<T> {
    suspend fun parse(json: String): List<T>

    suspend fun migrate(items: List<T>): List<Any?>

    /** The items of the received file at [path]. */
    suspend fun load(path: String): List<T> = parse(File(path).readText())
}
