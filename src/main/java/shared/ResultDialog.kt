package shared

import androidx.compose.runtime.Composable
import app.routing.CapitalizationMapper
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration

/** The popup screen's dialog, sending its Boolean result back (the common popup screen). */
@Composable
fun ResultDialog(resultNavigator: ResultBackNavigator<Boolean>, dialog: ComposeDialogConfiguration) =
    CapitalizationMapper.PopupScreen(resultNavigator, dialog)
