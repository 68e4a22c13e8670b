/*
 * DispatchLambda is a zero-argument function whose action is picked by `kind`, with `first` and
 * `second` as untyped payloads that each branch casts to the types it needs. Kinds 19 and 20 read
 * the sender dashboard state and build route strings for the transferring screen and the
 * permissions screen. Kind 24 turns a destination into either an activity launch or a navigation.
 * Kinds 22, 25 and 26 run side effects straight away and return Unit. A payload of the wrong type
 * fails with ClassCastException at its cast.
 */
package app.ui.lazy

import encoding.UrlEncoder
import app.navigation.Navigate
import navigation.CoroutineHelper
import navigation.ScreenArgsKeys
import transfer2.UiState
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenArgs
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import app.format.units.Capability
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import navigation.AppTypeKeys
import net.valnelor.AndroidImageHelper
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.context.ContextHolder
import app.contract.Destination
import app.core.contract.ReceiverConnectionScreen
import app.install.TransferRoute
import app.navigation.LaunchIntent
import com.zalrozo.beam.clone.presentation.activity.CloneTransferActivity
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import androidx.lifecycle.viewModelScope
import app.home2.HomeEvent
import app.home2.HomeModuleSelectionCollector
import app.transfer.receiver.CapabilityHolder
import app.transfer.receiver.ReceiverEffectHandler
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import kotlinx.coroutines.launch
import progress.ProgressItem
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The `when` is the result: kinds 19, 20 and 24 return a Navigate or LaunchIntent value for
     * the caller to act on, and the `execute` branches return Unit.
     */
    override fun invoke(): Any? = when (kind) {
        19 -> {
            val vm = first as SenderDashboardViewModel
            val apkTransferMode = (vm.currentState as UiState).apkTransferMode
            val selection = vm.selectedIds()
            // Moshi turns the selected ids into a JSON array of strings. A new Moshi instance is
            // built on every call.
            val json: String = com.squareup.moshi.Moshi.Builder().build().adapter<List<String>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java)).toJson(selection)
            // The cast of `second` to List<CapabilityInfo> is unchecked, so a list holding other
            // element types only fails when an element is read.
            val args = SenderTransferringDataScreenArgs(second as List<CapabilityInfo>, json, apkTransferMode, vm.localTransferMode)
            val entry = ScreenArgsKeys.senderTransferringDataScreenArgsType.stringSerializer.toRouteString(args)
            // The args are turned into a route string and URL-encoded, so they can sit in one path
            // segment.
            Navigate(CoroutineHelper.direction("sender_transferring_data_screen/${UrlEncoder.encode(entry)}"))
        }
        20 -> {
            val permission = first as PermissionType
            val requiredPermissions = arrayOf(permission)
            val viewModel = second as SenderDashboardViewModel
            val caps = (viewModel.state.value as UiState).capabilities.map { it.capability }
            // Settings and a storage permission are added in every case; the others depend on the
            // selected capabilities. Afterwards the requested permission is filtered out. For
            // example, with `permission` = READ_SMS_MMS, capabilities {SMS, CONTACTS} and Android
            // R or later, the others are [READ_CONTACT, SETTINGS, MANAGE_STORAGE].
            val permissions = buildList<PermissionType> {
                caps.takeIf { Capability.CONTACTS in it }?.let { add(PermissionType.READ_CONTACT) }
                caps.takeIf { Capability.CALENDERS in it }?.let { add(PermissionType.READ_CALENDAR) }
                caps.takeIf { Capability.SMS in it }?.let { add(PermissionType.READ_SMS_MMS) }
                add(PermissionType.SETTINGS)
                caps.takeIf { Capability.CALL_LOGS in it }?.let { add(PermissionType.READ_CALL_LOGS) }
                add(if (AndroidImageHelper.isAtLeastAndroidR()) PermissionType.MANAGE_STORAGE else PermissionType.READ_STORAGE)
            }.filter { it != permission }.toTypedArray()
            val required = AppTypeKeys.permissionTypeArrayType.serializeValue(requiredPermissions)
            val others = AppTypeKeys.permissionTypeArrayType.serializeValue(permissions)
            val entry2 = AppTypeKeys.appTypeType.serializeValue(AppType.CLONE)
            // The required permission goes in the path, and the other permissions and the app type
            // go in the query.
            Navigate(CoroutineHelper.direction("permissions_screen_capability_selection/$required?otherPermissions=$others&appType=$entry2"))
        }
        22 -> execute {
            (first as ReceiverTransferringDataScreenViewModel).apply {
                // The progress item's capability is wrapped in a CapabilityHolder event for the
                // handler.
                val event = CapabilityHolder((second as ProgressItem).capability)
                // The handler launches its own job in the view model's scope.
                ReceiverEffectHandler(event, this)()
            }
        }
        24 -> {
            val destination = first as Destination
            // `second` is only cast when the destination is a ReceiverConnectionScreen, so for
            // other destinations it may hold anything.
            if (destination is ReceiverConnectionScreen) {
                val context = (second as ContextHolder).context
                val intent = Intent(context, CloneTransferActivity::class.java)
                // The extra tells CloneTransferActivity to start at the TARGET route.
                intent.putExtra("transfer_start_route_name", TransferRoute.TARGET)
                LaunchIntent(intent)
            } else {
                Navigate(destination)
            }
        }
        25 -> execute {
            val vm = first as HomeVM
            // The Job is launched in viewModelScope, so the collection is cancelled when the view
            // model is cleared. The returned Job is not kept.
            vm.viewModelScope.launch { HomeModuleSelectionCollector(second as HomeEvent, vm).collect() }
        }
        26 -> execute {
            val context = first as Context
            val uri = (second as MediaEntity).uri
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.setDataAndType(Uri.parse(uri), "video/*")
            context.startActivity(intent)
        }
        // Its other kinds wait in DispatchLambdaPending.kt; asking for one fails with its kind.
        else -> throw AssertionError(kind)
    }

    /**
     * Runs the block in place, so the branches that use it yield Unit.
     */
    private inline fun execute(action: () -> Unit) {
        action()
    }
}
