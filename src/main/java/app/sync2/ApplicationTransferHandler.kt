package app.sync2

import app.json.SupportHolder
import app.share.ApplicationDirectoryProvider
import com.zalrozo.migration.internal.models.ApplicationModel
import java.io.FileOutputStream
import shared.ContactMatcher

class ApplicationTransferHandler(
    private val jsonParser: SupportHolder,
    private val transferredApplicationRepository: ApplicationDirectoryProvider
) : ApplicationTransferSource {

    private var currentApplication: ApplicationModel? = null
    private var outputStream: FileOutputStream? = null
    private var currentName: String? = null
    private var state: OperationState = ContactMatcher.NONE
    /**
     * LinkedHashMap keeps insertion order and allows null values.
     */
    private val cache = LinkedHashMap<String, ApplicationModel?>()

}
