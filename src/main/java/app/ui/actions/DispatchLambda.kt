package app.ui.actions

import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.common.ui.dialog.compose.MainImageSize
import com.brabedor.datatransferapp.filesharing.R
import app.dialogs2.ButtonStyle
import app.dialogs2.ButtonVariant
import dialogstyle.DialogCategory
import dialogstyle.DialogPriority
import textutils.Concat
import waiting.ConnectionRequestState
import app.receiver.waiting.WaitingAction
import waiting.WaitingDialogState
import app.receiver.waiting.WaitingUiState

import kotlin.jvm.internal.Lambda

// Shared one-argument lambda; [kind] selects which captured behaviour runs.
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val a0: Any?,
    @JvmField val a1: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // Its other kinds and members wait in DispatchLambdaPending.kt; asking for one fails with its kind.
    override fun invoke(p: Any?): Any? {
        val r = this
        when (r.kind) {
            16 -> {
                p as WaitingUiState
                val state = r.a0 as WaitingDialogState
                val configuration: DialogConfiguration
                // A connection request builds an accept/reject dialog. The message is the prompt,
                // a newline, then the device name followed by "?".
                if (state is ConnectionRequestState) {
                    val vm = r.a1 as WaitingForSenderVM
                    val factory = vm.waitingForSenderDialogProvider
                    val deviceName = state.deviceName
                    val onAccept: () -> Unit = { WaitingAction(vm, 2)() }
                    val onReject: () -> Unit = { WaitingAction(vm, 4)() }
                    val strings = factory.stringResource
                    val title = strings.getString(R.string.connection_request, *arrayOf<Any>())
                    val message = Concat.of(strings.getString(R.string.accept_connection_from), "\n", deviceName, "?")
                    val size = MainImageSize(170, 72)
                    val category = DialogCategory.CONNECTION
                    val priority = DialogPriority.SENSITIVE
                    val accept = Action(strings.getString(R.string.accept), ButtonStyle.FILLED, onAccept)
                    val reject = Action(strings.getString(R.string.reject), ButtonStyle.OUTLINED, onReject)
                    configuration = DialogConfiguration.ConfirmationDialog(
                        title,
                        message,
                        null,
                        R.drawable.ic_connection_request,
                        size,
                        null,
                        ButtonVariant.VERTICAL,
                        category,
                        priority,
                        accept,
                        reject,
                    )
                } else {
                    // The only other accepted state is WIFI_NOT_CONNECTED. Any other state throws.
                    if (state != (common.CategoryMapper.WIFI_NOT_CONNECTED as Any?)) {
                        throw NoWhenBranchMatchedException()
                    }
                    val vm = r.a1 as WaitingForSenderVM
                    val factory = vm.waitingForSenderDialogProvider
                    // The same dismiss action serves as both the OK button and the dialog's
                    // dismiss callback.
                    val onDismiss: () -> Unit = { WaitingAction(vm, 5)() }
                    val strings = factory.stringResource
                    val title = strings.getString(R.string.action_required, *arrayOf<Any>())
                    val message = strings.getString(R.string.wifi_not_connected)
                    val ok = Action(strings.getString(com.ironsource.sdk.mediation.R.string.ok), ButtonStyle.FILLED, onDismiss)
                    configuration = DialogConfiguration.ErrorDialog(
                        title,
                        message,
                        null,
                        R.drawable.ic_warning_red,
                        MainImageSize(),
                        onDismiss,
                        ok,
                    )
                }

                return WaitingUiState.copyWith(p, configuration, false, 2)
            }
            else -> throw AssertionError(r.kind)
        }
    }
}
