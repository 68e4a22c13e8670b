package app.share.ui

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.lookup.ActionKind
import app.provider.resolver.ContentResolverImpl
import app.ui3.WindowSize
import app.ui3.WindowSizeClass
import com.zalrozo.common.ui.dialog.model.DialogConfiguration

/**
 * Small Compose and platform helpers that many screens share. Members taking a [Composer] and
 * changed flags are the compiled form of a composable call; they run the composable on that
 * composer.
 */
object ComposeHelpers {

    /**
     * The time in milliseconds that sending [size] of the capability [key] takes, as the capability
     * selection stores it per key: the stored time estimate's detail for [key] (the receiver's, packet
     * 118) gives est_time seconds for its size_in_byte bytes, or for its count of items; 0 without one.
     */
    internal fun getDetailDurationMillis(
        timeCalculator: com.zalrozo.migration.capabilities.time.TimeEstimationPacketHandler,
        key: String,
        size: Long,
    ): Long {
        val detail = (timeCalculator.packetDataHolder as app.transfer6.DeviceInfoStore).loadTimeEstimations().firstOrNull { it.name == key } ?: return 0L
        val seconds = detail.est_time?.toDoubleOrNull() ?: return 0L
        val unit = (detail.size_in_byte ?: detail.count)?.toDoubleOrNull()?.takeIf { it > 0 } ?: return 0L
        return (size / unit * seconds * 1000).toLong()
    }

    // region - Node updaters (the compiled form of Compose's Updater.set)

    /**
     * Writes [value] into the node being emitted through [block], when the node is new or the
     * value differs from the one it last received.
     */
    fun <N, V> set(composer: Composer, value: V, block: N.(V) -> Unit) {
        Updater<N>(composer).set(value, block)
    }

    fun <N, V> setNodeValue(composer: Composer, value: V, block: N.(V) -> Unit) = set(composer, value, block)

    fun <N, V> setNodeProperty(composer: Composer, value: V, block: N.(V) -> Unit) = set(composer, value, block)

    fun <N, V> updateNode(composer: Composer, value: V, block: N.(V) -> Unit) = set(composer, value, block)

    // endregion

    // region - Resources

    /** The string with id [resId] from the composition's context. */
    @OptIn(InternalComposeApi::class)
    fun getStringResource(resId: Int, composer: Composer): String {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources.getString(resId)
    }

    @Composable
    fun getStringResource(resId: Int): String = stringResource(resId)

    fun stringResource(resId: Int, composer: Composer): String = getStringResource(resId, composer)

    fun stringOf(resId: Int, composer: Composer): String = getStringResource(resId, composer)

    /** The colour with id [resId] from the composition's context. */
    @OptIn(InternalComposeApi::class)
    fun resourceColor(resId: Int, composer: Composer): Color =
        Color(composer.consume(LocalContext).getColor(resId))

    // endregion

    // region - State

    /** A state remembered once whose value is replaced by [value] on every composition. */
    fun <T> rememberUpdated(value: T, composer: Composer): State<T> {
        composer.startReplaceableGroup(-1058319986)
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = mutableStateOf(value)
            composer.updateRememberedValue(state)
        }
        @Suppress("UNCHECKED_CAST")
        val mutable = state as androidx.compose.runtime.MutableState<T>
        mutable.value = value
        composer.endReplaceableGroup()
        return mutable
    }

    /** The window's width and height size classes, from the current configuration. */
    @OptIn(InternalComposeApi::class)
    fun rememberWindowSizeClass(composer: Composer): WindowSize {
        val configuration = composer.consume(LocalConfiguration)
        return windowSizeOf(configuration.screenWidthDp, configuration.screenHeightDp)
    }

    @Composable
    fun rememberWindowSizeClass(): WindowSize {
        val configuration = LocalConfiguration.current
        return windowSizeOf(configuration.screenWidthDp, configuration.screenHeightDp)
    }

    /** The window's width and height size classes, as a module activity hands them to its screens. */
    @Composable
    fun rememberScreenMetrics(): WindowSize = rememberWindowSizeClass()

    /** The window's width and height size classes; the same as [rememberWindowSizeClass]. */
    fun rememberWindowSize(composer: Composer): WindowSize = rememberWindowSizeClass(composer)

    /** Material's breakpoints: widths under 600dp are compact and under 840dp medium; heights under 480dp and 900dp. */
    private fun windowSizeOf(widthDp: Int, heightDp: Int): WindowSize = WindowSize(
        width = when {
            widthDp < 600 -> WindowSizeClass.Compact
            widthDp < 840 -> WindowSizeClass.Medium
            else -> WindowSizeClass.Expanded
        },
        height = when {
            heightDp < 480 -> WindowSizeClass.Compact
            heightDp < 900 -> WindowSizeClass.Medium
            else -> WindowSizeClass.Expanded
        },
    )

    // endregion

    // region - Geometry

    /** Two floats packed into one Long, [x] in the high 32 bits and [y] in the low ones, as Offset keeps them. */
    fun packFloats(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    fun offset(x: Float, y: Float): Offset = Offset(x, y)

    /** True when [position] is Offset.Unspecified (both coordinates NaN). */
    fun isUnspecified(position: Offset): Boolean = position.x.isNaN() && position.y.isNaN()

    // endregion

    // region - Data

    fun getBytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)

    /** The text of [column] in the cursor's current row; null when the column is absent or null. */
    fun getCursorString(cursor: Cursor, column: String): String? {
        val index = cursor.getColumnIndex(column)
        if (index < 0 || cursor.isNull(index)) return null
        return cursor.getString(index)
    }

    /**
     * Every row of [uri] mapped by [transform], with only [columnNames] read; null when the
     * provider gives no cursor. [level] is the log level of a failure, which also gives null.
     */
    fun <T> queryContent(
        contentResolver: ContentResolverImpl,
        uri: Uri,
        columnNames: Array<String>?,
        transform: (Cursor) -> T,
        level: Int = 0,
        selection: String? = null,
    ): List<T>? = try {
        contentResolver.queryList(uri, selection, columnNames, transform)
    } catch (e: Exception) {
        if (level > 0) android.util.Log.println(level, "ComposeHelpers", "query of $uri failed: $e")
        null
    }

    fun <T> queryContent(
        contentResolver: ContentResolver,
        uri: Uri,
        columnNames: Array<String>?,
        transform: (Cursor) -> T,
        level: Int = 0,
        selection: String? = null,
    ): List<T>? = try {
        contentResolver.query(uri, columnNames, selection, null, null)?.use { cursor ->
            val rows = ArrayList<T>()
            while (cursor.moveToNext()) rows.add(transform(cursor))
            rows
        }
    } catch (e: Exception) {
        if (level > 0) android.util.Log.println(level, "ComposeHelpers", "query of $uri failed: $e")
        null
    }

    // endregion

    // region - Dialog results

    /**
     * Sends the dialog's result to whoever listens for [DialogConfiguration.requestKey]: the
     * action that was taken (the primary action for positive, the secondary one for negative,
     * no action for close) under [DialogConfiguration.actionKey], then [extras].
     */
    fun sendDialogResult(
        dialog: Fragment,
        config: DialogConfiguration,
        action: ActionKind,
        vararg extras: Pair<String, Any?>,
    ) {
        val chosen: DialogConfiguration.Action = when (action) {
            ActionKind.POSITIVE -> config.primaryAction
            ActionKind.NEGATIVE -> config.secondaryAction ?: DialogConfiguration.Action.NoAction
            ActionKind.CLOSE -> DialogConfiguration.Action.NoAction
        }
        val result = Bundle()
        result.putParcelable(config.actionKey, chosen)
        for ((key, value) in extras) {
            when (value) {
                null -> result.putString(key, null)
                is Float -> result.putFloat(key, value)
                is Int -> result.putInt(key, value)
                is Long -> result.putLong(key, value)
                is Boolean -> result.putBoolean(key, value)
                is String -> result.putString(key, value)
                is android.os.Parcelable -> result.putParcelable(key, value)
                is java.io.Serializable -> result.putSerializable(key, value)
                else -> result.putString(key, value.toString())
            }
        }
        dialog.parentFragmentManager.setFragmentResult(config.requestKey, result)
    }

    // endregion

    // region - Composables

    /** A centred text over the whole screen, e.g. while data is fetched. */
    @Composable
    fun showCustomText(modifier: Modifier?, textAlign: TextAlign?, text: String) {
        Box(modifier = (modifier ?: Modifier).fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = text, textAlign = textAlign ?: TextAlign.Center, modifier = Modifier.padding(16.dp))
        }
    }

    fun showCustomText(modifier: Modifier?, textAlign: TextAlign?, text: String, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer, changed) { showCustomText(modifier, textAlign, text) }

    /** A progress wheel with [message] under it, centred on the screen. */
    @Composable
    fun showLoadingMessage(message: String) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                CircularProgressIndicator()
                Text(text = message, textAlign = TextAlign.Center)
            }
        }
    }

    // region - Buttons (the tutorial's; their click handlers come typed as the JVM function interfaces)

    /** A filled button in [backgroundColor] whose [text] is drawn in [contentColor]. */
    fun FilledButton(
        modifier: Modifier, backgroundColor: Long, contentColor: Long, enabled: Boolean, text: String,
        maxLines: Int, fontFamily: FontFamily, fontSize: Long, onClick: kotlin.jvm.functions.Function0<Unit>,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer, changed) {
        Button(
            onClick = { onClick.invoke() }, modifier = modifier, enabled = enabled,
            colors = ButtonDefaults.buttonColors(containerColor = colorOf(backgroundColor), contentColor = colorOf(contentColor)),
        ) { ButtonText(text, maxLines, fontFamily, fontSize) }
    }

    /** A filled button of [shape]. */
    fun ShapedButton(
        modifier: Modifier, text: String, fontFamily: FontFamily, fontSize: Long, shape: Shape,
        backgroundColor: Long, contentColor: Long, enabled: Boolean, onClick: kotlin.jvm.functions.Function0<Unit>,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer, changed) {
        Button(
            onClick = { onClick.invoke() }, modifier = modifier, enabled = enabled, shape = shape,
            colors = ButtonDefaults.buttonColors(containerColor = colorOf(backgroundColor), contentColor = colorOf(contentColor)),
        ) { ButtonText(text, Int.MAX_VALUE, fontFamily, fontSize) }
    }

    /** A button with its own colours when disabled, its [shape] and [contentPadding], raised when [elevated]. */
    fun ColoredButton(
        modifier: Modifier, backgroundColor: Long, contentColor: Long, disabledBackgroundColor: Long,
        disabledContentColor: Long, enabled: Boolean, text: String, maxLines: Int, fontFamily: FontFamily,
        fontSize: Long, shape: Shape, contentPadding: PaddingValues, elevated: Boolean, onClick: kotlin.jvm.functions.Function0<Unit>,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = runComposable(composer, changed) {
        Button(
            onClick = { onClick.invoke() }, modifier = modifier, enabled = enabled, shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorOf(backgroundColor), contentColor = colorOf(contentColor),
                disabledContainerColor = colorOf(disabledBackgroundColor), disabledContentColor = colorOf(disabledContentColor),
            ),
            elevation = if (elevated) ButtonDefaults.buttonElevation() else null,
            contentPadding = contentPadding,
        ) { ButtonText(text, maxLines, fontFamily, fontSize) }
    }

    @Composable
    private fun ButtonText(text: String, maxLines: Int, fontFamily: FontFamily, fontSize: Long) {
        Text(text = text, maxLines = maxLines, overflow = TextOverflow.Ellipsis, fontFamily = fontFamily, fontSize = textUnitOf(fontSize))
    }

    /** The colour whose packed value is [packed], as Color keeps it. */
    private fun colorOf(packed: Long): Color = Color(packed.toULong())

    /** The text size whose packed value is [packed], as TextUnit keeps it: the unit in bits 32-39, the number below. */
    private fun textUnitOf(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed and 0xFF00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }

    // endregion

    /** The back arrow of a screen's top bar; a tap runs [onBack]. */
    @Composable
    fun BackButton(modifier: Modifier = Modifier, onBack: () -> Unit) {
        IconButton(onClick = onBack, modifier = modifier) {
            Icon(
                painter = painterResource(com.brabedor.datatransferapp.filesharing.R.drawable.ic_back_button),
                contentDescription = null,
            )
        }
    }

    /** The compiled form of [BackButton]: bit 0 of [defaults] leaves the modifier out. */
    @JvmStatic
    @JvmName("BackButtonCompiled")
    fun BackButton(modifier: Modifier?, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer, changed) {
            BackButton(if (defaults and 1 != 0 || modifier == null) Modifier else modifier, onBack)
        }

    /** The send and receive buttons side by side; a tap runs [onSend] or [onReceive]. */
    @Composable
    fun SendReceiveButtons(modifier: Modifier = Modifier, onSend: () -> Unit, onReceive: () -> Unit) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Button(onClick = onSend, modifier = Modifier.weight(1f)) {
                Text(stringResource(com.brabedor.datatransferapp.filesharing.R.string.send))
            }
            Button(onClick = onReceive, modifier = Modifier.weight(1f)) {
                Text(stringResource(com.brabedor.datatransferapp.filesharing.R.string.lb_receive))
            }
        }
    }

    /** The compiled form of [SendReceiveButtons]: bit 0 of [defaults] leaves the modifier out. */
    @JvmStatic
    @JvmName("SendReceiveButtonsCompiled")
    fun SendReceiveButtons(
        modifier: Modifier?,
        onSend: () -> Unit,
        onReceive: () -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = runComposable(composer, changed) {
        SendReceiveButtons(if (defaults and 1 != 0 || modifier == null) Modifier else modifier, onSend, onReceive)
    }

    /** Runs [content] on [composer], as a compiled composable call with [changed] flags does. */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    // endregion

    /** Hands a file that was just written to the media scanner, so it shows in the phone's galleries. */
    fun scanPath(mediaScanner: app.contacts6.EventsHolder, path: String) {
        android.media.MediaScannerConnection.scanFile(mediaScanner.context, arrayOf(path), null, null)
    }
}
