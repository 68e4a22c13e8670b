package storage

import android.os.Environment

/**
 * Directories DirectoryProvider hands out. The first three are folder names under the app's cache,
 * files and external cache directories; the others are Environment's public directory names.
 */
enum class CacheDirs(val directory: String) {
    INTERNAL_CACHE("transfer_cache"),
    DRAFT_TRANSFER_FILES("draft_transfer_files"),
    SHARED_CACHE("shared_cache"),
    PICTURE(Environment.DIRECTORY_PICTURES),
    MOVIES(Environment.DIRECTORY_MOVIES),
    MUSIC(Environment.DIRECTORY_MUSIC),
    DOCUMENTS(Environment.DIRECTORY_DOCUMENTS),
}
