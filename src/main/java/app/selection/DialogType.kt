package app.selection

import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.Telephony
import app.format.units.Capability

/**
 * What the capability selection calculates the size of a capability's selected files with
 * (CapabilityViewModel.spaceCalculator): calculateSize when a capability is chosen on the sender
 * dashboard (CapabilityViewModel.updateSelection), calculateSizes for the files' extensions.
 */
class DialogType(private val context: Context) {

    /**
     * The amount of [capability] on this phone: the number of raw contacts, call log entries, SMS,
     * MMS or calendar events, as their providers count them (the counted capabilities of
     * CapabilityInteractor); 0 when the provider gives none or refuses. The other capabilities'
     * sizes ([selectedPaths] for files) are not calculated here yet.
     */
    fun calculateSize(capability: Capability, selectedPaths: ArrayList<String>): Long {
        val uri: Uri = when (capability) {
            Capability.CONTACTS -> ContactsContract.RawContacts.CONTENT_URI
            Capability.CALL_LOGS -> CallLog.Calls.CONTENT_URI
            Capability.SMS -> Telephony.Sms.CONTENT_URI
            Capability.MMS -> Telephony.Mms.CONTENT_URI
            Capability.CALENDERS -> CalendarContract.Events.CONTENT_URI
            else -> return 0L
        }
        return runCatching {
            context.contentResolver.query(uri, arrayOf("_id"), null, null, null)?.use { it.count.toLong() }
        }.getOrNull() ?: 0L
    }

    /**
     * The sizes of this phone's files (its shared storage, hidden folders left out) by extension,
     * for the extensions in [keys], and their total under the files key: e.g. .pdf files of 100
     * and 200 bytes and a .jpg of 50 give pdf=300, jpg=50 and FILES=350.
     */
    fun calculateSizes(keys: Set<String>): Map<String, Long> {
        val sizes = app.importer.DirectoryProvider.getExternalDirectory().walk()
            .onEnter { !it.isHidden }
            .filter { it.isFile && it.extension.lowercase() in keys }
            .groupBy { it.extension.lowercase() }
            .mapValuesTo(LinkedHashMap()) { (_, files) -> files.sumOf { it.length() } }
        sizes[Capability.FILES.key] = sizes.values.sum()
        return sizes
    }
}
