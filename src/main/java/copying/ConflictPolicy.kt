package copying

/** What a file copy does when the target exists: replace it, or copy under a new name beside it. */
enum class ConflictPolicy {
    OVERRIDE,
    RENAME
}
