package app.sync

import app.backup.ContactDataProvider
import app.coroutine.CoroutineHelper
import app.format.units.Capability
import app.json.SupportHolder
import app.mapping2.CommonUtils
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.transfer3.TransferEventSink
import app.transfer6.RouteState
import app.transfer6.SmartNetworkFilter
import app.transfer6.TransferredDataDetails
import com.zalrozo.migration.internal.models.Contact

/**
 * Backup step that sends the device contacts which were not transferred yet to the peer.
 *
 * Contacts are serialized and sent in batches of 5; every batch the peer accepts is
 * reported to the [TransferEventSink]. The count packets sent before and after the
 * batches carry `contacts.size`, the number of contacts sent in this run.
 */
class ContactBackupUploader(
    private val contactsRetriever: ContactDataProvider,
    private val networkCommunicationHelper: SmartNetworkFilter,
    private val parse: SupportHolder
) : BackupStep {
    override suspend fun sync(
        communicationDetails: RouteState,
        progress: TransferEventSink,
    ) : Boolean {
        // Without contact extras nothing is skipped and every contact is sent.
        val contactTransferDetails =
            communicationDetails.extras[Capability.CONTACTS] as TransferredDataDetails?
        val contactTransferDetailsList = contactTransferDetails?.transferredDetails ?: listOf<Any?>()

        val allContactIds = contactsRetriever.fetchContacts()
        CoroutineHelper.ensureServerIsAvailableStillConnected()

        // Skip contacts that were already transferred
        val contacts = allContactIds.minus(contactTransferDetailsList.map { it.toString().toLong() }.toSet())

        // Only the start packet and CapabilityStart depend on this check; batches and the finish
        // packet are sent either way.
        if(CommonUtils.isConnectable(
            communicationDetails.resolver,
            contactTransferDetails
        )) {
            // The count goes as decimal text, so 12 contacts become the two bytes "12".
            val contactsTotalSizeBytes = contacts.size.toString().toByteArray()

            // 10: number of contacts about to be sent
            if(!networkCommunicationHelper.accepts(PacketFrame(10, contactsTotalSizeBytes))) {
                return false
            }

            CoroutineHelper.ensureServerIsAvailableStillConnected()
            progress.process(CapabilityStart(Capability.CONTACTS, contacts.size.toLong()))
        }

        var group = mutableListOf<Contact>()

        contacts.forEach {
            CoroutineHelper.ensureServerIsAvailableStillConnected()
            val contact = contactsRetriever.fetchContact(it)
            group.add(contact)

            // With 12 contacts this sends 5 and 5 here, and the remaining 2 after the loop.
            if(group.size >= 5) {
                val groupJsonStr = parse.toJsonList(Contact::class.java, group).toByteArray()

                // 12: a batch of serialized contacts
                if(!networkCommunicationHelper.accepts(PacketFrame(12, groupJsonStr, 0))) {
                    return false
                }

                // Runs only after the peer accepts the batch, so a later refusal leaves earlier
                // batches reported.
                progress.onFilesSelected(
                    Capability.CONTACTS,
                    group.map { item->item.rId.toString() },
                    group.map { item->item.rId.toString() },
                    null
                )
                // The same list is reused, so it must be emptied before the next batch.
                group.clear()
            }
        }

        CoroutineHelper.ensureServerIsAvailableStillConnected()

        // Sends the final batch of fewer than 5; skipped when the count is a multiple of 5,
        // including zero.
        if(group.isNotEmpty()) {
            val groupJsonStr = parse.toJsonList(Contact::class.java, group).toByteArray()

            if(!networkCommunicationHelper.accepts(PacketFrame(12, groupJsonStr, 0))) {
                return false
            }

            progress.onFilesSelected(
                Capability.CONTACTS,
                group.map { item->item.rId.toString() },
                group.map { item->item.rId.toString() },
                null
            )
        }

        // Counts only the contacts left after skipping; with none left this sends "0".
        val contactsTotalSizeBytes = contacts.size.toString().toByteArray()

        // 11: transfer finished, with the number of contacts sent
        if(!networkCommunicationHelper.accepts(PacketFrame(11, contactsTotalSizeBytes))) {
            return false
        }

        progress.process(CapabilityCompleted(Capability.CONTACTS, 0))

        return true
    }
}
