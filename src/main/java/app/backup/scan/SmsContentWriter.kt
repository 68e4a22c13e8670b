/*
 * Checks whether the device can handle SMS, and turns an SMS model into content values for the SMS
 * provider. The check and the conversion are independent. The conversion sits in the companion, so
 * it needs no instance or injected dependencies.
 */
package app.backup.scan

import android.content.ContentValues
import android.content.pm.PackageManager
import android.provider.Telephony
import app.provider.resolver.ContentResolverImpl
import com.zalrozo.migration.internal.models.SMSModel
import features.BackupAndRestore
import net.valnelor.AndroidImageHelper

/** Converts a [SMSModel] to [ContentValues] and reports SMS support. */
class SmsContentWriter(
    val contentResolver: ContentResolverImpl,
    private val telephonyFeature: BackupAndRestore,
    private val osVersionChecker: AndroidImageHelper,
) {
    /**
     * True when the device has telephony and the SMS provider URI is reachable.
     */
    fun isSmsSupported(): Boolean =
        (telephonyFeature.packageManager as PackageManager).hasSystemFeature(
            PackageManager.FEATURE_TELEPHONY,
        ) &&
            contentResolver.isProviderAvailable(Telephony.Sms.CONTENT_URI)

    companion object {
        // Copies address, date, read flag, type and body into the inbox column names, one put per
        // field. No other columns are set.
        fun toContentValues(model: SMSModel): ContentValues =
            ContentValues().apply {
                put(Telephony.Sms.Inbox.ADDRESS, model.address)
                put(Telephony.Sms.Inbox.DATE, model.date)
                put(Telephony.Sms.Inbox.READ, model.read)
                put(Telephony.Sms.Inbox.TYPE, model.type)
                put(Telephony.Sms.Inbox.BODY, model.body)
            }
    }
}
