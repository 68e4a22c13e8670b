package app.ui.compose2

import android.widget.ImageView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.home.model.AnimationTarget
import app.home.model.HeaderItem
import app.home.model.HomeMultiRowItem
import app.home.model.HomeSingleRowItem
import app.ui.typography.ButtonConfiguration
import app.ui.typography.ButtonStyle
import app.ui3.WindowSize
import app.ui3.WindowSizeClass
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.experiments.ExperimentStore
import belnoza.FeatureModule
import experiments.ExperimentChecks

/**
 * Helpers that the screens share. Members taking a [Composer] and changed flags are the compiled
 * form of a composable call; they run the composable on that composer.
 */
object ScreenComposables {

    /** Whether the remote configuration turns on [module]'s interstitial as its screen is left. */
    @JvmStatic
    fun isInterstitialOnBackEnabled(experiments: ExperimentStore, module: FeatureModule): Boolean =
        ExperimentChecks.isInterstitialEnabled(experiments, module)

    /** A grid item's span of [lineSpan] cells, packed as GridItemSpan keeps it. */
    @JvmStatic
    fun toSpan(lineSpan: Int): Long = lineSpan.toLong()

    /**
     * While [enabled] (true when bit 0 of [defaults] is set), a back press runs [onBack] instead
     * of leaving the screen.
     */
    @JvmStatic
    fun handleBackPress(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        val isEnabled = if (defaults and 1 != 0) true else enabled
        runComposable(composer, changed) { BackHandler(enabled = isEnabled, onBack = onBack) }
    }

    /** A dialog with [title] and [message] whose OK button, like dismissing it, runs [onDismiss]. */
    @JvmStatic
    fun showAlertDialog(title: String, message: String, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        runComposable(composer, changed) { AlertDialogContent(title, message, onDismiss) }
    }

    @Composable
    private fun AlertDialogContent(title: String, message: String, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) }
            },
            title = { Text(title) },
            text = { Text(message) },
        )
    }

    /** A button of [shape] filled with [color] (a packed Color); a tap runs [onClick], [content] is its label. */
    @Composable
    fun ActionButton(modifier: Modifier, color: Long, shape: Shape, onClick: () -> Unit, content: @Composable () -> Unit) {
        Button(onClick = onClick, modifier = modifier, shape = shape, colors = ButtonDefaults.buttonColors(containerColor = Color(color.toULong()))) {
            content()
        }
    }

    /** Runs [content] on [composer], as a compiled composable call with [changed] flags does. */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    /**
     * The dashboard: its [items] in a grid, the module cards side by side (three a line on wide
     * windows), headers, module rows and summaries across the whole line. A module card or row
     * calls [onModuleClick] with its deep link and analytics event; a summary calls
     * [onSummaryClick] with its deep link and the action that opens its screen.
     */
    @Composable
    fun DashboardGrid(
        windowSize: WindowSize,
        items: List<Any>,
        onModuleClick: (String, String) -> Unit,
        onSummaryClick: (String, String) -> Unit,
    ) {
        val columns = if (windowSize.width == WindowSizeClass.Compact) 2 else 3
        LazyVerticalGrid(columns = GridCells.Fixed(columns), modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            items(items.size, span = { index -> GridItemSpan(if (items[index] is HomeSingleRowItem) 1 else maxLineSpan) }) { index ->
                when (val item = items[index]) {
                    is HeaderItem -> Column(Modifier.padding(vertical = 8.dp)) {
                        DashboardText(item.titleModel)
                        item.subTitleModel?.let { DashboardText(it) }
                    }
                    is HomeSingleRowItem -> Column(
                        Modifier.padding(4.dp).background(item.bgColor).clickable { onModuleClick(item.deeplink, item.event) }.padding(12.dp)
                    ) {
                        DashboardIcon(item.icon)
                        Text(item.title, fontWeight = FontWeight.Bold)
                        Text(item.description, style = MaterialTheme.typography.bodySmall)
                    }
                    is HomeMultiRowItem -> Row(
                        Modifier.fillMaxWidth().padding(4.dp).background(item.bgColor).clickable { onModuleClick(item.deeplink, item.event) }.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        DashboardIcon(item.icon)
                        Column(Modifier.padding(start = 12.dp)) {
                            Text(item.title, fontWeight = FontWeight.Bold)
                            Text(item.subTitle, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                    is AnimationTarget -> Row(
                        Modifier.fillMaxWidth().padding(4.dp).background(item.sizeBytes).clickable { onSummaryClick(item.path, item.subtitle) }.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        DashboardIcon(item.icon)
                        Text(item.title, Modifier.padding(start = 12.dp).weight(1f))
                        Text("${item.value} ${item.date}", fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }

    @Composable
    private fun DashboardText(model: ButtonConfiguration) {
        Text(
            model.text,
            color = colorResource(model.colorRes),
            fontWeight = if (model.weight == ButtonStyle.BOLD) FontWeight.Bold else if (model.weight == ButtonStyle.SEMI_BOLD) FontWeight.SemiBold else FontWeight.Normal,
            style = MaterialTheme.typography.headlineSmall,
        )
    }

    @Composable
    private fun DashboardIcon(icon: Int) {
        AndroidView({ ImageView(it) }, Modifier.size(32.dp)) { it.setImageResource(icon) }
    }

    /** The receiver's QR landing screen: how the sender reaches this phone by its QR code. */
    @Composable
    fun showQrCodeScreen(navigator: com.ramcosta.composedestinations.navigation.DestinationsNavigator) {
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(com.brabedor.datatransferapp.filesharing.R.string.smart_clone))
            Text(stringResource(com.brabedor.datatransferapp.filesharing.R.string.qr_code_description_receiver))
        }
    }
}
