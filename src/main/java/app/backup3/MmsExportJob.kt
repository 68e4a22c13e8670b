package app.backup3

import android.content.ContentValues
import android.net.Uri
import app.format.units.Capability
import app.mapping2.CommonUtils
import app.migration.MmsDataModel
import app.migration.MmsRepository
import app.migration.MmsStore
import app.transfer3.FileSelectionListener
import com.zalrozo.migration.internal.models.MMSModel

class MmsExportJob(
    private val repository: MmsRepository,
    private val messageId: String,
    private val parts: List<ByteArray>,
    private val exporter: FileSelectionListener,
) {
    fun exportMms() {
        // The messageId string is the JSON text parsed into MMSModel; the parts bytes are paired
        // with the parsed parts by index.
        val model = MmsDataModel(
            (repository as MmsStore).jsonParser.fromJson(
                MMSModel::class.java,
                messageId,
            ),
            parts,
        )
        val message = model.mmsModel
        val dbParts = model.mmsParts
        // Locking on the shared repository keeps a message and its parts and addresses from
        // interleaving with another job's rows.
        synchronized(repository) {
            if (message != null) {
                val threadId = repository.findThreadId(message)
                val db = repository.mmsDataBase
                val uri = db.c(
                    Uri.parse("content://mms/"),
                    MmsStore.buildMessageValues(threadId, message)
                )
                if (uri != null) {
                    // The new row id is the Uri's last segment trimmed of control and space
                    // characters; !! throws if the Uri has no path segments.
                    val messageId: String = uri.lastPathSegment!!.trim { it <= ' ' }
                    val partNumber = message.parts.size
                    for (i in 0 until partNumber) {
                        val values =
                            MmsStore.buildPartValues(messageId, message.parts[i] as MMSModel.MMSPart)
                        val partsUri =
                            Uri.parse("content://mms/" + messageId + "/part/")
                        try {
                            val partUri = repository.mmsDataBase.c(partsUri, values)
                            if (partUri != null) {
                                // dbParts[i] must exist for every parsed part; an out-of-range
                                // index is thrown inside the try and only printed.
                                repository.mmsDataBase.a.getContentResolver()
                                    .openOutputStream(partUri)?.use { os ->
                                        os.write(
                                            dbParts[i]
                                        )
                                    }
                            }
                        } catch (t: Throwable) {
                            // A failed part is skipped, so the message keeps whichever parts
                            // succeeded.
                            t.printStackTrace()
                        }
                    }
                    for (address in message.addressList) {
                        try {
                            // Address rows attach to the new provider id, not the id from the
                            // JSON.
                            val addressUri = CommonUtils.buildMmsAddressUri(messageId)
                            val values = ContentValues()
                            values.put("address", address.address)
                            values.put("charset", address.charset)
                            values.put(
                                "type",
                                address.type
                            )
                            values.put("msg_id", address.msgId)
                            repository.mmsDataBase.c(addressUri, values)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                }
            }
        }
        // The reported id comes from the parsed model; a null message gives "".
        val id = message?.id ?: ""
        // Only an empty id counts as failed. A null message reports ids [""] and failed [""],
        // while a message whose insert returned null still counts as processed.
        val (processedIds, failedIds) = if (id.isEmpty()) {
            Pair(emptyList<String>(), listOf(id))
        } else {
            Pair(listOf(id), emptyList<String>())
        }

        exporter.onFilesSelected(Capability.MMS, listOf(id), processedIds, failedIds)
    }
}
