package files

/** A backed-up file's kind, by its name's extension. */
enum class FileType { IMAGE, VIDEO, AUDIO, OTHER }
