/*
 * Writes a Contact model into the device contacts provider and, separately, into a local contact
 * table. insertContact turns the model into one batch of provider operations: a raw contact insert
 * first, then one data-row insert per phone, event, email and address, plus single rows for name,
 * note and organization, each pointing back at that raw contact. After the batch is applied, it
 * reads the aggregated contact id of the new raw contact and returns it, or null on failure.
 * insertContactData hands the model to the contact DAO, and the two calls share no state inside
 * this class.
 */
package contacts

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.os.RemoteException
import android.provider.ContactsContract
import app.contacts4.ContactDao
import app.contacts4.RawContactDao
import appcontacts.AppContactsManager
import com.brabedor.module.contactcleanupcore.models.Address
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.models.Email
import com.brabedor.module.contactcleanupcore.models.Event
import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import logging.LoggerHolder

/**
 * appContactsManager is kept privately only to reach its context, while contactDao is public and
 * used by insertContactData.
 */
class ContactSaver(
    val contactDao: ContactDao,
    rawContactDao: RawContactDao,
    private val appContactsManager: AppContactsManager,
) {

    /**
     * Returns the aggregated contact id the provider gives the new raw contact, narrowed to Int.
     * It returns null when the batch throws one of the two caught exceptions, when the raw contact
     * result has no uri, or when the query returns no cursor. Empty fields are skipped, so a
     * contact with nothing set still creates a bare raw contact.
     */
    fun insertContact(contact: Contact): Int? {

        // The provider is reached through the manager's context, whose contentResolver runs both
        // the batch and the follow-up query.
        val context: Context = appContactsManager.context
        val operationList = ArrayList<ContentProviderOperation>()
        // Read before the first add, so it is 0, the position of the raw contact insert in the
        // batch. Every data row back-references this index, and the provider substitutes the id
        // produced by that operation when the batch runs. Moving the raw contact insert away from
        // the front would make those rows point at a different operation's result.
        val rawContactInsertIndex = operationList.size
        // Both account columns are null, so the raw contact is created with no account name or
        // type.
        operationList.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
        )


        //Phone Numbers
        if (!contact.phoneNumbers.isEmpty()) {
            // Each phone number becomes its own data row carrying the number and its type code.
            for (phone: PhoneNumber in contact.phoneNumbers) {
                operationList.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                        )
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.value)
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

        //Events
        if (contact.events.isNotEmpty()) {
            // Each event becomes its own row, and event.value goes into START_DATE exactly as
            // given, with no date parsing here.
            for (event: Event in contact.events) {
                operationList.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
                        )
                        .withValue(ContactsContract.CommonDataKinds.Event.START_DATE, event.value)
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
                        )
                        .withValue(ContactsContract.CommonDataKinds.Event.TYPE, event.type)
                        .build()
                )
            }
        }

        //Name
        if (contact.name.isNotEmpty()) {
            // The whole name is written only as DISPLAY_NAME, and no given or family name columns
            // are set here.
            operationList.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                        rawContactInsertIndex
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

        //Emails
        if (contact.emails.isNotEmpty()) {
            // Each email becomes one row with its address and type.
            for (emailAddress: Email in contact.emails) {
                operationList.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Email.ADDRESS, emailAddress.value
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Email.TYPE,
                            emailAddress.type
                        )
                        .build()
                )
            }
        }

        //Postal Addresses
        if (contact.addresses.isNotEmpty()) {
            // Every address field, including the formatted value and the type, goes into a single
            // row, so each Address maps to exactly one provider row.
            for (postalAddress: Address in contact.addresses) {
                operationList.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.StructuredPostal.POBOX,
                            postalAddress.poBox
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                            postalAddress.street
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                            postalAddress.city
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                            postalAddress.region
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
                            postalAddress.postCode
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
                            postalAddress.country
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                            postalAddress.value
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                            postalAddress.type
                        )
                        .build()
                )
            }
        }

        //Notes
        if (contact.note.isNotEmpty()) {
            // The note row is added only when the note text is non-empty.
            operationList.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                        rawContactInsertIndex
                    )
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.Note.NOTE,
                        contact.note
                    )
                    .build()
            )
        }

        //Organization
        if (contact.organization.company.isNotEmpty()) {
            // This row is gated on company alone. Title and department are written with it even
            // when they are empty, and are dropped with it when company is empty.
            operationList.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                        rawContactInsertIndex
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


        try {
            // applyBatch runs the operations in list order and returns one result per operation in
            // that order, so results[0] belongs to the raw contact insert. For example, a contact
            // with two phones, a name and one email yields five operations: raw contact, phone,
            // phone, name, email.
            val results =
                context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operationList)

            // The raw contact's uri is queried for its CONTACT_ID column, the aggregated contact
            // the provider linked it to. A missing uri ends the method with null before any query
            // runs.
            return context.contentResolver.query(
                results[0].uri ?: return null,
                arrayOf(ContactsContract.RawContacts.CONTACT_ID),
                null,
                null,
                null
            )?.use {
                // A single raw contact uri is expected to yield one row, and use closes the cursor
                // after the value is read.
                it.moveToNext()
                // Column 0 is CONTACT_ID, the only column in the projection.
                it.getLong(0).toInt()
            }

        } catch (e: RemoteException) {
            // Failures are printed and logged through LoggerHolder, then fall through to the null
            // return. Exception types other than these two are not caught here and reach the
            // caller.
            e.printStackTrace()
            LoggerHolder.log(e.localizedMessage)
        } catch (e: OperationApplicationException) {
            // OperationApplicationException signals that an operation in the batch failed to
            // apply, and it is handled the same way as RemoteException.
            e.printStackTrace()
            LoggerHolder.log(e.localizedMessage)
        }

        // Reached only after one of the caught exceptions, since every path without an exception
        // returns from inside the try.
        return null
    }

    /** Keeps the contact, under the contact id it now has, in the local contact table. */
    suspend fun insertContactData(contact: Contact) {
        // Hands the model to the DAO as a one-item list. As a suspend function it must be called
        // from a coroutine, and it does not touch the contacts provider.
        contactDao.upsert(listOf(contact))
    }
}
