/*
 * Runs the core's media processing work on the IO dispatcher.
 */
package app.home2

import app.mediathumb.MediaThumbnailWriter
import app.mediathumb.syncRun
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeLoadSuspend(private val viewModel: HomeVM) {

    suspend operator fun invoke() {
        val writer = viewModel.clutterFlyCore.mediaProcessing as MediaThumbnailWriter
        // syncRun() is called on the caller's dispatcher. Only the block it returns runs on IO.
        withContext(Dispatchers.IO, writer.syncRun())
    }
}
