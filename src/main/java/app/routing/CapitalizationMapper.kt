package app.routing

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import com.zalrozo.common.ui.dialog.compose.ConfigurationDialog
import com.zalrozo.common.ui.dialog.compose.toDialogConfiguration

// Named as the destinations that call it import it.
object CapitalizationMapper {
    /**
     * The popup screen: the dialog that [composeDialogConfiguration] describes; a tap on one of its
     * actions goes back with that action's result.
     */
    @Composable
    fun PopupScreen(removeScreenOnWeb: ResultBackNavigator<Boolean>, composeDialogConfiguration: ComposeDialogConfiguration) {
        ConfigurationDialog(composeDialogConfiguration.toDialogConfiguration { _, result ->
            removeScreenOnWeb.navigateBack(result = result as Boolean)
        })
    }
}
