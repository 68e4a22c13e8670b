/*
 * Backs MmsRepository when restoring MMS. findThreadId looks up the conversation thread for a
 * message's recipients through the mms-sms threadID URI. The companion builders turn an MMSModel
 * and its parts into ContentValues keyed by the provider's column names. A thread id found this
 * way feeds buildMessageValues, where -1 means no thread was found and the column is left out.
 * buildPartValues needs the message id, which ties each part row to its message.
 */
package app.migration

import android.content.ContentValues
import android.net.Uri
import androidx.compose.ui.platform.b1_2
import app.json.SupportHolder
import app.mapping2.CommonUtils
import com.zalrozo.migration.internal.models.MMSModel

class MmsStore(
    val jsonParser: SupportHolder,
    override val mmsDataBase: b1_2,
    private val mmsUriProvider: CommonUtils
) : MmsRepository {
    override fun findThreadId(model: MMSModel): Long {
        // The hash set drops repeated addresses, so each recipient is appended once. Its iteration
        // order, not the list order, sets the order of the query parameters.
        val addressSet = model.address.toHashSet()
        val uriBuilder = Uri.parse("content://mms-sms/threadID").buildUpon()
        for (address in addressSet) {
            uriBuilder.appendQueryParameter("recipient", address)
        }
        val uri = uriBuilder.build()
        // The value stays -1 when the cursor is null or empty, or when the query throws.
        var threadId: Long = -1
        kotlin.runCatching {
            // The callback reads column 0 of the first row only. A null cursor makes the safe call
            // yield null, which is not equal to true.
            mmsDataBase.b(uri) { cursor ->
                if (cursor?.moveToFirst() == true) {
                    threadId = cursor.getLong(0)
                }
            }
        }.onFailure { it.printStackTrace() }
        return threadId
    }

    companion object {
        /**
         * Unlike the message builder, every part field is written without any emptiness check, and
         * messageId fills the mid column.
         */
        fun buildPartValues(
            messageId: String,
            part: MMSModel.MMSPart
        ): ContentValues =
            ContentValues().apply {
                put("mid", messageId)
                put("seq", part.seq)
                put("cid", part.contentId)
                put("ct", part.contentType)
                put("chset", part.charset)
                put("cd", part.contentDisposition)
                put("fn", part.fileName)
                put("ctt_s", part.ctStart)
                put("ctt_t", part.ctType)
                put("text", part.text)
            }

        /**
         * Each message field is added only when it is non-empty, so missing values are left out of
         * the values entirely instead of being stored as empty strings.
         */
        fun buildMessageValues(threadId: Long, mms: MMSModel): ContentValues =
            ContentValues().apply {
                // The -1 sentinel from findThreadId leaves thread_id out of the values.
                if (threadId != -1L) put("thread_id", threadId)
                if (mms.contentClass.isNotEmpty()) put("ct_cls", mms.contentClass)
                if (mms.contentLocation.isNotEmpty()) put("ct_l", mms.contentLocation)
                if (mms.contentType.isNotEmpty()) put("ct_t", mms.contentType)
                if (mms.date.isNotEmpty()) put("date", mms.date)
                if (mms.expiry.isNotEmpty()) put("exp", mms.expiry)
                if (mms.messageBox.isNotEmpty()) put("msg_box", mms.messageBox)
                if (mms.messageClass.isNotEmpty()) put("m_cls", mms.messageClass)
                if (mms.messageType.isNotEmpty()) put("m_type", mms.messageType)
                if (mms.mmsVersion.isNotEmpty()) put("v", mms.mmsVersion)
                if (mms.priority.isNotEmpty()) put("pri", mms.priority)
                if (mms.read.isNotEmpty()) put("read", mms.read)
                if (mms.responseStatus.isNotEmpty()) put("resp_st", mms.responseStatus)
                if (mms.subject.isNotEmpty()) put("sub", mms.subject)
                if (mms.subjectCharset.isNotEmpty()) put("sub_cs", mms.subjectCharset)
                if (mms.transactionId.isNotEmpty()) put("tr_id", mms.transactionId)
                if (mms.textOnly.isNotEmpty()) put("text_only", mms.textOnly)
                if (mms.responseText.isNotEmpty()) put("resp_txt", mms.responseText)
                if (mms.retrieveStatus.isNotEmpty()) put("retr_st", mms.retrieveStatus)
                if (mms.retrieveText.isNotEmpty()) put("retr_txt", mms.retrieveText)
                if (mms.retrieveTextCharset.isNotEmpty()) put("retr_txt_cs", mms.retrieveTextCharset)
                if (mms.seen.isNotEmpty()) put("seen", mms.seen)
                if (mms.status.isNotEmpty()) put("st", mms.status)
                if (mms.readReport.isNotEmpty()) put("rr", mms.readReport)
                if (mms.readStatus.isNotEmpty()) put("read_status", mms.readStatus)
                if (mms.reportAllowed.isNotEmpty()) put("rpt_a", mms.reportAllowed)
                if (mms.dateSent.isNotEmpty()) put("date_sent", mms.dateSent)
                if (mms.deliveryReport.isNotEmpty()) put("d_rpt", mms.deliveryReport)
                if (mms.deliveryTime.isNotEmpty()) put("d_tm", mms.deliveryTime)
                if (mms.messageSize.isNotEmpty()) put("m_size", mms.messageSize)
                if (mms.locked.isNotEmpty()) put("locked", mms.locked)
            }
    }
}
