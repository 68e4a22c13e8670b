package app.sender.actions

import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import com.zalrozo.permission.api.model.PermissionType
import com.zalrozo.transfer.common.model.RequestCameraPermission
import app.pairing.SenderConnectionUiState
import navresult.ResultState
import navresult.ValueWrapper

// Kind 0 handles a permission result, any other kind refreshes the camera permission in the UI state
class SenderUiStateLambda(
    private val viewModel: SenderConnectionViewModel,
    private val kind: Int
) : (Any) -> Any {
    override fun invoke(arg: Any): Any {
        when (kind) {
            0 -> {
                // The cast assumes kind 0 is only ever invoked with a ResultState; any other
                // argument throws ClassCastException.
                val resultState = arg as ResultState

                // Request the camera permission when the result carries true
                if (resultState is ValueWrapper<*> && resultState.value as Boolean) {
                    viewModel.onEvent(RequestCameraPermission)
                }
                return Unit
            }
            else -> {
                // The state is copied, not changed in place, so callers must use the returned
                // value; the permission is read again on every call.
                return (arg as SenderConnectionUiState).copy(
                    hasCameraPermission = viewModel.permissionCheck.hasPermission(
                        PermissionType.CAMERA
                    )
                )
            }
        }
    }
}
