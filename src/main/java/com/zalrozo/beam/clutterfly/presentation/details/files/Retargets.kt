package com.zalrozo.beam.clutterfly.presentation.details.files

// Names this package's callers use that are declared under another name.

/** A file's kind, under the name the file details read it by (the files' repository's getFileType). */
fun filesrepo.FilesDirectoryRepository.getCategory(filePath: String) = getFileType(filePath)
