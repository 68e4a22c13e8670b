/*
 * Builds a Coil ImageRequest for data with a 100 ms crossfade, turns an optional tint Color into a
 * ColorFilter, and passes the request, description, modifier, content scale, filter and wrapped
 * content slot to i0_2.u0. Both functions follow the same restart-group steps: defaults bits pick
 * fallback values, the caller's changed bits are remapped for the callee, and updateScope stores a
 * lambda holding the resolved arguments so recomposition can rerun the call. AsyncImageSized adds
 * a sized flag, and when that flag is false the request is capped at 100 x 100 pixels.
 */
package app.tutorial

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.compose.lambda.ImageRecomposeLambda
import app.compose.lambda.SizedImageRecomposeLambda
import app.images.ImageScales
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import kotlin.jvm.functions.Function2
import app.ui.compose2.i0_2

/**
 * Loads [data] with a 100 ms crossfade, tinting it when [transform] is set,
 * and shows [content] in the image's composable slot.
 */
fun AsyncImage(
    modifier: Modifier,
    data: Any,
    contentDescription: String?,
    imageLoader: ContentScale,
    transform: Color?,
    content: Function2<Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(514468212)
    // Defaults bits map to parameters as 1 modifier, 4 contentDescription, 8 imageLoader (the
    // ContentScale), 0x10 transform and 0x20 content; bit 2 is never tested, so data always comes
    // from the caller.
    val resolvedModifier = if ((defaults and 1) != 0) Modifier else modifier
    val resolvedDescription = if ((defaults and 4) != 0) null else contentDescription
    val contentScale = if ((defaults and 8) != 0) ImageScales.defaultScale else imageLoader
    val tint = if ((defaults and 0x10) != 0) null else transform
    val slot = if ((defaults and 0x20) != 0) ImagePlaceholders.forImage else content
    val colorFilter = if (tint != null) ColorFilter.tint(tint) else null
    val context = composer.consume(LocalContext)
    val request = ImageRequest.Builder(context)
        .data(data)
        .transitionFactory(CrossfadeTransition.Factory(100, false))
        .build()
    // Modifier bits 0xe move left 6 to 0x380 and description bits 0x380 move right 3 to 0x70,
    // matching the callee's parameter order; contentScale bits 0x1c00 go to 0x70 of the second
    // int. With changed = 0x8, the first int is 0x180208.
    i0_2.u0(
        request,
        resolvedDescription,
        resolvedModifier,
        composableLambda(composer, -1296808143, true, SubcomposeContentLambda(slot, 1)),
        contentScale,
        colorFilter,
        composer,
        (changed shr 3 and 0x70) or 0x180008 or (changed shl 6 and 0x380),
        changed shr 6 and 0x70,
    )
    // The lambda gets the resolved values but the original changed and defaults; the ?. skips
    // registration when endRestartGroup returns null.
    composer.endRestartGroup()?.updateScope(
        ImageRecomposeLambda(
            resolvedModifier, data, resolvedDescription, contentScale, tint, slot, changed, defaults, 9
        )
    )
}

/**
 * Same as [AsyncImage], but unless [sized] is set the request is limited to 100 x 100 pixels.
 */
fun AsyncImageSized(
    modifier: Modifier,
    data: Any,
    contentDescription: String?,
    imageLoader: ContentScale,
    transform: Color?,
    sized: Boolean,
    content: Function2<Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    composer.startRestartGroup(-1331244392)
    val resolvedModifier = if ((defaults and 1) != 0) Modifier else modifier
    val resolvedDescription = if ((defaults and 4) != 0) null else contentDescription
    val contentScale = if ((defaults and 8) != 0) ImageScales.defaultScale else imageLoader
    val tint = if ((defaults and 0x10) != 0) null else transform
    val resolvedSized = if ((defaults and 0x20) != 0) false else sized
    // In this function bit 0x20 is sized, so the content fallback moves to bit 0x40.
    val slot = if ((defaults and 0x40) != 0) ImagePlaceholders.forSizedImage else content
    val colorFilter = if (tint != null) ColorFilter.tint(tint) else null
    val context = composer.consume(LocalContext)
    val builder = ImageRequest.Builder(context)
        .data(data)
        .transitionFactory(CrossfadeTransition.Factory(100, false))
    if (!resolvedSized) {
        builder.size(100, 100)
    }
    i0_2.u0(
        builder.build(),
        resolvedDescription,
        resolvedModifier,
        composableLambda(composer, -775298219, true, SubcomposeContentLambda(slot, 0)),
        contentScale,
        colorFilter,
        composer,
        (changed shr 3 and 0x70) or 0x180008 or (changed shl 6 and 0x380),
        changed shr 6 and 0x70,
    )
    composer.endRestartGroup()?.updateScope(
        SizedImageRecomposeLambda(
            resolvedModifier, data, resolvedDescription, contentScale, tint, resolvedSized, slot, changed, defaults
        )
    )
}
