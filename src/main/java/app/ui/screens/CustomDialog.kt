package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.zalrozo.beam.clutterfly.presentation.components.CustomDialogData

/**
 * The storage cleaner's dialog for [dialogData] (its title, description and buttons), as its custom
 * dialog destination shows it: the positive button sends true back to the screen that opened it,
 * the negative one false.
 */
@Composable
fun ScreenComposables.CustomDialog(resultNavigator: ResultBackNavigator<Boolean>, dialogData: CustomDialogData) {
    Column(modifier = Modifier.padding(24.dp)) {
        dialogData.title?.let { Text(it) }
        dialogData.description?.let { Text(it) }
        dialogData.positiveBtn?.let { TextButton(onClick = { resultNavigator.navigateBack(result = true) }) { Text(it) } }
        dialogData.negativeBtn?.let { TextButton(onClick = { resultNavigator.navigateBack(result = false) }) { Text(it) } }
    }
}
