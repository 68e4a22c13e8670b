package app.receiver.ui

import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.coroutineScope

/**
 * This phone's local IP changed (ConnectionCheckTask): its address is read again and its
 * activation code registered anew (ConnectionCodeLoader), whose success starts the checks again.
 */
internal class IpRefreshTask(private val viewModel: ReceiverConnectionViewModel) {
    suspend fun run() = coroutineScope { ConnectionCodeLoader(viewModel)(this) }
}
