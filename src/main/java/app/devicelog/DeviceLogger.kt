/*
 * Appends timestamped lines to a log file kept in a ".logs" folder under the app's files
 * directory. The constructor creates the folder and file when they are missing. When it has just
 * created the file, it launches a coroutine that writes an app and device header through writeLog.
 * Every write, the header included, holds the same Mutex and runs on the event logger's coroutine
 * dispatcher, so appends from concurrent callers do not interleave.
 */
package app.devicelog

import android.content.Context
import android.os.Build
import app.core.model.AppConfig
import app.datetime.DateFormat
import app.datetime.DateFormatter
import app.device4.DeviceInfo
import common.EventLogger
import app.flowfactory.StateFlowFactory
import app.logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Date

class DeviceLogger(
    context: Context,
    dateFormatter: DateFormatter,
    deviceInfoProvider: DeviceInfo,
    applicationConfiguration: AppConfig,
    dispatcher: EventLogger
) : AppLogger {

    private val context: Context
    private val dateFormatter: DateFormatter
    val deviceInfoProvider: DeviceInfo
    private val applicationConfiguration: AppConfig
    private val dispatcher: EventLogger
    private val mutex: Mutex
    lateinit var logFile: File

    init {
        this.context = context
        this.dateFormatter = dateFormatter
        this.deviceInfoProvider = deviceInfoProvider
        this.applicationConfiguration = applicationConfiguration
        this.dispatcher = dispatcher
        val coroutineDispatcher = dispatcher.coroutineDispatcher
        val coroutineScope = CoroutineScope(
            coroutineDispatcher.plus(StateFlowFactory.defaultContext())
        )
        this.mutex = Mutex()
        // The folder path is the files directory plus ".logs". mkdirs runs only when that folder
        // is not there yet.
        val path: String = context.getFilesDir().path + File.separator + ".logs"
        val logDir = File(path)
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        logFile = File(path, "master_perm.txt")
        // The header is written only when the file is new, so an existing log keeps its content
        // and gets no second header.
        if (!logFile.exists()) {
            logFile.createNewFile()
            // A freshly created log file starts with a header describing the app and device
            coroutineScope.launch {
                val deviceName: String = describeDevice(this@DeviceLogger.deviceInfoProvider)
                writeLog(buildHeader(deviceName))
            }
        }
    }

    /**
     * Builds three lines: the version with its versionCode in parentheses, then the device name,
     * then the SDK level and release, for example "App version 1.2 ( 12 )". There is no trailing
     * newline because writeLog adds one.
     */
    fun buildHeader(deviceName: String): String {
        val sb: StringBuilder = StringBuilder()
        val applicationInfo = applicationConfiguration.applicationInfo
        sb.append("App version ${applicationInfo.version} ( ${applicationInfo.versionCode} )")
        sb.append('\n')
        sb.append("$deviceName")
        sb.append('\n')
        sb.append("Android SDK: ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})")
        return sb.toString()
    }

    override suspend fun writeLog(message: String) {
        // The lock is taken before the try, so the finally block unlocks only a mutex this call
        // actually holds; a second caller suspends here until the first append finishes.
        mutex.lock()
        try {
            val cd = dispatcher.coroutineDispatcher
            withContext(cd) {
                // If the formatter returns null, the string template writes the text "null" where
                // the time would go.
                val formattedCurrentTime: String? = dateFormatter.formatDate(
                    date = Date(),
                    dateFormat = DateFormat.DAY_MONTH_HOUR_MIN_SS,
                    includeTime = true
                )
                // Each entry is "<time> <message>" plus a newline, so only the first line of a
                // multi-line message such as the header carries a timestamp.
                logFile.appendText("$formattedCurrentTime $message\n")
            }
        } finally {
            mutex.unlock()
        }
    }

    companion object {
        /**
         * Joins manufacturer and model with one space, the form used as the header's device line.
         */
        fun describeDevice(deviceInfoProvider: DeviceInfo): String {
            return deviceInfoProvider.getManufacturer() + " " + deviceInfoProvider.getModel()
        }
    }

}
