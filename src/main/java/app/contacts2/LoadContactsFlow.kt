/*
 * Builds a cold Flow that reads every row of the contacts Data table, groups the rows by contact
 * ID into Contact objects and emits progress percentages along the way. Organization, phone,
 * email, event, note and postal rows fill the matching fields, and phones and emails are
 * de-duplicated after each add. After the cursor closes, it counts the Contacts table on the IO
 * dispatcher; if that count differs from the map size, it adds bare entries for contacts that have
 * no phone number. It ends with a progress of 100 and a Success holding the list. A failure while
 * reading rows emits a Failure but still runs the later steps.
 */
package app.contacts2

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import app.result2.ContactsResult
import app.result2.Failure
import app.result2.ProgressResult
import app.result2.Success
import com.brabedor.module.contactcleanupcore.models.Address
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.models.Email
import com.brabedor.module.contactcleanupcore.models.Event
import com.brabedor.module.contactcleanupcore.models.Organization
import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlin.math.truncate

/**
 * Each collection runs the whole block again, because flow {} is cold; context is the
 * ContactDeleter's.
 */
val ContactDeleter.LoadContactsFlow: Flow<ContactsResult>
    inline get()
    {
         return flow()
         {
            // Holds the highest progress sent so far, so only increases are emitted.
            var percentage: Float = 0f;

            emit(ProgressResult(percentage));

            // A null cursor ends the flow, so the collector sees only the initial
            // ProgressResult(0).
            val query: Cursor = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI, null, null, null, null
            ) ?: return@flow;

            // Insertion order keeps contacts in first-seen order, and that order carries into the
            // Success list.
            val contacts: LinkedHashMap<Long, Contact> = LinkedHashMap();

            try
            {
            val mimetypeIndex = query.getColumnIndex(ContactsContract.Data.MIMETYPE);
            val contactIdIndex = query.getColumnIndex(ContactsContract.Data.CONTACT_ID);
            // The OrThrow lookups run outside the catching try, so a missing column reaches the collector
            // as an exception rather than a Failure.
            val displaynameIndex =
                query.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
            val displaynameSourceIndex =
                query.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME_SOURCE)
            val accountNameIndex = query.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_NAME)
            val typeIndex = query.getColumnIndex(ContactsContract.Data.DATA2)
            val value1Index = query.getColumnIndex(ContactsContract.Data.DATA1)
            val lookup_key = query.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY)
            // DATA4 and DATA5 are generic columns whose meaning depends on the mimetype, so the
            // same positions are read later as street and city for postal rows.
            val orgIndex = query.getColumnIndex(ContactsContract.Data.DATA4)
            val departmentIndex = query.getColumnIndex(ContactsContract.Data.DATA5)
            val addressIndex = query.getColumnIndex(ContactsContract.Data.DATA4)
            val cityIndex = query.getColumnIndex(ContactsContract.Data.DATA5)
            val pobIndex = query.getColumnIndex(ContactsContract.Data.DATA10)
            val stateIndex = query.getColumnIndex(ContactsContract.Data.DATA7)
            val zipIndex = query.getColumnIndex(ContactsContract.Data.DATA8)
            val countryIndex = query.getColumnIndex(ContactsContract.Data.DATA9)
            val photoIndex =
                query.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_URI)

            try
            {
                while (query.moveToNext())
                {
                    val mimetype = query.getString(mimetypeIndex);
                    val contactID = query.getLong(contactIdIndex);
                    var accountName = query.getString(accountNameIndex);
                    // A row with no account name is labelled "PHONE".
                    accountName = if (accountName == null) "PHONE" else accountName;
                    val type: Int = query.getInt(typeIndex);
                    var contact: Contact? = contacts[contactID];

                    // Only the first row seen for an ID builds the contact, so its display name,
                    // lookup URI and photo come from that row.
                    if (contact == null)
                    {
                        var displayName = "";
                        // The name is kept only when its source is a structured name; otherwise,
                        // for example when the name comes from an email address, it stays "".
                        if (query.getInt(displaynameSourceIndex) == ContactsContract.DisplayNameSources.STRUCTURED_NAME)
                        {
                            displayName = (if (query.isNull(displaynameIndex)) null else query.getString(displaynameIndex)) ?: "";
                        }

                        val contactUri: Uri = Uri.withAppendedPath(
                            ContactsContract.Contacts.CONTENT_LOOKUP_URI, query.getString(lookup_key)
                        );

                        val photo_uri = query.getString(photoIndex);

                        contact = Contact(
                            contactID,
                            displayName,
                            contactUri.toString(),
                            mutableListOf(),
                            mutableListOf(),
                            mutableListOf(),
                            mutableListOf(),
                            accountName,
                            Organization(),
                            "",
                            photoUri = photo_uri
                        );
                    }

                    val value = query.getString(value1Index);

                    // A row that fails to parse is logged and skipped; the contact itself is kept.
                    try
                    {
                        when (mimetype)
                        {
                            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE ->
                            {
                                val department = query.getString(departmentIndex) ?: "";
                                val company = query.getString(orgIndex) ?: "";

                                // DATA1 goes to company, DATA5 to department and DATA4 to title; a
                                // later organization row overwrites all three.
                                contact.organization.company = value ?: "";
                                contact.organization.department = department;
                                contact.organization.title = company;
                            }

                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE ->
                            {
                                // A null value throws here; the inner catch skips the row.
                                val string = value!!;
                                contact.phoneNumbers.add(
                                    PhoneNumber(
                                        string, type, null,
                                        string.replace(" ", "")
                                    )
                                )

                                // distinctBy keeps the first entry for each value, so duplicate
                                // rows for the same number leave one entry.
                                contact.phoneNumbers =
                                    contact.phoneNumbers.distinctBy { el -> el.value }.toMutableList();
                            }

                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE ->
                            {
                                val string = value!!;
                                contact.emails.add(
                                    Email(
                                        string, type
                                    )
                                );
                                contact.emails = contact.emails.distinctBy { el -> el.value }
                                    .toMutableList();
                            }

                            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE ->
                            {
                                val ai = value;
                                // An event row with no value is dropped without logging.
                                if (ai != null)
                                {
                                    contact.events.add(Event(ai, type));
                                }
                            }

                            ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE ->
                            {
                                // Each note row replaces the previous one, so the last note wins.
                                contact.note = value ?: "";
                            }

                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE ->
                            {
                                // Postal parts come from DATA10, DATA5, DATA7, DATA8, DATA4 and
                                // DATA9, with DATA1 passed first as the formatted value.
                                val pob = query.getString(pobIndex)
                                val city = query.getString(cityIndex);
                                val state = query.getString(stateIndex);
                                val zip = query.getString(zipIndex);
                                val street = query.getString(addressIndex);
                                val country = query.getString(countryIndex);

                                contact.addresses.add(
                                    Address(
                                        value,
                                        type,
                                        null,
                                        pob,
                                        state,
                                        city,
                                        zip,
                                        street,
                                        country
                                    )
                                );
                            }
                        }
                    } catch (e: Exception)
                    {
                        e.printStackTrace();
                    }

                    // Stores a newly built contact; for an existing one this rewrites the same
                    // reference.
                    contacts[contactID] = contact;

                    // position is zero-based. With 200 rows, position 49 gives 24.5, which is
                    // emitted as 24.0. The comparison uses the untruncated value, so nearly every
                    // row emits, and the last row gives 99.5 rather than 100.
                    val progress = query.position.toFloat() / query.count * 100;

                    if (progress > percentage)
                    {
                        percentage = progress;

                        emit(ProgressResult(truncate(progress)));
                    }
                }

            } catch (ex: Exception)
            {
                // The loop stops at the failing row, but rows already read stay in the map, and
                // the flow continues to the count and the Success.
                emit(Failure(ex.message ?: "Unknown Error"))
                y00.ContactsLoadLog.b();
            }
            }
            finally
            {
                // Closes the cursor on every path, including when a column lookup throws and the
                // exception reaches the collector.
                query.close();
            }
            // Only a number leaves the IO context, and nothing is emitted inside it, which keeps
            // the flow's emissions in the collector's context.
            val counted = withContext(Dispatchers.IO)
            {
                val contentResolver = context.contentResolver;
                val crs = contentResolver?.query(
                    ContactsContract.Contacts.CONTENT_URI, arrayOf(
                        ContactsContract.Contacts._ID
                    ), null, null, null
                );
                // A null resolver or cursor counts as 0; use closes the cursor after reading the
                // count.
                crs?.use { it.count } ?: 0
            }

            // Contacts without data rows are missing from the map; add them as bare entries.
            if (counted != contacts.size)
            {
                // Only contacts whose HAS_PHONE_NUMBER is '0' are scanned, so a contact with a
                // phone number that is absent from the map stays absent.
                val contactsQuery = context.contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI, arrayOf(
                        ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER
                    ), ContactsContract.Contacts.HAS_PHONE_NUMBER + " = '0'", null, null
                );

                contactsQuery?.use { cur ->
                    try
                    {
                        while (cur.moveToNext())
                        {
                            val id: Long =
                                cur.getLong(cur.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                            if (contacts[id] == null)
                            {
                                // A bare Contact built from the ID alone is appended after all
                                // contacts that had data rows.
                                contacts[id] = Contact(id);
                            }
                        }
                    } catch (e: Exception)
                    {
                        // An error stops the scan, but entries already added are kept.
                        e.printStackTrace();
                    }
                }
            }
            y00.ContactsLoadLog.a();
            // Sent explicitly because the loop's last progress is below 100.
            emit(ProgressResult(100f));
            emit(Success(contacts.values.toList()));
        }
    }
