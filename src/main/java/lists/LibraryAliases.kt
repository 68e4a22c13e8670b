package lists

// Library classes under the names this package's callers import.

/** The media list's observable item list: Compose's snapshot state list. */
