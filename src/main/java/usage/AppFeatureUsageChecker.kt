package usage

/** Checks which of the app's features the user has used (the profile and backup screens hold one). */
interface AppFeatureUsageChecker {
    /** Whether this is the user's first use of the screen's feature (the backup screen reads it once, lazily). */
    fun execute(): Boolean
}
