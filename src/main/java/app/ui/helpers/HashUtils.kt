package app.ui.helpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * Small helpers that the compiled screens call: string joins for routes and paths, null checks of
 * received arguments, node updates and resources on an explicit [Composer].
 */
object HashUtils {

    /** [first] followed by [second], e.g. a route's name and its argument pattern. */
    fun concat(first: String, second: String): String = first + second

    /** [directory] with [child] appended as given, e.g. "/storage/emulated/0" and "/WhatsApp". */
    fun joinPath(directory: String, child: String): String = directory + child

    /** Checks that the received [value] is there; a missing one throws NullPointerException. */
    fun inspect(value: Any?) {
        if (value == null) throw NullPointerException("received value is null")
    }

    fun check(value: Any?) = inspect(value)

    /** One step of a data class's hash: ([hash] plus the hash of [value]) times [factor]. */
    @JvmStatic
    fun combine(value: String, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor

    /** The same step for a Float field. */
    @JvmStatic
    fun combine(value: Float, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor

    /** [builder]'s text with [value] and [end] appended, e.g. "RawRes(resId=" 7 ')' gives "RawRes(resId=7)". */
    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, value: Int, end: Char): String =
        builder.append(value).append(end).toString()

    /** The hash of [value], 0 for null. */
    fun hash(value: Any?): Int = value?.hashCode() ?: 0

    /** Writes [value] into the node being emitted through [block], when new or changed. */
    fun <N, V> set(composer: Composer, value: V, block: N.(V) -> Unit) {
        Updater<N>(composer).set(value, block)
    }

    /** [modifier] with its composed elements resolved on [composer]. */
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** The string with id [resId] from the composition's context. */
    @OptIn(InternalComposeApi::class)
    fun stringResource(resId: Int, composer: Composer): String {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources.getString(resId)
    }
}
