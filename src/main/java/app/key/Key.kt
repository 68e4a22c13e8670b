package app.key

/**
 * Identifies an entry by its type.
 */
interface Key
