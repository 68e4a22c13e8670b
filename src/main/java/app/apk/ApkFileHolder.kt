package app.apk

import app.flow.Flow2
import app.ui.shared.createSharedFlow
import java.io.File
import kotlinx.coroutines.channels.BufferOverflow

/**
 * apkFile is kept as given; the constructor never reads or checks the file.
 */
class ApkFileHolder(val apkFile: File) {

    init {
        // The flow is created and wrapped, but not kept.
        Flow2(createSharedFlow<Any?>(0, 1, BufferOverflow.DROP_OLDEST))
    }

}
