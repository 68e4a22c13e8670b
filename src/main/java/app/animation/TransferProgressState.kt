package app.animation

import app.connection.SenderTransferringDataScreenViewState
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel

/**
 * The sending screen's overall progress, as TransferEventCollector gives it from every category's
 * amounts: [current] of [total] as a percentage, the amounts sent, and the time left.
 */
class TransferProgressState(
    private val current: Long,
    private val total: Long,
    private val viewModel: SenderTransferringDataScreenViewModel,
    private val timeLeft: String,
) : (SenderTransferringDataScreenViewState) -> SenderTransferringDataScreenViewState {
    override fun invoke(state: SenderTransferringDataScreenViewState) = state.copy(
        loading = false,
        overAllProgress = ((current.toFloat() / total) * 100).takeIf { !it.isNaN() } ?: 0F,
        overAllTransferredData = "$current / $total",
        remainingTimeLeft = timeLeft,
    )
}
