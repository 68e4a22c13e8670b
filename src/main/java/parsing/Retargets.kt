package parsing

// Names this package's callers import that are declared in another package.

/** A backend answer that does not parse (Moshi's data exception). */
