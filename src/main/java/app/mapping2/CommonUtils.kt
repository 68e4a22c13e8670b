/*
 * Saves and reads "action performed" flags in a preference store, and offers companion helpers for
 * byte sizes, random ids, MMS address URIs, two-digit padding, reconnection checks and receiver
 * data conversion. The constructor's type picks the key that both instance methods use: type 1
 * means the bookmarks key, and any other value means the network information key. A flag saved by
 * setActionPerformed is therefore seen only by isActionPerformed on an instance that falls on the
 * same side of that check. Both instance methods cast the store to JsonPreferences, so any other
 * PreferenceStore makes them throw ClassCastException.
 */
package app.mapping2

import android.net.Uri
import app.status.AWSConfigs2
import app.status.ReceiverConnectionData2
import app.request.TransferState
import app.transfer6.TransferStatus
import app.transfer6.TransferredDataDetails
import app.types.PreferenceStore
import storage.JsonPreferences
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
import java.text.DecimalFormat
import java.util.UUID

class CommonUtils(private var type: Int = 1) {
    
    // Type 1 tracks the bookmarks action; any other type tracks the network information action.
    fun setActionPerformed(preferenceStore: PreferenceStore) {
        if (type == 1) {
            (preferenceStore as JsonPreferences).save(true, "action_performed_bookmarks")
        } else {
            (preferenceStore as JsonPreferences).save(true, "action_performed_network_information")
        }
    }

    fun isActionPerformed(preferenceStore: PreferenceStore): Boolean {
        // Comparing with true gives false unless the loaded value is exactly true, so a missing
        // key reads as false.
        return true == if (type == 1) {
            (preferenceStore as JsonPreferences).loadOrDefault(
                defaultValue = false,
                classType = Boolean::class.java,
                key = "action_performed_bookmarks"
            )
        } else {
            (preferenceStore as JsonPreferences).loadOrDefault(
                defaultValue = false,
                classType = Boolean::class.java,
                key = "action_performed_network_information"
            )
        }
    }

    companion object {
        /**
         * Returns a random version 4 UUID as its 36-character hyphenated text.
         */
        fun randomUuid(): String {
            return UUID.randomUUID().toString()
        }

        /**
         * Each unit is chosen only once the value is strictly above 1 of it. For example, 1536
         * gives kb = 1.5, shown as "1.5 KB", while 1024 gives kb = 1.0, which falls through to
         * "1024 Bytes".
         */
        fun Long.formatBytes(): String {
            val kb = this / 1024.0
            val mb = kb / 1024
            val gb = mb / 1024
            val tb = gb / 1024

            return when {
                tb > 1 -> formatWithUnit("TB", tb)
                gb > 1 -> formatWithUnit("GB", gb)
                mb > 1 -> formatWithUnit("MB", mb)
                kb > 1 -> formatWithUnit("KB", kb)
                else -> "$this Bytes"
            }
        }

        /**
         * Points at the address rows of one MMS message in Android's telephony content provider.
         */
        fun buildMmsAddressUri(messageId: String): Uri {
            return Uri.parse("content://mms/$messageId/addr/")
        }

        /**
         * Pads to at least two digits, so 5 becomes "05", while 123 stays "123".
         */
        fun Long.formatTwoDigits(): String {
            return "%02d".format(this)
        }

        /**
         * The "#.#" pattern keeps at most one decimal and drops a trailing zero, so 2.0 GB prints
         * as "2 GB".
         */
        private fun formatWithUnit(unit: String, value: Double): String {
            return if (value <= 0) {
                "0 Bytes"
            } else {
                "${DecimalFormat("#.#").format(value)} $unit"
            }
        }

        /**
         * Only RECONNECTION is restricted, and it needs known details whose state is not
         * TRANSFERRING. Every other status counts as connectable.
         */
        fun TransferStatus.isConnectable(transferState: TransferredDataDetails?): Boolean {
            return if (this == TransferStatus.RECONNECTION) {
                transferState != null && transferState.state != TransferState.TRANSFERRING
            } else true
        }

        /**
         * Copies each field across, renaming id to receiverId and rebuilding the AWS settings
         * field by field.
         */
        fun toConnectionInfo(info: ReceiverConnectionData): ReceiverConnectionData2 = with(info) {
            ReceiverConnectionData2(
                receiverId = id,
                receiverName = name,
                platform = platform,
                awsConfigs = AWSConfigs2(
                    bucketName = awsConfigs.bucketName,
                    accessKeyId = awsConfigs.accessKeyId,
                    secretAccessKey = awsConfigs.secretAccessKey,
                    downloadBaseUrl = awsConfigs.downloadBaseUrl,
                    service = awsConfigs.service,
                    region = awsConfigs.region,
                    host = awsConfigs.host
                )
            )
        }
    }
}
