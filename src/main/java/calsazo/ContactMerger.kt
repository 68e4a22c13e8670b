/*
 * Collapses each group of duplicate contacts into one saved contact and reports progress as a
 * percentage flow. velriTia launches one coroutine per batch, and each one runs mergeGroup on its
 * groups in order. All of them share one counter guarded by a mutex. mergeGroup builds the merged
 * data on the group's last contact, inserts it, deletes the originals, then writes its data rows.
 */
package calsazo

import batching.splitIntoBatches
import com.brabedor.module.contactcleanupcore.models.Address
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.models.Email
import com.brabedor.module.contactcleanupcore.models.Event
import com.brabedor.module.contactcleanupcore.models.Organization
import com.brabedor.module.contactcleanupcore.models.PhoneNumber
import contacts.cleanup.ContactCleanupRepository
import contacts.ContactSaver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ContactMerger(
    private val contactsInsertion: ContactSaver,
    private val contactsDeletion: ContactCleanupRepository,
) : CalsaZoApi {

    // Merges every batch in its own coroutine and emits the progress in percent.
    override fun velriTia(duplicateGroups: List<List<Contact>>): Flow<Float> = channelFlow {
        val total = duplicateGroups.size
        // Starts at 1 and is read before it is incremented, so the n-th successful merge sends n
        // over total; with 4 groups the first sends 25.
        var mergedCount = 1
        val progressLock = Mutex()
        val batches = splitIntoBatches(duplicateGroups)
        // Sent before any batch starts; for an empty list it is the only value, and total is never
        // divided by zero.
        send(0f)
        for (batch in batches) {
            // Each coroutine is a child of the channelFlow scope, so the flow completes only after
            // every batch coroutine finishes.
            launch {
                for (group in batch) {
                    // A group that failed to merge is not counted, so 100 is sent only when every
                    // group merged.
                    if (!mergeGroup(group)) continue
                    // Truncated to a whole percent, so 2 of 3 groups gives 66.
                    // Counted and sent under one lock, so values arrive in order.
                    progressLock.withLock {
                        send((mergedCount.toFloat() / total * 100f).toInt().toFloat())
                        mergedCount++
                    }
                }
            }
        }
    }

    /**
     * Returns true only after every step completes; any exception is printed and gives false,
     * including an empty group, whose last-element lookup throws.
     */
    private suspend fun mergeGroup(group: List<Contact> ): Boolean {
        try {
            // The last contact is changed in place and saved as the merged one, keeping its own
            // values for fields not set below.
            val representative = group[group.size - 1]
            val phoneNumbers = ArrayList<PhoneNumber>()
            val emails = ArrayList<Email>()
            val addresses = ArrayList<Address>()
            val events = ArrayList<Event>()
            val mergedName = group.firstOrNull { it.name.isNotEmpty() }?.name ?: ""
            // Company, title and department all come from this one contact, so they are never
            // mixed across contacts.
            val companySource = group.firstOrNull { it.organization.company.isNotEmpty() }
            val organization = Organization()
            if (companySource != null) {
                organization.company = companySource.organization.company
                organization.title = companySource.organization.title
                organization.department = companySource.organization.department
            }
            val mergedNote = group.firstOrNull { it.note.isNotEmpty() }?.note ?: ""
            representative.account = group.get(0).account
            for (contact in group) {
                phoneNumbers.addAll(contact.phoneNumbers)
                emails.addAll(contact.emails)
                addresses.addAll(contact.addresses)
                events.addAll(contact.events)
            }
            representative.organization = organization
            representative.name = mergedName
            representative.note = mergedNote.trim()
            // distinctBy keeps the first entry per value, so when the first and third contact
            // share a number, the first contact's entry survives.
            representative.phoneNumbers = phoneNumbers.distinctBy { it.value }.toMutableList()
            representative.emails = emails.distinctBy { it.value }.toMutableList()
            representative.addresses = addresses.distinctBy { it.value }.toMutableList()
            representative.events = events.distinctBy { it.value }.toMutableList()
            // Inserted before the originals are deleted, so a null id returns false with the group
            // untouched.
            val newCID = contactsInsertion.insertContact(representative) ?: return false
            contactsDeletion.deleteContacts(group)
            representative.contactId = newCID.toLong()
            contactsInsertion.insertContactData(representative)
        }catch (e : Exception){
            e.printStackTrace()
            return false
        }
        return true
    }
}
