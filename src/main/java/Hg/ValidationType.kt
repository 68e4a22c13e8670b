package Hg

/** What a text is checked as, with the pattern it must match whole. */
enum class ValidationType(val pattern: Regex) {
    /** A name of one folder: no path separator or character that file systems refuse. */
    FOLDER_NAME(Regex("[^\u201c:?*/\\\\<>|\"]+")),
}
