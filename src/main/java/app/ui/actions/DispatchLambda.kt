/*
 * Dispatches one shared single-argument function object across three behaviours chosen by kind.
 * The two captured values, a0 and a1, take different types depending on that kind. Kind 16 takes a
 * WaitingUiState and returns a copy carrying a dialog built from the captured WaitingDialogState
 * and WaitingForSenderVM. Kind 15 passes a captured DataContent to a captured function. Kind 29
 * takes a list of scanned barcodes and hands the first one's value to a BarcodeAnalyzer. Any other
 * kind fails with an AssertionError carrying that kind.
 */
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
import app.barcode.BarcodeAnalyzer
import barcode.Barcode
import barcodeimpl.BarcodeSource
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.mlkit_vision_barcode.zzvj
import y.l0_2
import com.zalrozo.migration.model.DataContent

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
                // A connection request gets a confirmation dialog that names the requesting
                // device. Every other state falls to the branch below, which accepts only the
                // WIFI_NOT_CONNECTED value.
                if (state is ConnectionRequestState) {
                    val vm = r.a1 as WaitingForSenderVM
                    val factory = vm.waitingForSenderDialogProvider
                    val deviceName = state.deviceName
                    // Accept and reject run WaitingAction on the same view model with different
                    // kinds, 2 and 4. Each lambda builds its WaitingAction only when the button
                    // fires, not when the dialog is built.
                    val onAccept: () -> Unit = { WaitingAction(vm, 2)() }
                    val onReject: () -> Unit = { WaitingAction(vm, 4)() }
                    val strings = factory.stringResource
                    val title = strings.getString(R.string.connection_request, *arrayOf<Any>())
                    // The message puts deviceName on its own line after the localized prompt and
                    // ends it with a question mark.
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
                    // The state is compared by equality against the single WIFI_NOT_CONNECTED
                    // value. Any other non-request state throws instead of producing a dialog.
                    if (state != (common.CategoryMapper.WIFI_NOT_CONNECTED as Any?)) {
                        throw NoWhenBranchMatchedException()
                    }
                    val vm = r.a1 as WaitingForSenderVM
                    val factory = vm.waitingForSenderDialogProvider
                    // The same kind-5 action serves as both the dismiss callback and the OK
                    // button, so closing the dialog either way runs it.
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

                // The incoming state p is left as it is. A copy carrying the chosen configuration
                // is returned, with the remaining arguments passed as fixed values.
                return WaitingUiState.copyWith(p, configuration, false, 2)
            }
            // Ignores the argument p and discards the function's result, always returning Unit.
            15 -> {
                val func = r.a1 as Function1<DataContent, Any?>
                func(r.a0 as DataContent)
                return Unit
            }
            29 -> {
                val barcodes = p as List<*>
                // An empty list gives null here, so no value is reported. Scanning is still reset
                // and the captured resource is still closed below.
                val first = barcodes.firstOrNull()
                val holder = r.a0 as BarcodeAnalyzer
                val barcode = first as Barcode?
                var value: Any? = null
                if (barcode != null) {
                    val source = barcode.source as BarcodeSource
                    val parcel = source.parcel
                    // The source kind decides how the raw value is read: kind 0 calls a method,
                    // and any other kind reads a field.
                    value = when (source.kind) {
                        0 -> (parcel as zzvj).zzm()
                        else -> (parcel as zzu).zzb
                    }
                }
                if (value != null) {
                    (holder.onCodeScanned as (Any?) -> Any?).invoke(value)
                }
                // The reset and close run after the callback, whether or not a value was found, so
                // every batch of results ends the scan.
                holder.scanning = false
                (r.a1 as l0_2).close()
                return Unit
            }
            else -> throw AssertionError(r.kind)
        }
    }
}
