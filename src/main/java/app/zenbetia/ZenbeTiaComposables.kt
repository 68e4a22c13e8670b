/*
 * Collects reusable Compose pieces as @JvmField lambda values on one object, so callers pass them
 * as content slots or modifier extensions instead of calling functions. Most are built from shared
 * theme, text and image helpers: a history header, a searching indicator with pulsing balls, a
 * permissions illustration and two shimmer modifiers. Each shimmer modifier keeps its own measured
 * size in remembered state, and that size drives the animated gradient on the next composition.
 * Three values are plain functions: two take SnapperLayoutInfo with start and target indices, one
 * clamping and one passing through, and the third ignores its arguments and returns null.
 */
package app.zenbetia

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.brabedor.datatransferapp.filesharing.R
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperLayoutInfo
import icons.DrawableIcon
import image.AppImage
import loading.BallScaleAnimation
import scope.ContentScope
import searching.SearchingLayout
import spacing.SpacerLarge
import spacing.SpacerSmall
import text.AppText
import ui.colors.AppColors
import theme.dimensions
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import typography.TextModel
import ui.color.SectionSpacer
import ui.color.TextModelView

/**
 * The opt-in is needed because SnapperLayoutInfo is marked experimental, and placing it on the
 * object covers every member that names that type.
 */
@OptIn(ExperimentalSnapperApi::class)
object ZenbeTiaComposables {
    /**
     * Grid item that shows the lb_history string through TextModelView with ButtonIcon.H6 and
     * ButtonStyle.BOLD; it reads no item data.
     */
    @JvmField
    val historyItem: @Composable LazyGridItemScope.() -> Unit = {
        TextModelView(TextModel(stringResource(R.string.lb_history), ButtonIcon.H6, ButtonStyle.BOLD))
    }

    /**
     * Box children draw in order, so the five ball animations sit behind the 160 dp circle that
     * holds the phone icon and the searching label.
     */
    @JvmField
    val loadingBoxLayout: @Composable BoxWithConstraintsScope.() -> Unit = {
        repeat(5) {
            // Each ball gets the scope's maxWidth and maxHeight and a delay of its index times
            // 600, so the five start at 0, 600, 1200, 1800 and 2400, which staggers the pulses.
            BallScaleAnimation(maxWidth = maxWidth, maxHeight = maxHeight, delay = it * 600)
        }
        Box(
            modifier = Modifier.size(160.dp).background(AppColors.circleBackground, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Centres the 54 by 60 dp icon above the label with an 8 dp gap, inside the circle's
            // own centre alignment.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                DrawableIcon(Modifier.size(54.dp, 60.dp), R.drawable.ic_lucide_smartphone, null)
                Spacer(Modifier.height(8.dp))
                AppText(text = stringResource(R.string.lb_searching))
            }
        }
    }

    /**
     * Fills all the space the column offers and centres whatever SearchingLayout.content draws.
     */
    @JvmField
    val contentWithNavBar: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
            content = SearchingLayout.content
        )
    }

    @JvmField
    val categoryItem: @Composable (Category) -> Unit = {}

    @JvmField
    val selectionAppBarDark: @Composable RowScope.() -> Unit = {}

    @JvmField
    val selectionAppBar: @Composable RowScope.() -> Unit = {}

    /**
     * Size starts at zero, so the first frames animate from 0 to 0. onGloballyPositioned then
     * stores the measured size, and recomposition sweeps from minus two widths to plus two widths.
     * For a node 100 px wide, the gradient start moves from -200 to 200 every 1000 ms and restarts
     * each cycle. The band ends one width to the right and one height down, which gives a diagonal
     * stripe. The two outer colors come from another module's R class and the middle one from this
     * app's.
     */
    @JvmField
    val shimmerAnimation: @Composable Modifier.() -> Modifier = {
        var size by remember { mutableStateOf(IntSize.Zero) }
        val transition = rememberInfiniteTransition(label = "shimmer_transition")
        val startOffsetX by transition.animateFloat(
            initialValue = -2 * size.width.toFloat(),
            targetValue = 2 * size.width.toFloat(),
            animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1000)),
            label = "shimmer_animation"
        )
        background(
            brush = Brush.linearGradient(
                colors = listOf(
                    colorResource(com.ironsource.sdk.mediation.R.color.light_grey),
                    colorResource(R.color.dark_grey),
                    colorResource(com.ironsource.sdk.mediation.R.color.light_grey)
                ),
                start = Offset(startOffsetX, 0f),
                end = Offset(startOffsetX + size.width, size.height.toFloat())
            )
        ).onGloballyPositioned { size = it.size }
    }

    /**
     * Uses the same measure-then-animate sweep as shimmerAnimation, but with three literal color
     * values, the first and last being equal, and its own animation label.
     */
    @JvmField
    val shimmerAnimate: @Composable Modifier.() -> Modifier = {
        var size by remember { mutableStateOf(IntSize.Zero) }
        val transition = rememberInfiniteTransition(label = "shimmer_transition")
        val startOffsetX by transition.animateFloat(
            initialValue = -2 * size.width.toFloat(),
            targetValue = 2 * size.width.toFloat(),
            animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1000)),
            label = "shimmer_animate"
        )
        background(
            brush = Brush.linearGradient(
                colors = listOf(
                    Color(0xFFB8B5B5),
                    Color(0xFF8F8B8B),
                    Color(0xFFB8B5B5)
                ),
                start = Offset(startOffsetX, 0f),
                end = Offset(startOffsetX + size.width, size.height.toFloat())
            )
        ).onGloballyPositioned { size = it.size }
    }

    /**
     * Lazy list item made of a section spacer and a large gap, then a full-width Box that centres
     * the illustration at dimensions().illustrationSize, then a small gap.
     */
    @JvmField
    val permissionsItem: @Composable LazyItemScope.() -> Unit = {
        SectionSpacer()
        SpacerLarge()
        Box(modifier = Modifier.fillMaxWidth()) {
            // ContentScale.Fit scales the drawable to fit inside the square size without cropping
            // and keeps its aspect ratio.
            AppImage(
                R.drawable.ic_permissions,
                Modifier.size(dimensions().illustrationSize).align(Alignment.Center),
                null,
                contentScale = ContentScale.Fit
            )
        }
        SpacerSmall()
    }

    // Snaps at most one item away from the start index, kept within the list bounds.
    @JvmField
    val layoutCoercion: (SnapperLayoutInfo, Int, Int) -> Int = { layoutInfo, startIndex, targetIndex ->
        targetIndex.coerceIn(startIndex - 1, startIndex + 1).coerceIn(0, layoutInfo.totalItemsCount - 1)
    }

    @JvmField
    val nullAction: @Composable ContentScope.() -> Unit = {}

    /**
     * Returns the target index unchanged, without the clamping to start plus or minus one and to
     * the list bounds that layoutCoercion applies.
     */
    @JvmField
    val unusedLambda: (SnapperLayoutInfo, Int, Int) -> Int = { _, _, targetIndex -> targetIndex }

    /**
     * Ignores all three arguments and returns null on every call.
     */
    @JvmField
    val emptyResult: (Any?, Any?, Any?) -> Any? = { _, _, _ -> null }
}
