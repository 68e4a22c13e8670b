package Cc

/** Which flow a selection group belongs to. */
enum class Source { Backup }
