/*
 * Restores backed-up contacts into the Android contacts provider. Each BackupContact becomes a
 * queue of ContentProviderOperation inserts: first one raw contact row, then Data rows that find
 * it through its position in the queue. insertAll walks the list in order and queues every
 * operation of one contact before it checks the queue size. When the queue holds batchSize or more
 * operations, it is applied through the ContentResolver of the ContactDeleter's context. One
 * ArrayList is reused and cleared after each apply, so back reference indexes always count from
 * the start of the current batch.
 */
package app.contacts2

import android.content.ContentProviderOperation
import android.content.OperationApplicationException
import android.os.RemoteException
import android.provider.ContactsContract
import com.brabedor.module.contactcleanupcore.features.backupandrestore.model.BackupContact
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each BackupContact into one raw contact plus its Data rows and commits them through
 * ContentResolver.applyBatch in batches of about batchSize operations. A batch that fails to apply
 * ends the insertion with its exception, so the caller does not take the contacts as restored.
 */
class ContactBatchInserter(
    private val contacts: List<BackupContact>,
    private val deleter: ContactDeleter
) {
    /**
     * Suspends on every emit, so it must run inside the flow that owns collector. The values
     * emitted are 0 first, then 1, 2 … n, one after each contact, so a caller can measure progress
     * against contacts.size. With an empty list only 0 is emitted and applyBatch is never called.
     */
    suspend fun insertAll(collector: FlowCollector<Int>) {

        collector.emit(0)

        // Number of contacts queued so far. It is emitted after each contact, so it can include
        // contacts whose rows are still waiting in operations and have not been applied yet.
        var count = 0
        // Threshold, not a hard cap: the size check runs only after a whole contact is queued, so
        // a batch can grow past it. Example: 448 operations are queued and the next contact adds 1
        // raw row, 1 name row and 3 phone rows, so the batch is applied with 453 operations.
        val batchSize = 450
        // Shared by every contact of one run and cleared after each applyBatch; its indexes are
        // what withValueBackReference points to.
        val operations = ArrayList<ContentProviderOperation>()

        // Contacts are processed strictly in list order, and a batch is only flushed between two
        // contacts, never in the middle of one.
        for (item in contacts) {
            count++
            val contact = item.contact
            val imageBByteArray = item.imageBByteArray

            // index of the raw contact insert, used as back reference by the data rows below
            val rawInsert = operations.size
            // Raw contact insert with null ACCOUNT_TYPE and ACCOUNT_NAME, so the row is not tied
            // to a sync account. It must be queued before the contact's Data rows, because each of
            // them reads RAW_CONTACT_ID from the result at index rawInsert. Example: if 12
            // operations from earlier contacts are queued, rawInsert is 12 and every Data row of
            // this contact uses the id produced by operation 12.
            operations.add(
                ContentProviderOperation.newInsert(
                    ContactsContract.RawContacts.CONTENT_URI
                )
                    .withValue(
                        ContactsContract.RawContacts.ACCOUNT_TYPE,
                        null
                    )
                    .withValue(
                        ContactsContract.RawContacts.ACCOUNT_NAME,
                        null
                    )
                    .build()
            )

            // photo
            imageBByteArray?.let {
                // Added only when the backup carries image bytes; IS_SUPER_PRIMARY set to 1 marks
                // this photo as the default one for the aggregated contact.
                operations.add(
                    ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.Data.RAW_CONTACT_ID,
                            rawInsert
                        )
                        .withValue(
                            ContactsContract.Data.IS_SUPER_PRIMARY,
                            1
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
                        )
                        .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, it)
                        .build()
                )
            }

            if (contact.phoneNumbers.isNotEmpty()) {
                for (phone in contact.phoneNumbers) {
                    // One Phone row per number, holding the backup's value and type. MIMETYPE is
                    // written a second time with the same value, which leaves the row unchanged.
                    operations.add(
                        ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                ContactsContract.Data.RAW_CONTACT_ID,
                                rawInsert
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                phone.value
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.Phone.TYPE,
                                phone.type
                            )
                            .build()
                    )
                }
            }

            // Each event becomes its own Event row with DATA and TYPE copied from the backup; an
            // empty list adds no row.
            if (contact.events.isNotEmpty()) {
                for (event in contact.events) {
                    operations.add(
                        ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                ContactsContract.Data.RAW_CONTACT_ID,
                                rawInsert
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.Event.DATA,
                                event.value
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.Event.TYPE,
                                event.type
                            )
                            .build()
                    )
                }
            }

            // The name is written only through DISPLAY_NAME; an empty name adds no StructuredName
            // row at all.
            if (contact.name.isNotEmpty()) {
                operations.add(
                    ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.Data.RAW_CONTACT_ID,
                            rawInsert
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                            contact.name
                        )
                        .build()
                )
            }

            // One Email row per backup email, with ADDRESS and TYPE taken from value and type.
            if (contact.emails.isNotEmpty()) {
                for (email in contact.emails) {
                    operations.add(
                        ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                ContactsContract.Data.RAW_CONTACT_ID,
                                rawInsert
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.Email.ADDRESS,
                                email.value
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.Email.TYPE,
                                email.type
                            )
                            .build()
                    )
                }
            }

            // Each address becomes a single StructuredPostal row that carries its parts, the
            // formatted DATA value and its TYPE together.
            if (contact.addresses.isNotEmpty()) {
                for (add in contact.addresses) {
                    operations.add(
                        ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                ContactsContract.Data.RAW_CONTACT_ID,
                                rawInsert
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.POBOX,
                                add.poBox
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                                add.street
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                                add.city
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                                add.region
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
                                add.postCode
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
                                add.country
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.DATA,
                                add.value
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                            )
                            .withValue(
                                ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                                add.type
                            )
                            .build()
                    )
                }
            }

            // The Note row is skipped when the note is empty.
            if (contact.note.isNotEmpty()) {
                operations.add(
                    ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.Data.RAW_CONTACT_ID,
                            rawInsert
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
                        )
                        .withValue(ContactsContract.CommonDataKinds.Note.NOTE, contact.note)
                        .build()
                )
            }

            // The Organization row is written only when company is not empty, so a backup with
            // only a title or department does not store them here.
            if (contact.organization.company.isNotEmpty()) {
                operations.add(
                    ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.Data.RAW_CONTACT_ID,
                            rawInsert
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Organization.COMPANY,
                            contact.organization.company
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Organization.TITLE,
                            contact.organization.title
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Organization.DEPARTMENT,
                            contact.organization.department
                        )
                        .build()
                )
            }

            //If we have reached enough operations, commit the batch:
            if (operations.size >= batchSize) {
                // The whole queue goes into one applyBatch call. Because flushing happens only
                // between contacts, all back references of a contact resolve inside the same
                // batch.
                try {
                    deleter.context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
                } catch (e: RemoteException) {
                    // Both failure types are printed and rethrown unchanged, which ends insertAll
                    // and the flow it runs in. Batches applied before the failure remain in the
                    // provider.
                    e.printStackTrace()
                    throw e
                } catch (e: OperationApplicationException) {
                    e.printStackTrace()
                    throw e
                } finally {
                    // Runs on success and on failure, so a new batch starts at index 0 and the
                    // rawInsert values of later contacts match their positions.
                    operations.clear()
                }
            }
            // Emit progress
            collector.emit(count)
        }

        // Apply remaining operations
        if (operations.isNotEmpty()) {
            try {
                // Applies what is left after the loop. This is always fewer than batchSize
                // operations, since a larger queue would already have been applied inside the
                // loop.
                deleter.context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
                // Cleared only after a successful apply; a failure leaves the method at once
                // through the rethrow.
                operations.clear()
            } catch (e: RemoteException) {
                e.printStackTrace()
                throw e
            } catch (e: OperationApplicationException) {
                e.printStackTrace()
                throw e
            }
        }
    }
}
