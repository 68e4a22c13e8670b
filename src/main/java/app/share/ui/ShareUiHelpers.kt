package app.share.ui

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * Helpers the compiled screens and the transfer code call: node updates, resources and side
 * effects on an explicit [Composer], list filtering, and this device's name.
 */
object ShareUiHelpers {

    /** Writes [value] into the node being emitted through [block], when new or changed. */
    @JvmStatic
    fun <N, V> f1(composer: Composer, value: V, block: N.(V) -> Unit) {
        Updater<N>(composer).set(value, block)
    }

    /** The string with id [resId] from the composition's context. */
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun j1(resId: Int, composer: Composer): String {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources.getString(resId)
    }

    /** [modifier] with its composed elements resolved on [composer]. */
    @JvmStatic
    fun R0(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** Runs [effect] after the current composition is applied, as SideEffect does. */
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun e(effect: () -> Unit, composer: Composer) {
        composer.recordSideEffect(effect)
    }

    /** The items of [items] that [predicate] accepts, in their order. */
    @JvmStatic
    fun <T> r0(items: Iterable<T>, predicate: (T) -> Boolean): List<T> = items.filter(predicate)

    /**
     * This device's name as other devices are shown it: with [preferUserName], the name the user
     * gave the device in the settings when there is one; otherwise manufacturer and model, e.g.
     * "Google Pixel 8".
     */
    @JvmStatic
    fun E0(context: Context, preferUserName: Boolean): String {
        if (preferUserName) {
            val userName = runCatching {
                Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
            }.getOrNull()
            if (!userName.isNullOrBlank()) return userName
        }
        val manufacturer = Build.MANUFACTURER.orEmpty().replaceFirstChar { it.uppercase() }
        val model = Build.MODEL.orEmpty()
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
    }

    /** Material's default shape edge (a straight one), as its shape builder sets each edge. */
    @JvmStatic
    fun m0(): com.google.android.material.shape.EdgeTreatment = com.google.android.material.shape.EdgeTreatment()
}
