package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.zalrozo.beam.share.presentation.components.dialogs.CustomDialogData

/**
 * The share module's dialog for [customDialogData] (its title, description and buttons): the
 * positive button sends true back to the screen that opened it, the negative one false.
 */
@Composable
fun showCustomDialog2(resultBack: ResultBackNavigator<Boolean>, customDialogData: CustomDialogData) {
    Column(modifier = Modifier.padding(24.dp)) {
        customDialogData.title?.let { Text(it) }
        customDialogData.description?.let { Text(it) }
        customDialogData.positiveButton?.let { TextButton(onClick = { resultBack.navigateBack(result = true) }) { Text(it) } }
        customDialogData.negativeButton?.let { TextButton(onClick = { resultBack.navigateBack(result = false) }) { Text(it) } }
    }
}
