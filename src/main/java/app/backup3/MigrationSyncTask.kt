/*
 * Writes migration data received as JSON into the device's call log, SMS store, system settings or
 * app mapper, then reports the outcome for each item to a listener. The public constructor that is
 * chosen fixes a mode number (0 apps, 1 call logs, 2 SMS, 3 settings) and a matching saver. The
 * private constructor stores both. execute sends mode 0 to syncApplications and every other mode
 * to syncData, casting its two untyped arguments to what that path expects. Each path parses with
 * the shared jsonParser, writes, then calls onFilesSelected with all keys, the succeeded keys and
 * the rest.
 */
package app.backup3

import android.content.ContentProviderOperation
import android.os.Build
import android.provider.CallLog
import android.provider.Settings
import android.provider.Telephony
import app.backup.scan.ApplicationMapper
import app.backup.scan.CallLogSource
import app.backup.scan.ScreenSettingsCollector
import app.backup.scan.SmsContentWriter
import app.contacts5.ProgressTimer
import app.format.units.Capability
import app.json.SupportHolder
import app.provider.resolver.ContentResolverImpl
import app.transfer3.FileSelectionListener
import app.transfer3.TransferEventSink
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalrozo.migration.internal.models.ApplicationModel
import com.zalrozo.migration.internal.models.CallLogModel
import com.zalrozo.migration.internal.models.SMSModel
import common.EventLogger
/**
 * Background task for processing incoming data during migration.
 *
 * The constructor used determines whether it is processing Apps, Call Logs, SMS, or Settings.
 */
class MigrationSyncTask private constructor(
    dispatcher: EventLogger,
    progressTime: ProgressTimer,
    private val mode: Int,
    private val jsonParser: SupportHolder,
    private val saver: Any // Holds the specific saver for the current mode
) : BaseMigrationJob<Any?, Any?>(dispatcher, progressTime) {

    // Secondary constructors for each data type supported by the engine
    constructor(dispatcher: EventLogger, progressTime: ProgressTimer, jsonParser: SupportHolder, applicationSaver: ApplicationMapper) : this(dispatcher, progressTime, 0, jsonParser, applicationSaver)
    /**
     * Modes 1 to 3 must be paired with the saver type that the matching branch of syncData casts
     * back to, or that cast throws ClassCastException.
     */
    constructor(dispatcher: EventLogger, progressTime: ProgressTimer, jsonParser: SupportHolder, callLogSaver: CallLogSource) : this(dispatcher, progressTime, 1, jsonParser, callLogSaver)
    constructor(dispatcher: EventLogger, progressTime: ProgressTimer, jsonParser: SupportHolder, smsSaver: SmsContentWriter) : this(dispatcher, progressTime, 2, jsonParser, smsSaver)
    constructor(dispatcher: EventLogger, progressTime: ProgressTimer, jsonParser: SupportHolder, settingsSaver: ScreenSettingsCollector) : this(dispatcher, progressTime, 3, jsonParser, settingsSaver)

    /**
     * In mode 0, argument1 must be a SyncCommand and argument2 a TransferEventSink. In every other
     * mode they must be a JSON String and a FileSelectionListener, or the casts throw.
     */
    override suspend fun execute(argument1: Any?, argument2: Any?): Unit {
        return if (mode == 0) {
            syncApplications(argument1 as SyncCommand, argument2 as TransferEventSink)
        } else {
            syncData(argument1 as String, argument2 as FileSelectionListener)
        }
    }

    /**
     * Logic for handling standard data types (Call Logs, SMS, and Settings).
     */
    suspend fun syncData(jsonData: String, listener: FileSelectionListener) {
        when (mode) {
            1 -> { // Call Logs
                // Each parsed entry becomes one insert operation, and the whole list is applied as
                // a single batch.
                val incomingEntries = jsonParser.fromJsonList(CallLogModel::class.java, jsonData)
                val source = saver as CallLogSource
                val entries = run {
                    val contentValues = ArrayList<ContentProviderOperation>()
                    for (entry in incomingEntries) {
                        contentValues.add(
                            ContentProviderOperation.newInsert(CallLog.Calls.CONTENT_URI.buildUpon().build())
                                .withValue(CallLog.Calls.NUMBER, entry.number)
                                .withValue(CallLog.Calls.DATE, entry.dateTimeMillis)
                                .withValue(CallLog.Calls.DURATION, entry.durationMillis)
                                .withValue(CallLog.Calls.TYPE, entry.callType)
                                .build()
                        )
                    }
                    // Any failure of the batch counts as nothing inserted
                    runCatching {
                        (source.contentResolver as ContentResolverImpl).context.contentResolver.applyBatch(CallLog.AUTHORITY, contentValues)
                        // Success is all-or-nothing. If applyBatch returns, every incoming key
                        // counts as inserted. If it throws, getOrDefault yields an empty list. For
                        // example, with three entries and a failing batch, all three keys end up
                        // in the last argument.
                        incomingEntries.map { it.compositeKey }
                    }.getOrDefault(emptyList())
                }
                val allKeys = incomingEntries.map { it.compositeKey }
                // Subtracting a set removes every occurrence of a matching key, so duplicate
                // composite keys are kept or dropped together.
                listener.onFilesSelected(Capability.CALL_LOGS, allKeys, entries, allKeys - entries.toSet())
            }
            2 -> { // SMS Messages
                val incomingSMSModels = jsonParser.fromJsonList(SMSModel::class.java, jsonData)
                val smsSaver = saver as SmsContentWriter
                val entries = run {
                    val resolver = smsSaver.contentResolver
                    try {
                        val context = (resolver as ContentResolverImpl).context
                        // On API 24 and above all rows go through one bulkInsert call. Below it,
                        // each model is inserted separately. In both cases the reported ids come
                        // from the models, not from what the insert calls return.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            val contentValues = incomingSMSModels.map { SmsContentWriter.toContentValues(it) }.toTypedArray()
                            context.contentResolver.bulkInsert(Telephony.Sms.CONTENT_URI, contentValues)
                            incomingSMSModels.map { it._id }
                        } else {
                            // If one insert throws partway, the catch returns an empty list, so
                            // every id is reported as not saved even though earlier rows were
                            // already written.
                            incomingSMSModels.map { model ->
                                context.contentResolver.insert(Telephony.Sms.CONTENT_URI, SmsContentWriter.toContentValues(model))
                                model._id
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        emptyList()
                    }
                }
                val allIds = incomingSMSModels.map { it._id }
                listener.onFilesSelected(Capability.SMS, allIds, entries, allIds - entries.toSet())
            }
            else -> { // System Settings
                // The adapter is built for Map<String, String>. A JSON null gives null, which
                // falls back to an empty map and an empty report.
                val adapter = (jsonParser.moshi as Moshi).adapter<Any?>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
                val settings = (adapter.fromJson(jsonData) as Map<String, String>?) ?: emptyMap()

                val successfulKeys = mutableSetOf<String>()
                val screenSettingsCollector = saver as ScreenSettingsCollector

                // Only two keys are handled. Any other key matches no branch, is never added to
                // successfulKeys, and so is reported as failed.
                settings.forEach { (key, value) ->
                    // A setting that cannot be applied is left out of the successful keys
                    runCatching {
                        when (key) {
                            "screen_off_timeout" -> {
                                // A non-numeric value makes toLong throw NumberFormatException. A
                                // write refused by the platform may throw a SecurityException.
                                // runCatching swallows both and the key stays out of
                                // successfulKeys.
                                android.provider.Settings.System.putLong(
                                    screenSettingsCollector.context.contentResolver,
                                    Settings.System.SCREEN_OFF_TIMEOUT, value.toLong()
                                )
                                successfulKeys.add(key)
                            }
                            "screen_brightness" -> {
                                val ctx = screenSettingsCollector.context
                                // The mode is switched to manual before the level is written, so
                                // an automatic mode does not override the restored brightness. If
                                // the second write throws, the mode stays manual but the key is
                                // still reported as failed.
                                android.provider.Settings.System.putInt(ctx.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                                android.provider.Settings.System.putInt(ctx.contentResolver, Settings.System.SCREEN_BRIGHTNESS, value.toInt())
                                successfulKeys.add(key)
                            }
                        }
                    }
                }

                // The failed list is every parsed key minus the applied ones. For example, keys
                // {a, b, c} with {b} applied gives [a, c].
                listener.onFilesSelected(Capability.SETTINGS, settings.keys.toList(), successfulKeys.toList(), settings.keys.toList() - successfulKeys)
            }
        }
    }

    /**
     * Logic for handling Application synchronization. Handles full data mapping or a single specific app.
     */
    suspend fun syncApplications(command: SyncCommand, sink: TransferEventSink) {
        // For RawData, whatever mapApplications returns is taken as the succeeded entries and
        // removed from the package names to get the failures. Any other SyncCommand subtype does
        // nothing.
        if (command is RawData) {
            val models = jsonParser.fromJsonList(ApplicationModel::class.java, command.data)
            val mapped = (saver as ApplicationMapper).mapApplications(models)
            val packageNames = models.map { it.packageName }
            sink.onFilesSelected(
                Capability.APPS,
                packageNames,
                mapped,
                packageNames - mapped.toSet()
            )
        } else if (command is SpecificApp) {
            (saver as ApplicationMapper).mapApplications(listOf(command.applicationModel))
            // For SpecificApp, the result of mapApplications is ignored and the sink is asked to
            // retry that one app's transfer.
            val model = command.applicationModel
            // A null size is sent as 0L.
            sink.retryTransfer(Capability.APPS, model.packageName, model.apkPath, model.packageName, model.size ?: 0L)
        }
    }
}
