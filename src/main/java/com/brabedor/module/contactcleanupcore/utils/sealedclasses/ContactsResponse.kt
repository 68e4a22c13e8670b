package com.brabedor.module.contactcleanupcore.utils.sealedclasses

/** The answer of a contacts read: nothing asked yet, or the contacts read. */
sealed class ContactsResponse<out T> {
    /** No read has answered yet. */
    data object Initial : ContactsResponse<Nothing>()

    /** The read completed with [value]. */
    data class Success<out T>(val value: T) : ContactsResponse<T>()
}
