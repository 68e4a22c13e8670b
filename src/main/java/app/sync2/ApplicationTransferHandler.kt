package app.sync2

import app.json.SupportHolder
import app.share.ApplicationDirectoryProvider
import com.zalrozo.migration.internal.models.ApplicationModel
import java.io.FileOutputStream

class ApplicationTransferHandler(
    val jsonParser: SupportHolder,
    private val transferredApplicationRepository: ApplicationDirectoryProvider
) : ApplicationTransferSource {

    private var currentApplication: ApplicationModel? = null
    private var outputStream: FileOutputStream? = null
    private var currentName: String? = null
    var state: ApplicationReceiveState = ApplicationReceiveState.META_DATA
    /**
     * LinkedHashMap keeps insertion order and allows null values.
     */
    private val cache = LinkedHashMap<String, Long>()

    // How AppTransferHandler reads and sets the application being received.

    /** The details of the application being received. */
    var appDetails: ApplicationModel?
        get() = currentApplication
        set(value) { currentApplication = value }

    /** The package file being written. */
    var appApk: FileOutputStream?
        get() = outputStream
        set(value) { outputStream = value }

    /** The path of the application's first package file. */
    var apkPath: String?
        get() = currentName
        set(value) { currentName = value }

    /** The application's package files by path, with their sizes. */
    val apks: MutableMap<String, Long>
        get() = cache

    val apkDirectoryProvider: ApplicationDirectoryProvider
        get() = transferredApplicationRepository
}
