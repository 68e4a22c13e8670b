/*
 * Bundles the repositories and helpers that size calculations read from, handing them to the
 * calculators as one object. Only parameters marked val become properties, so osVersionChecker,
 * permissionManager and applicationRepository are accepted but not kept after construction.
 * collectSizes passes this holder and the chosen options to ExtensionSizeCollector.
 */
package app.selection

import app.backup.scan.CallLogSource
import app.backup.scan.CalendarEventCleaner
import app.backup.scan.MemoFileFinder
import app.backup.scan.ScreenSettingsCollector
import app.backup.scan.SmsContentWriter
import app.backup.scan.WhatsAppFileLocator
import app.contacts6.ContactsRepository
import app.database.JsonConverterFactory
import app.importer.FileManager
import permission.PermissionGate
import net.valnelor.AndroidImageHelper

/**
 * Holds the repositories used for size calculations of the selection.
 */
internal class CacheHolder(
    internal val dispatcher: EventLogger,
    osVersionChecker: AndroidImageHelper,
    permissionManager: PermissionGate,
    internal val contactRepository: ContactsRepository,
    internal val mediaRepository: EventLogger,
    internal val lineRepository: FileManager,
    internal val memoRepository: MemoFileFinder,
    internal val whatsAppRepository: WhatsAppFileLocator,
    internal val settingsRepository: ScreenSettingsCollector,
    internal val smsRepository: SmsContentWriter,
    internal val mmsRepository: AppConfigurationProvider,
    internal val calendarRepository: CalendarEventCleaner,
    internal val callLogRepository: CallLogSource,
    internal val filesRepository: JsonConverterFactory,
    applicationRepository: ApplicationRepository,
    internal val bookmarkRepository: BookmarkRepository,
) {

    /**
     * Plain mutable map from string key to Long that lives as long as this holder, so every caller
     * sharing one instance sees the same entries.
     */
    val cache = mutableMapOf<String, Long>()

    /**
     * Builds a new collector on each call, so every call walks the external directory again; the
     * result maps each extension to its summed byte length, plus one extra entry holding the total
     * of all extensions.
     */
    suspend fun collectSizes(set: Set<BinaryOption>): Map<String, Long> =
        ExtensionSizeCollector(this, set).invoke()

}
