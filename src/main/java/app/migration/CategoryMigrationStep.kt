package app.migration

/**
 * Reads one kind of received data from its JSON and writes it into this device; [migrate]
 * returns the ids of the items it wrote.
 */
interface CategoryMigrationStep<T> {
    suspend fun parse(json: String): List<T>

    suspend fun migrate(items: List<T>): List<Any?>

    /** The items of the received JSON text (a packet's payload, as the senders write it; the jobs name it path). */
    suspend fun load(path: String): List<T> = parse(path)
}
