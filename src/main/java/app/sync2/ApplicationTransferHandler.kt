package app.sync2

import app.json.SupportHolder
import app.share.ApplicationDirectoryProvider
import com.zalrozo.migration.internal.models.ApplicationModel
import java.io.FileOutputStream

class ApplicationTransferHandler(
    private val jsonParser: SupportHolder,
    private val transferredApplicationRepository: ApplicationDirectoryProvider
) : ApplicationTransferSource {

    private var currentApplication: ApplicationModel? = null
    private var outputStream: FileOutputStream? = null
    private var currentName: String? = null
    var state: ApplicationReceiveState = ApplicationReceiveState.META_DATA
    /**
     * LinkedHashMap keeps insertion order and allows null values.
     */
    private val cache = LinkedHashMap<String, ApplicationModel?>()

}
