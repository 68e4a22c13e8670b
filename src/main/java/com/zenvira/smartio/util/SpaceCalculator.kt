package com.zenvira.smartio.util

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Telephony
import capabilities.AllowedCapabilities
import com.zenvira.smartio.App
import w2.TransferCallbacks

/**
 * The size of what this phone would send of each content type (App's `spaceCalculator`, also
 * `estimator`, `spaceScanner` and `capabilitySizes`): media and files are summed from
 * MediaStore, the other types are counted from their providers and sized at [RECORD_BYTES] a
 * record. A size not yet known reads as the caller's default.
 */
class SpaceCalculator {
    /** The screen told once a calculation ends. */
    @JvmField var listener: TransferCallbacks? = null
    private val sizes = HashMap<String, Double>()
    private val counts = HashMap<String, Int>()
    @Volatile private var running = false

    fun isRunning() = running
    fun isBusy() = running
    @Synchronized fun hasCachedSpace() = sizes.isNotEmpty()

    /** Sizes [types] on a thread of its own, then tells [listener] on the main thread. */
    fun start(types: List<String>?) {
        if (running) return
        running = true
        Thread {
            calculate(types)
            Handler(Looper.getMainLooper()).post { listener?.onSpaceCalculated() }
        }.start()
    }

    fun calculate(types: List<String>?) {
        running = true
        try {
            for (type in types.orEmpty()) {
                val (count, bytes) = measure(type)
                synchronized(this) { counts[type] = count; sizes[type] = bytes }
            }
        } finally { running = false }
    }

    private fun measure(type: String): Pair<Int, Double> {
        val media = when (type) {
            AllowedCapabilities.PHOTOS -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            AllowedCapabilities.VIDEOS -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            AllowedCapabilities.MUSIC -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            AllowedCapabilities.DOCUMENTS, AllowedCapabilities.FILES -> MediaStore.Files.getContentUri("external")
            else -> null
        }
        if (media != null) return query(media, MediaStore.MediaColumns.SIZE)
        val records = when (type) {
            AllowedCapabilities.CONTACTS -> ContactsContract.Contacts.CONTENT_URI
            AllowedCapabilities.SMS -> Telephony.Sms.CONTENT_URI
            AllowedCapabilities.MMS -> Telephony.Mms.CONTENT_URI
            AllowedCapabilities.CALL_LOG -> CallLog.Calls.CONTENT_URI
            AllowedCapabilities.CALENDAR -> CalendarContract.Events.CONTENT_URI
            else -> null
        } ?: return 0 to 0.0
        val count = query(records, null).first
        return count to count * RECORD_BYTES
    }

    private fun query(uri: Uri, sizeColumn: String?): Pair<Int, Double> = try {
        App.getAppContext().contentResolver.query(uri, sizeColumn?.let { arrayOf(it) }, null, null, null)?.use { c ->
            var total = 0.0
            if (sizeColumn != null) while (c.moveToNext()) total += c.getLong(0)
            c.count to total
        } ?: (0 to 0.0)
    } catch (e: RuntimeException) { 0 to 0.0 }

    /** The bytes of [type], or [default] where not yet known. */
    @Synchronized fun getSize(type: String?, default: Double = -1.0, format: Int = 0): Double = sizes[type] ?: default
    fun getExcludedSize(type: String?, default: Double, format: Int) = getSize(type, default, format)
    fun getMaxSize(excluded: Boolean, type: String?, trial: Boolean) = getSize(type)
    fun getMediaSize(type: String?, default: Double, trial: Boolean) = getSize(type, default)
    fun getRequiredSize(type: String?, default: Double, trial: Boolean) = getSize(type, default)
    fun getSpaceRequiredBytes(type: String?, default: Double, check: Boolean) = getSize(type, default)
    fun getSpaceRequiredMegs(type: String?, default: Double, check: Boolean) =
        getSize(type, default).let { if (it < 0) it else it / (1024 * 1024) }
    /** The number of records of [type] (media: files), or -1 where not yet known. */
    @Synchronized fun estimateCount(media: Boolean, type: String?, finalCount: Boolean): Double = counts[type]?.toDouble() ?: -1.0

    companion object {
        const val RECORD_BYTES = 1024.0
    }
}
