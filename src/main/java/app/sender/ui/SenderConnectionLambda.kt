package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import com.zalrozo.permission.api.model.PermissionType
import com.zalrozo.transfer.common.model.CameraPermissionGranted
import app.pairing.SenderConnectionUiState
import kotlin.jvm.functions.Function1
import outcome.Outcome
import outcome.Success

internal class SenderConnectionLambda(
    private val viewModel: SenderConnectionViewModel,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val event = p1 as Outcome<*>
                // Only a Success holding true counts; failures and false are ignored, and a
                // non-Boolean value throws on the cast.
                if (event is Success<*> && event.value as Boolean) {
                    viewModel.onEvent(CameraPermissionGranted)
                }
                return Unit
            }
            else -> {
                // Returns a copy with only the camera flag refreshed from the checker.
                val current = p1 as SenderConnectionUiState
                return current.copy(
                    isCameraPermissionGranted = viewModel.permissionChecker.isGranted(PermissionType.CAMERA)
                )
            }
        }
    }
}
