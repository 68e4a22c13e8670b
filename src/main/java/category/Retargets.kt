package category

// Names this package's callers import that are declared in another package.

/** A file's kind (image, video, audio, other). */
typealias FileCategory = files.FileType
