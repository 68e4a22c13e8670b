/*
 * Turns a JSON contact list into contact models and writes them through the contact migrator.
 * parse decodes the JSON and saves any photo bytes from each contact to a private file, recording
 * its path. migrate then sends contacts with a photo path one at a time and gathers the rest into
 * a single locked batch. Both steps work on the migrator instance passed to the constructor.
 */
package app.migration

import app.contacts5.ContactDbInteractor
import app.contacts5.ContactMigrator
import app.contacts5.ContactResources
import app.json.SupportHolder
import com.zalrozo.migration.internal.models.Contact
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class ContactModelLoader(
    contactDBIntractor: ContactMigrator,
    private val contactImageHelper: ContactResources,
    private val jsonParser: SupportHolder
) : CategoryMigrationStep<ContactModel> {

    /**
     * The value is always the ContactMigrator passed in, so the casts back to ContactMigrator in
     * migrate always succeed.
     */
    private val contactDBIntractor: ContactDbInteractor = contactDBIntractor

    override suspend fun parse(json: String): List<ContactModel> {
        return jsonParser.fromJsonList(Contact::class.java, json).map { contact ->
            val imgPath = contact.x()?.let { savePhotoToFile(it) }
            ContactModel(contact = contact, imagePath = imgPath)
        }
    }

    override suspend fun migrate(migratedContacts: List<ContactModel>): List<Any?> {
        val responses = mutableListOf<Any?>()
        // A null or empty path sends a contact to the batch. Any other path makes it a single
        // addContact call.
        val (withoutImages, withImages) = migratedContacts.partition { it.imagePath.isNullOrEmpty() }

        val batch = ArrayList(withoutImages.map { it.contact })
        withImages.forEach { (contact, image) ->
            val applier = (contactDBIntractor as ContactMigrator)
            val isSynced = applier.addContact(contact, image)
            // Only contacts that addContact reports as synced add an entry, so the list can be
            // shorter than withImages.
            if (isSynced) responses.add(contact.v())
        }

        val interactor = contactDBIntractor as ContactMigrator
        val res = ArrayList<Any?>()

        // Building and applying the operations under the migrator's monitor keeps other threads
        // that lock on the same instance from interleaving with this batch.
        synchronized(interactor) {
            val ops = ArrayList<android.content.ContentProviderOperation>()

            for (c in batch) interactor.buildInsertOperations(c, ops)

            if (ops.isNotEmpty()) {
                // applyBatch is skipped when no operations were built, for example for an empty
                // batch.
                res.addAll(interactor.applyBatch(ops, batch))
            }
        }

        // The results for contacts with photos come first, followed by the batch results. Empty
        // input returns an empty list.
        responses.addAll(res)
        return responses
    }

    private fun savePhotoToFile(bytes: ByteArray): String? {
        try {
            // The file goes in the app's private files directory, named by the current time in
            // milliseconds and a random UUID. Any failure returns null, and the contact is then
            // batched without a photo.
            val file = File(contactImageHelper.context.filesDir.toString() + "/" + System.currentTimeMillis() + "-" + UUID.randomUUID())
            if (!file.exists()) file.createNewFile()
            FileOutputStream(file).use { it.write(bytes) }
            return file.path
        } catch (t: Throwable) {
            return null
        }
    }
}
