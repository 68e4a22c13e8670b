/*
 * Turns one Capability into a Long? by calling the matching repository held in CacheHolder.
 * Message, call log and contact categories return a row or query count, while the other categories
 * return whatever value their repository reports. The whole lookup runs inside one runCatching, so
 * a failed query, a bad cast or a category that is refused all come back as null.
 */
package app.selection

import android.provider.CallLog
import android.provider.Telephony
import app.bookmarks.BookmarkRepositoryImpl
import app.format.units.Capability
import app.media3.AudioMode
import app.media3.AudioOptions
import app.media3.RawContactsUri

/**
 * Calculates the size for a single category.
 *
 * Returns null when the size is unavailable or the calculation fails.
 */
internal class CategorySizeCalculator(
    private val category: Capability,
    private val repositories: CacheHolder,
) {

    /**
     * runCatching with getOrNull also catches CancellationException from the suspending repository
     * calls, so a cancelled coroutine gets null back here instead of the exception being rethrown.
     */
    suspend operator fun invoke(): Long? = runCatching {
        when (category) {

            // The three audio categories query the same media repository and differ only in the
            // argument passed to calculateSize.
            Capability.AUDIO -> repositories.mediaRepository.calculateSize(AudioOptions(false))

            Capability.MUSIC_AND_SOUND -> repositories.mediaRepository.calculateSize(AudioMode.standard)

            Capability.VOICE_RECORDERS -> repositories.mediaRepository.calculateSize(AudioMode.extended)

            Capability.NOTES -> repositories.memoRepository.getMemoTimestamp()

            Capability.CONTACTS -> repositories.contactRepository.queryCount(RawContactsUri.RAW_CONTACTS)?.toLong()

            Capability.CALL_LOGS -> {
                val callLogRepository = repositories.callLogRepository
                // The call log is only queried on devices with telephony
                val count = if (!callLogRepository.systemServices.packageManager
                        .hasSystemFeature("android.hardware.telephony")
                ) {
                    // Without the telephony feature the count is null, so count?.toLong() makes
                    // the category null without querying anything.
                    null
                } else {
                    countRows(callLogRepository.contentQuery, CallLog.Calls.CONTENT_URI)
                }
                count?.toLong()
            }

            Capability.SMS -> {
                val smsRepository = repositories.smsRepository
                // The SMS and MMS branches work the same way: when isSupported() is false, the
                // provider is never queried and the result is null.
                val count = if (!smsRepository.isSupported()) {
                    null
                } else {
                    countRows(smsRepository.contentQuery, Telephony.Sms.CONTENT_URI)
                }
                count?.toLong()
            }

            Capability.MMS -> {
                val mmsRepository = repositories.mmsRepository
                val count = if (!mmsRepository.isSupported()) {
                    null
                } else {
                    countRows(mmsRepository.contentQuery, Telephony.Mms.CONTENT_URI)
                }
                count?.toLong()
            }

            // If the repository is any other BookmarkRepository implementation, the cast throws
            // ClassCastException, which runCatching turns into null.
            Capability.BOOKMARKS -> {
                (repositories.bookmarkRepository as BookmarkRepositoryImpl).countBookmarks().toLong()
            }

            Capability.CALENDAR_EVENTS -> repositories.calendarRepository.deleteAllEvents()?.toLong()

            Capability.LINE_CHAT_FILE -> repositories.lineRepository.findBackupFile()

            Capability.WHATSAPP -> repositories.whatsAppRepository.getMediaFileTimestamp()

            // This exception, like the FILES and MEETS_AND_VIDEOS branches, is caught by
            // runCatching, so callers only see null and never the message.
            Capability.APPLICATIONS -> throw IllegalArgumentException("please use getApplicationSize")

            Capability.MEETS_AND_VIDEOS -> throw IllegalArgumentException("$category is not supported!")

            Capability.SYSTEM_SETTINGS -> repositories.settingsRepository.countScreenSettings()?.toLong()

            Capability.FILES -> throw IllegalArgumentException("please use getFileCapabilitySize")
        }
    }.getOrNull()

}
