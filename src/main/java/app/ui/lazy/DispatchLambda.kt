package app.ui.lazy

import encoding.UrlEncoder
import app.navigation.Navigate
import navigation.CoroutineHelper
import navigation.ScreenArgsKeys
import transfer2.UiState
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenArgs
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Each branch casts first and second to the types that kind expects, so a mismatched pair
     * throws ClassCastException. Branches wrapped in execute yield Unit; the others yield the
     * value they build.
     */
    override fun invoke(): Any? = when (kind) {
        19 -> {
            val vm = first as SenderDashboardViewModel
            val apkTransferMode = (vm.currentState as UiState).apkTransferMode
            val selection = vm.selectedIds()
            // The selected ids are written as a JSON list of strings.
            val json: String = com.squareup.moshi.Moshi.Builder().build().adapter<List<String>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java)).toJson(selection)
            val args = SenderTransferringDataScreenArgs(second as List<CapabilityInfo>, json, apkTransferMode, vm.localTransferMode)
            val entry = ScreenArgsKeys.senderTransferringDataScreenArgsType.stringSerializer.toRouteString(args)
            // The serialized args are URL-encoded so they fit in one route path segment.
            Navigate(CoroutineHelper.direction("sender_transferring_data_screen/${UrlEncoder.encode(entry)}"))
        }
        // Its other kinds wait in DispatchLambdaPending.kt; asking for one fails with its kind.
        else -> throw AssertionError(kind)
    }

    /**
     * Runs the action in place and makes the branch evaluate to Unit.
     */
    private inline fun execute(action: () -> Unit) {
        action()
    }
}
