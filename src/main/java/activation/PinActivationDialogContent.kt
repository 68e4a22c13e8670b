package activation

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.dialog.PinViewFactory
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.zalrozo.beam.share.presentation.components.model.ActivationCodeDialogResult

/**
 * The activation code dialog's content: what the code's [state] means, the six-digit code (typed by
 * the receiver, shown to the sender) and OK, which hands the code and state back to the screen that
 * opened the dialog; a code shorter than six digits is refused with an error line.
 */
@Composable
fun PinActivationDialogContent(
    state: ActivationState,
    pin: MutableState<String>,
    resultNavigator: ResultBackNavigator<ActivationCodeDialogResult>,
    isError: MutableState<Boolean>,
    context: Context,
) {
    val message = when (state) {
        ActivationState.IDLE -> R.string.insert_activation_code_description
        ActivationState.SENDER -> R.string.copy_and_insert_activation_description
        ActivationState.SUCCESS -> R.string.connection_successfully_established
        ActivationState.EXPIRED -> R.string.connection_error_code_expired
        ActivationState.ALREADY_USED -> R.string.code_already_used
        ActivationState.FAILED -> R.string.connection_error_check_connection
    }
    val editable = state != ActivationState.SENDER && state != ActivationState.SUCCESS
    Column(
        Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(context.getString(message), style = MaterialTheme.typography.body1)
        AndroidView(
            factory = PinViewFactory(editable, R.drawable.beam_pin_bg_drawable, 2f, 120f, 120f, pin.value) {
                pin.value = it
                isError.value = false
            },
        )
        if (isError.value) {
            Text(context.getString(R.string.please_enter_voucher), color = MaterialTheme.colors.error)
        }
        Button(onClick = {
            if (editable && pin.value.length < 6) {
                isError.value = true
            } else {
                resultNavigator.navigateBack(ActivationCodeDialogResult(pin.value, state))
            }
        }) {
            Text(context.getString(R.string.ok))
        }
    }
}
