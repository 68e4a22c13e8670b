package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import kotlinx.coroutines.CoroutineScope
// The socket writer that startScopeLambda launches when the share's sender connection screen
// starts (ScreenStarted). It stands nowhere (only its call does), so what it
// writes is not known; nothing in the build sends ScreenStarted.
internal fun socketWriterLambda(viewModel: SenderConnectionViewModel): suspend CoroutineScope.() -> Unit = {
    error("socketWriterLambda: the sender connection's socket writer stands nowhere")
}
