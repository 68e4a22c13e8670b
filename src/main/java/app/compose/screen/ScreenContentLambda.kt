/*
 * Stores the arguments of an image composable so the Compose runtime can call it again with a new
 * composer. invoke forwards to recompose, which calls ImageItem when version is 0 and
 * loadImageContent for any other value. Both branches get the same captured values, with size and
 * source passed through ComposeUtils.updateChangedFlags and flush passed unchanged.
 */
package app.compose.screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposeUtils
import app.compose.animation.AnimationResult
import app.compose.animation.AnimationTarget
import app.share.ui.ImageItem
import app.share.ui.loadImageContent
import app.ui.model.ItemModel
import w1.c_2

/**
 * Restart lambda that re-invokes [ImageItem] when [version] is 0 and [loadImageContent] otherwise.
 */
class ScreenContentLambda(
    private val content: Any,
    private val modifier: Modifier,
    private val label: String,
    private val shape: c_2,
    private val colors: AnimationTarget,
    private val typography: AnimationResult,
    private val flags: Int,
    private val transformation: Transformation,
    private val options: Any,
    private val target: Any,
    private val size: Int,
    private val source: Int,
    private val flush: Int,
    private val version: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The changed argument is not used; the flags passed on come only from the captured size,
     * source and flush.
     */
    override fun invoke(composer: Composer, changed: Int) {
        recompose(composer, changed)
    }

    fun recompose(composer: Composer, changed: Int) {
        when (version) {
            // This branch casts options and target to function types, and the other branch casts
            // them to ItemModel, so a value of the wrong type throws ClassCastException. For
            // example, version 3 needs both to be ItemModel.
            0 -> ImageItem(
                content,
                modifier,
                label,
                shape,
                colors,
                typography,
                flags,
                transformation,
                options as Function3<*, *, *, *>,
                target as Function4<*, *, *, *, *>,
                composer,
                ComposeUtils.updateChangedFlags(size or 0x1),
                ComposeUtils.updateChangedFlags(source),
                flush
            )
            else -> loadImageContent(
                content,
                modifier,
                label,
                shape,
                colors,
                typography,
                flags,
                transformation,
                options as ItemModel,
                target as ItemModel,
                composer,
                ComposeUtils.updateChangedFlags(size or 0x1),
                ComposeUtils.updateChangedFlags(source),
                flush
            )
        }
    }
}
