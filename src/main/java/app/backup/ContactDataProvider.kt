package app.backup

import com.zalrozo.migration.internal.models.Contact

/** The device's contacts as the contacts sender (app.sync.ContactBackupUploader) reads them. */
interface ContactDataProvider {
    /** The ids of the device's raw contacts. */
    suspend fun fetchContacts(): List<Long>

    /** The raw contact [id] with its data rows. */
    suspend fun fetchContact(id: Long): Contact
}
