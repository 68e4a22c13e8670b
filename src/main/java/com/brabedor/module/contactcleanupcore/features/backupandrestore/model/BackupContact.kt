/*
 * Pairs a contact with optional image bytes for backup and overrides equality, so two instances
 * whose separate arrays hold the same bytes are equal.
 */
package com.brabedor.module.contactcleanupcore.features.backupandrestore.model

import androidx.annotation.Keep
import com.brabedor.module.contactcleanupcore.models.Contact

@Keep
data class BackupContact(val contact: Contact, val imageBByteArray: ByteArray? = null) {

    // Compares the image bytes by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BackupContact

        if (contact != other.contact) return false
        if (imageBByteArray != null) {
            if (other.imageBByteArray == null) return false
            if (!imageBByteArray.contentEquals(other.imageBByteArray)) return false
        } else if (other.imageBByteArray != null) return false

        return true
    }

    /**
     * Hashes the array by content, using 0 when it is null, so equal instances hash alike; for
     * example, two instances with bytes [1, 2] give the same result.
     */
    override fun hashCode(): Int {
        var result = contact.hashCode()
        result = 31 * result + (imageBByteArray?.contentHashCode() ?: 0)
        return result
    }
}
