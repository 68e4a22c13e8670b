package app.storage

import java.io.File

/**
 * Read-only accessors for a backing file, its length and its path: StorageFile.java as its
 * implementations (StartTransfer, ResumeTransfer) override it, with properties, which can't
 * override the Java getters.
 */
sealed interface StorageFile {
    val file: File

    val length: Long

    val path: String
}
