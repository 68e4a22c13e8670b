/*
 * Implements a one-argument function that takes a UI state object and returns a copy of it
 * carrying the held dialog configuration, with the constructor's integer choosing which state
 * class the argument is cast to. Each branch casts the argument and calls that class's copy with
 * named arguments, so fields that are not named keep their values. The function is typed Any? to
 * Any?, so it fits wherever a plain state-to-state transform of that shape is expected.
 */
package app.receiver.ui

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

/**
 * Copies a UI state with the given dialog configuration; [variant] selects the state type.
 */
class ConfigUpdateLambda(
    private val configuration: DialogConfiguration,
    private val variant: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * The caller must pass an instance of the class the chosen branch expects; a null or an
     * instance of another class makes the cast throw before copy is reached.
     */
    override fun invoke(p1: Any?): Any? {
        // Any value outside 0 to 16, including negatives, falls to the last branch, which casts to
        // CategoryListItemViewState and puts the configuration into its showDialog field.
        return when (variant) {
            // Only dialogConfiguration is replaced; for example, other connection fields of the
            // state pass through unchanged.
            0 -> {
                (p1 as app.pairing.ReceiverConnectionUiState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
            1 -> {
                (p1 as app.pairing.SenderConnectionUiState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
                    // Branches 2 and 3 work the same way on their own state classes.
                    2 -> {
                (p1 as app.ui.WaitingForSenderScreenViewState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
                    3 -> {
                (p1 as transfer2.UiState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
                    4 -> {
                (p1 as app.transfer.receiver.ReceiverScreenViewState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
                    // Produces the same result as 4, so either number can be used for
                    // ReceiverScreenViewState.
                    5 -> {
                (p1 as app.transfer.receiver.ReceiverScreenViewState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
                    // TransferViewState names its field configuration rather than
                    // dialogConfiguration, so the named argument differs here and in 7.
                    6 -> {
                (p1 as app.connection.TransferViewState).let { state ->
                    state.copy(
                    configuration = configuration
                )
                }
            }
                    7 -> {
                (p1 as app.connection.TransferViewState).let { state ->
                    state.copy(
                    configuration = configuration
                )
                }
            }
                    8 -> {
                (p1 as app.ui.restore.RestoreBackupUiState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
                    // Besides setting the dialog, this branch sets isLoading to false in the same
                    // copy, so the loading flag clears in the same state change that shows the
                    // dialog.
                    9 -> {
                (p1 as app.feedback.FeedbackUiState).let { state ->
                    state.copy(
                    isLoading = false,
                    dialogConfiguration = configuration
                )
                }
            }
                    // Repeats 0, and 11 repeats 1.
                    10 -> {
                (p1 as app.pairing.ReceiverConnectionUiState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
                    11 -> {
                (p1 as app.pairing.SenderConnectionUiState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
                    // Numbers 12 to 15 all map to the same TransferringState copy.
                    12 -> {
                (p1 as app.transferring.TransferringState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
                    13 -> {
                (p1 as app.transferring.TransferringState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
                    14 -> {
                (p1 as app.transferring.TransferringState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
                    15 -> {
                (p1 as app.transferring.TransferringState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
                    // Number 16 is the last explicit branch; 17 and above go to the fallback
                    // below.
                    16 -> {
                (p1 as app.categoryitems.CategoryItemViewState).let { state ->
                    state.copy(
                    dialogConfiguration = configuration
                )
                }
            }
                    else -> {
                (p1 as app.bookmarks3.CategoryListItemViewState).let { state ->
                    state.copy(
                    showDialog = configuration
                )
                }
            }
                }
    }
}
