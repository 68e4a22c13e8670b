/*
 * Acts as a single three-argument function whose behaviour depends on mode. Mode 0 draws a
 * FabButton with a remembered callback. Mode 1 draws a button whose body comes from
 * ViewFinder.content. Any other mode computes a grid span for a list item. The meaning of data
 * differs by mode, and the casts of p1 to p3 throw if they don't match it.
 */
package app.launcher

import app.battery.life.DeferredCallbackLambda
import app.battery.life.ScreenLambda
import app.data.CategoryRepositoryImpl
import app.home.model.FileItem
import app.home.model.HeaderItem
import app.home.model.HomeMultiRowItem
import app.home.model.HomeSingleRowItem
import app.home.model.ListItem
import app.state.ComposeContext
import app.state.ComposeContextImpl
import app.threading.ColorResources
import app.ui.compose2.ScreenComposables
import app.ui.grid.ItemSpan
import app.ui.grid.SpanItemScope
import app.ui.layout.AdvancedFilterViewModelKt
import app.ui.motion.WindowInsetsProvider
import app.ui3.ScreenWidthClass
import app.ui3.WindowSize
import app.view.ViewFinder
import app.flow2.FabButton

class ModeSwitchLambda(
    val data: Any?,
    val index: Int,
    val mode: Int,
) : (Any?, Any?, Any?) -> Any {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (mode) {
        0 -> {
            val window = p1 as WindowInsetsProvider
            val composer = p2 as ComposeContextImpl
            (p3 as Number).toInt()
            composer.startGroup(-1542882290)
            val onClick = data as (Any?) -> Unit
            var invalid = composer.changed(onClick) or composer.changedInt(index)
            var next = composer.rememberedValue()
            // A new DeferredCallbackLambda is created only when onClick or index changed, or when
            // the remembered slot holds the CategoryRepositoryImpl.empty sentinel. Otherwise the
            // stored callback is reused.
            if (invalid || next === CategoryRepositoryImpl.empty) {
                next = DeferredCallbackLambda(onClick, index, 3)
                composer.updateRememberedValue(next)
            }
            val callback = next as () -> Unit
            composer.endGroup(false)
            // The button is enabled only when index is above 0.
            FabButton(callback, null, index > 0, null, PopupScreenProvider.content, composer, 24576, 10)
            Unit
        }
        1 -> {
            val column = p1 as AdvancedFilterViewModelKt
            val composer = p2 as ComposeContext
            val extra = (p3 as Number).toInt()
            // Skipping is allowed only when the masked bits equal 16. For example, extra 16 passes
            // the test, while extra 17 fails it because bit 0 is also set.
            if ((extra and 0x51) == 16 && (composer as ComposeContextImpl).skipping()) {
                composer.skipToGroupEnd()
            } else {
                val onClick = data as () -> Unit
                val body = ViewFinder.content(composer, -92116218, ScreenLambda(index, 13))
                ColorResources.button(onClick, null, false, null, null, body, composer, 196608, 30)
            }
            Unit
        }
        else -> {
            val item = p1 as SpanItemScope
            val position = (p2 as Number).toInt()
            val listItem = p3 as ListItem
            val width = (data as WindowSize).width
            // Header items span index columns. Single-row items span index unless the width is
            // Expanded, where they span 2. Multi-row items span 1 and file items span 2.
            val span = when (listItem) {
                is HeaderItem -> index
                is HomeSingleRowItem -> when (width) {
                    ScreenWidthClass.Medium, ScreenWidthClass.Compact -> index
                    ScreenWidthClass.Expanded -> 2
                }
                is HomeMultiRowItem -> 1
                is FileItem -> 2
            }
            ItemSpan(ScreenComposables.toSpan(span))
        }
    }
}
