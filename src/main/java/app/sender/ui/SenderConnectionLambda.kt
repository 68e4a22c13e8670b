/*
 * Holds two view-model callbacks chosen by kind. Kind 0 takes a permission request Result and sets
 * hasCameraPermission only when the request succeeded with true; a failure or false leaves the
 * state untouched. Any other kind is a state reducer that returns a copy of the given state with
 * hasCameraPermission read fresh from the permission manager's camera check.
 */
package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import com.zalrozo.permission.api.model.PermissionType
import app.pairing.SenderConnectionUiState
import kotlin.jvm.functions.Function1

internal class SenderConnectionLambda(
    private val viewModel: SenderConnectionViewModel,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val event = p1 as Result<*>
                if (event.isSuccess && event.getOrNull() as Boolean) {
                    viewModel.updateState { copy(hasCameraPermission = true) }
                }
                return Unit
            }
            else -> {
                val current = p1 as SenderConnectionUiState
                return current.copy(
                    hasCameraPermission = viewModel.permissionManager.hasPermission(PermissionType.CAMERA)
                )
            }
        }
    }
}
