package app.transfer4

import app.storage.DownloadRequest
import app.storage.ResumeTransfer
import app.storage.StartTransfer
import app.storage.StorageFile
import app.content.ComponentHolder
import app.backup3.TransferProcessor
import app.backup3.SpecificApp
import app.transfer3.TransferEventSink
import app.flow.Flow
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
import com.zalrozo.migration.internal.data.model.ApplicationRemote
import com.zalrozo.migration.internal.models.ApplicationModel
import com.zalrozo.migration.model.TransferMode
import java.io.File
import java.net.URLEncoder

class ApplicationFileTransfer(private val fileManager: ComponentHolder) :
    TransferUseCase {
}
