package belnoza

/**
 * Values are untyped, so each entry must be cast by its reader.
 */
data class Mediation(
    val ads: Map<String, Any>
)
