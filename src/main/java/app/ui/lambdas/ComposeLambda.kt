/*
 * Bundles many small two-argument callbacks into one class whose integer label picks the
 * behaviour, so the shared instances in the companion can be handed to UI code as plain functions.
 * invoke dispatches on the label. Some labels cast the first argument to a node and push the
 * second (update or release block, modifier, density, lifecycle owner, saved-state owner, layout
 * direction) into the holder view from AnimationResult.holderViewOf. Others compute grid spans or
 * list keys, fail a pending update message, or forward a composer and change mask to
 * renderContent, which emits icons, buttons, text or a progress box. Every branch casts its
 * arguments to fixed types, so wrong argument types throw ClassCastException at the cast.
 */
package app.ui.lambdas

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material.Colors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.q0_2
import app.threading.ColorResources
import app.dispatch2.DataStoreScope
import app.flow2.IconButton
import app.flow2.ItemsState
import app.flow2.LinearProgress
import app.flow2.ThemeColorsKey
import app.glue.CornerShape
import app.home2.HomeScreenDataItem
import media.model.MediaListItem
import media.model.MediaSelection
import app.media.util.ComposeGroupHelpers
import app.share.ui.CancellableContinuation
import app.share.ui.ComposeHelpers
import app.taskqueue.Message2
import app.taskqueue.UpdateMessage
import app.ui.align.AlignmentPresets
import ui.colors.AppColors
import app.ui.layout.ArrangementPresets
import app.ui.layout.ColumnLayoutDefaults
import app.ui.compose2.ScreenComposables
import app.ui.errors.ComposeErrors
import app.ui.graphics.ColorValue
import app.ui.graphics.SolidBrush
import app.ui.icons.MoreVertIcon
import app.ui.image.DrawableImage
import app.ui.labels.LabelTokens
import app.ui.layout.ModifierCompanion
import app.ui.lazy.ItemsKey
import app.ui.metrics.DensityScope
import app.ui.metrics.LayoutDirection
import app.ui.node.NodeSetters
import app.ui.path.PathBuilder
import app.ui.res.PainterResources
import app.ui.runtime.ApplierNode
import app.ui.runtime.ComposerImpl
import app.ui.savedstate.SavedStateOwner
import app.ui.spacers.Spacers
import app.ui.style.TextTokens
import app.ui.text.TextComposables
import app.ui.typography.TextVariant
import app.ui.typography.TextWeight
import app.ui.vector.EmptyPaths
import app.ui.vector.ImageVectorBuilder
import app.ui.vector.PathNode
import app.ui2.ActionIcon
import app.ui2.ContentColorKey
import app.ui2.ThemeTokens
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import java.util.ArrayList
import java.util.concurrent.CancellationException

/**
 * The label is fixed at construction and is the only input that decides which branch invoke and
 * renderContent take; the arity passed to Lambda is two to match Function2.
 */
class ComposeLambda(@JvmField val label: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Each field is a prebuilt instance for one label. Behaviour follows the label number, not the
     * field name or declaration order; for example itemsState is label 23 and mediaItemKey is
     * label 20.
     */
    companion object {
        @JvmField
        val viewUpdateBlock = ComposeLambda(0)
        @JvmField
        val viewReleaseBlock = ComposeLambda(1)
        @JvmField
        val viewUpdateBlockTwo = ComposeLambda(2)
        @JvmField
        val viewReleaseBlockTwo = ComposeLambda(3)
        @JvmField
        val modifierSetter = ComposeLambda(4)
        @JvmField
        val densitySetter = ComposeLambda(5)
        @JvmField
        val lifecycleOwnerSetter = ComposeLambda(6)
        @JvmField
        val savedStateOwnerSetter = ComposeLambda(7)
        @JvmField
        val layoutDirectionSetter = ComposeLambda(8)
        @JvmField
        val placeholderContent = ComposeLambda(9)
        @JvmField
        val placeholderContentTwo = ComposeLambda(10)
        @JvmField
        val failureHandler = ComposeLambda(11)
        @JvmField
        val scopeCancelHandler = ComposeLambda(12)
        @JvmField
        val mediaItemKey = ComposeLambda(20)
        @JvmField
        val itemsState = ComposeLambda(23)
        @JvmField
        val addIconButton = ComposeLambda(13)
        @JvmField
        val optionMenuButton = ComposeLambda(14)
        @JvmField
        val progressOverlay = ComposeLambda(15)
        @JvmField
        val moreVertIcon = ComposeLambda(16)
        @JvmField
        val closeIcon = ComposeLambda(17)
        @JvmField
        val mediaTypeItems = ComposeLambda(18)
        @JvmField
        val mediaEntityKey = ComposeLambda(19)
        @JvmField
        val backCircleIcon = ComposeLambda(21)
        @JvmField
        val forwardCircleIcon = ComposeLambda(22)
        @JvmField
        val backButton = ComposeLambda(24)
        @JvmField
        val deleteButton = ComposeLambda(25)
        @JvmField
        val toolbarTitle = ComposeLambda(26)

        /**
         * Companion initialisers run in textual order, so these two constructions happen after the
         * fields above and before tickSelection.
         */
        init {
            // Constructed but never kept
            ComposeLambda(27)
            ComposeLambda(28)
        }

        /**
         * Label 29 has no explicit case in either dispatcher, so it reaches the else branches of
         * invoke and renderContent and draws the selection tick.
         */
        @JvmField
        val tickSelection = ComposeLambda(29)
    }

    /**
     * Setter and rendering labels return Unit. Labels 12, 18, 19, 20 and 23 return a computed
     * value: the result of entry.F(), a span key, a list key or a new state.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (label) {
        // All four labels share one cast path; setViewBlock then chooses between the update and
        // release block by label.
        0, 1, 2, 3 -> {
            setViewBlock(p1 as androidx.compose.ui.node.a_2, p2 as Function1<*, *>)
            Unit
        }
        4 -> {
            val node = p1 as androidx.compose.ui.node.a_2
            val modifier = p2 as Modifier
            AnimationResult.holderViewOf(node).setModifier(modifier)
            Unit
        }
        5 -> {
            val node = p1 as androidx.compose.ui.node.a_2
            val density = p2 as DensityScope
            AnimationResult.holderViewOf(node).setDensity(density)
            Unit
        }
        6 -> {
            val node = p1 as androidx.compose.ui.node.a_2
            val lifecycleOwner = p2 as LifecycleOwner
            AnimationResult.holderViewOf(node).setLifecycleOwner(lifecycleOwner)
            Unit
        }
        7 -> {
            val node = p1 as androidx.compose.ui.node.a_2
            val savedStateOwner = p2 as SavedStateOwner
            AnimationResult.holderViewOf(node).setSavedStateRegistryOwner(savedStateOwner)
            Unit
        }
        8 -> {
            // The enum is mapped to an int before it is passed on: Ltr becomes 0 and Rtl becomes
            // 1. The when covers both values, so it needs no else.
            AnimationResult.holderViewOf(p1 as androidx.compose.ui.node.a_2).setLayoutDirection(
                when (p2 as LayoutDirection) {
                    LayoutDirection.Ltr -> 0
                    LayoutDirection.Rtl -> 1
                }
            )
            Unit
        }
        // Labels 27 and 28 are listed here too, so the instances built in the companion
        // initialiser would render the two Duplicate titles if invoked.
        9, 10, 13, 14, 15, 16, 17, 21, 22, 24, 25, 26, 27, 28 -> {
            renderContent(p1 as Composer, (p2 as Number).toInt())
            Unit
        }
        11 -> {
            // Only UpdateMessage carries an ack to fail; any other Message2 is ignored and the
            // call still returns Unit.
            val message = p1 as Message2
            p2 as Throwable?
            if (message is UpdateMessage) {
                // The ack is completed exceptionally with the given throwable or, when p2 is null,
                // with a new CancellationException carrying the cancelled-scope message.
                val cancellableJob = message.ack
                (cancellableJob as CancellableContinuation).completeExceptionally(
                    p2 ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                )
            }
            Unit
        }
        12 -> {
            // Both arguments are cast, and the value returned by entry.F() becomes this lambda's
            // result, unlike the Unit-returning branches.
            val dataStoreScope = p1 as DataStoreScope
            val entry = p2 as q0_2
            entry.F()
        }
        18 -> {
            val lazyItemScope = p1 as LazyGridItemSpanScope
            val item = p2 as HomeScreenDataItem
            // The span is chosen by media type: Notes and the image groupings pass 1 to
            // ScreenComposables.toSpan, while AllMedia, the messenger-app groups and
            // DuplicateVideos pass 2. For a Whatsapp item the result is
            // ItemsKey(toSpan(2).toLong()). Any other MediaType subtype throws
            // NoWhenBranchMatchedException, so a new type needs a case here.
            val span = when (val mediaType = item.mediaType) {
                is MediaType.Notes,
                is MediaType.RelatedImages,
                is MediaType.SimilarImages,
                is MediaType.DuplicateImages,
                is MediaType.ScreenShots,
                is MediaType.BlurImages -> ScreenComposables.toSpan(1).toLong()
                is MediaType.AllMedia,
                is MediaType.Whatsapp,
                is MediaType.Telegram,
                is MediaType.Signal,
                is MediaType.Line,
                is MediaType.WeChat,
                is MediaType.Facebook,
                is MediaType.DuplicateVideos -> ScreenComposables.toSpan(2).toLong()
                else -> throw NoWhenBranchMatchedException()
            }
            // The chosen span value is wrapped in ItemsKey and returned as the branch result.
            ItemsKey(span)
        }
        19 -> {
            (p1 as Number).toInt()
            val entity = p2 as MediaEntity
            // The key is the entity id alone, so two entities with the same id produce the same
            // key.
            entity.id
        }
        20 -> {
            (p1 as Number).toInt()
            val listItem = p2 as MediaListItem
            // Selections are keyed by title and entities by id. A MediaListItem that is neither
            // MediaSelection nor MediaEntity fails the cast with ClassCastException.
            when (listItem) {
                is MediaSelection -> listItem.title
                else -> (listItem as MediaEntity).id
            }
        }
        23 -> {
            (p1 as Number).toInt()
            (p2 as Number).toInt()
            // Both integer arguments are checked by cast and then ignored; each call returns a new
            // ItemsState rather than a shared one.
            ItemsState()
        }
        else -> {
            // Reached by labels that have no case above, such as 29. They are treated as rendering
            // labels, so their arguments must be a Composer and a Number.
            renderContent(p1 as Composer, (p2 as Number).toInt())
            Unit
        }
    }

    /**
     * Labels 0 and 2 install the block as the update block. Label 1 and every other label install
     * it as the release block; from invoke, that other label is 3.
     */
    fun setViewBlock(node: androidx.compose.ui.node.a_2, block: Function1<*, *>) {
        when (label) {
            0 -> AnimationResult.holderViewOf(node).setUpdateBlock(block)
            1 -> AnimationResult.holderViewOf(node).setReleaseBlock(block)
            2 -> AnimationResult.holderViewOf(node).setUpdateBlock(block)
            else -> AnimationResult.holderViewOf(node).setReleaseBlock(block)
        }
    }

    /**
     * Each rendering branch first tests the change mask. When (changed and 0xb) equals 2 and the
     * composer reports skipping, it jumps to the group end and returns without emitting. Example:
     * changed = 2 or 6 gives 2 and may skip, while changed = 3 gives 3 and always emits.
     */
    fun renderContent(composer: Composer, changed: Int) {
        // Fetched once and reused as the base modifier by labels 14 and 15 and by the tick branch.
        val modifierCompanion = ModifierCompanion.instance
        when (label) {
            // Labels 9 and 10 have no content after the skip check, so they emit nothing whether
            // or not they skip.
            9 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                    }
                }
            }
            10 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                    }
                }
            }
            13 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Shows the add icon with a circle, loaded through ScreenComposables.painterOf and
                // passed to IconButton.show with a zero colour argument.
                IconButton.show(
                    ScreenComposables.painterOf(
                        com.brabedor.datatransferapp.filesharing.R.drawable.ic_add_icon_with_circle, composer, 0
                    ),
                    null, null, 0L, composer, 48, 12
                )
            }
            14 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Draws the option-menu drawable through DrawableImage.draw, with a modifier
                // derived from the companion modifier and the values 4 and 17.
                DrawableImage.draw(
                    androidx.compose.foundation.layout.e_2.q(modifierCompanion, 4, 17),
                    com.brabedor.datatransferapp.filesharing.R.drawable.ic_option_menu, null, null, null, null,
                    composer, 6, 60
                )
            }
            15 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The box modifier is built in stages. The companion modifier is combined with
                // CornerShape.rounded(20), then with the theme background colour, and finally with
                // 30.
                val clippedModifier = androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.layout.e_2.g(modifierCompanion),
                    CornerShape.rounded(20)
                )
                // Theme colours are read from this composition local twice: once for the box
                // background and once for the progress bar colour.
                val colorsLocal = ThemeColorsKey.local
                val composerImpl = composer as ComposerImpl
                val boxModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.g(
                        clippedModifier,
                        (composerImpl.consume(colorsLocal) as Colors).backgroundColor()
                    ),
                    30
                )
                // startBox opens the box groups and returns the policy that is later set on the
                // box node through setMeasurePolicy.
                val boxPolicy = ComposeGroupHelpers.startBox(
                    composerImpl, 733328855, AlignmentPresets.BOX_CONTENT, false, composerImpl, -1323940314
                )
                val boxKeyHash = composerImpl.compoundKeyHash
                val boxLocals = composerImpl.currentLocalMap()
                val nodeFactory = NodeSetters.factory
                val boxContent = androidx.compose.ui.layout.a_2.i(boxModifier)
                // The applier check runs once and its result is reused for the column node, so
                // both nodes depend on the same applier check.
                val validApplier = composerImpl.applier is ApplierNode
                if (!validApplier) {
                    // Always throws
                    ComposeErrors.invalidApplier()
                }
                // The order matters here. A reusable node is started, then a node is created when
                // inserting or the existing one is reused on recomposition, and then policy,
                // locals and key hash are set on that node.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                ComposeHelpers.set(composerImpl, boxPolicy, setMeasurePolicy)
                val setLocalMap = NodeSetters.setLocalMap
                ComposeHelpers.set(composerImpl, boxLocals, setLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // The key hash is written only when inserting or when the stored slot differs,
                // which avoids a redundant write when it is unchanged.
                if (composerImpl.inserting || composerImpl.nextSlot() != boxKeyHash) {
                    ComposeGroupHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, boxContent, composerImpl, 0, 2058660585)
                val columnAlignment = AlignmentPresets.COLUMN_CONTENT
                // The fixed group keys opened here for the column pair with the endGroups calls at
                // the end of this branch.
                composerImpl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnLayoutDefaults.columnPolicy(ArrangementPresets.TOP, columnAlignment, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentLocalMap()
                val columnContent = androidx.compose.ui.layout.a_2.i(modifierCompanion)
                if (!validApplier) {
                    // Always throws
                    ComposeErrors.invalidApplier()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                // Repeats the box node's set sequence, reusing the same setters and the earlier
                // applier check result.
                ComposeHelpers.set(composerImpl, columnPolicy, setMeasurePolicy)
                ComposeHelpers.set(composerImpl, columnLocals, setLocalMap)
                if (composerImpl.inserting || composerImpl.nextSlot() != columnKeyHash) {
                    ComposeGroupHelpers.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, columnContent, composerImpl, 0, 2058660585)
                val indicatorModifier = androidx.compose.foundation.layout.e_2.p(modifierCompanion, 48)
                // A linear progress bar coloured with the theme's progress colour, followed by a
                // gap and the please-wait text inside the column.
                LinearProgress.show(
                    0.0f, 0, 6, 28,
                    (composerImpl.consume(colorsLocal) as Colors).progressColor(),
                    0L, composerImpl, indicatorModifier
                )
                Spacers.gap(composerImpl, 0)
                ScreenComposables.textOf(
                    com.ironsource.sdk.mediation.R.string.please_wait, 0, 0, 61, 0L, 0L, composerImpl, null, null
                )
                // These two calls close the column and then the box, in reverse order of opening;
                // dropping either leaves the groups unbalanced.
                ComposeGroupHelpers.endGroups(composerImpl, false, true, false, false)
                ComposeGroupHelpers.endGroups(composerImpl, false, true, false, false)
            }
            16 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The vector is built once and then cached
                var icon = MoreVertIcon.cached
                // On first use the three-dot icon is assembled on a 24 by 24 viewport and stored
                // in MoreVertIcon.cached; later calls go straight to drawing.
                if (icon == null) {
                    val builder = ImageVectorBuilder(
                        "Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                    )
                    val defaultPaths = EmptyPaths.paths
                    val fill = SolidBrush(ColorValue.PATH_FILL)
                    val path = PathBuilder(10)
                    // Each dot is four relative curves forming a circle of radius 2. From (12,8)
                    // the curves pass (14,6), (12,4) and (10,6) and return to (12,8), giving a dot
                    // centred at (12,6).
                    path.moveTo(12.0f, 8.0f)
                    path.curveRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.smoothCurveRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                    path.smoothCurveRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                    path.smoothCurveRelative(0.9f, 2.0f, 2.0f, 2.0f)
                    val nodes = path.nodes as ArrayList<PathNode>
                    val close = PathNode.CLOSE
                    // Each subpath is closed by appending the shared CLOSE node directly to the
                    // node list before the next moveTo.
                    nodes.add(close)
                    // Second dot: from (12,10) the curves pass (10,12), (12,14) and (14,12),
                    // giving a dot centred at (12,12).
                    path.moveTo(12.0f, 10.0f)
                    path.curveRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.smoothCurveRelative(0.9f, 2.0f, 2.0f, 2.0f)
                    path.smoothCurveRelative(2.0f, -0.9f, 2.0f, -2.0f)
                    path.smoothCurveRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                    (path.nodes as ArrayList<PathNode>).add(close)
                    // Third dot, the same shape centred at (12,18).
                    path.moveTo(12.0f, 16.0f)
                    path.curveRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.smoothCurveRelative(0.9f, 2.0f, 2.0f, 2.0f)
                    path.smoothCurveRelative(2.0f, -0.9f, 2.0f, -2.0f)
                    path.smoothCurveRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                    (path.nodes as ArrayList<PathNode>).add(close)
                    // All three closed subpaths are added as a single path filled by one solid
                    // brush.
                    ImageVectorBuilder.addPath(builder, path.nodes as ArrayList<PathNode>, fill)
                    icon = builder.build()
                    MoreVertIcon.cached = icon
                }
                // The cached or newly built vector is shown with the text Open Options.
                ActionIcon.vectorIcon(icon, "Open Options", null, 0L, composer, 48, 12)
            }
            17 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Close button from the cross drawable, loaded with PainterResources.load rather
                // than with painterOf as in label 13.
                IconButton.show(
                    PainterResources.load(com.brabedor.datatransferapp.filesharing.R.drawable.ic_cross, composer),
                    null, null, 0L, composer, 56, 12
                )
            }
            21 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The back and forward circle arrows share ARROW_TINT and the same trailing
                // arguments; they differ only in the drawable.
                IconButton.show(
                    PainterResources.load(
                        com.brabedor.datatransferapp.filesharing.R.drawable.ic_back_circle_arrow_cf, composer
                    ),
                    null, null, ColorValue.ARROW_TINT, composer, 3128, 4
                )
            }
            22 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                IconButton.show(
                    PainterResources.load(
                        com.brabedor.datatransferapp.filesharing.R.drawable.ic_forward_circle_arrow_cf, composer
                    ),
                    null, null, ColorValue.ARROW_TINT, composer, 3128, 4
                )
            }
            24 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The back and delete buttons each pair a drawable with a string resource and
                // white from the color resources.
                ActionIcon.painterIcon(
                    PainterResources.load(com.brabedor.datatransferapp.filesharing.R.drawable.ic_back_button, composer),
                    ComposeHelpers.stringOf(com.brabedor.datatransferapp.filesharing.R.string.common_btn_back, composer),
                    null,
                    ColorResources.colorOf(com.ironsource.sdk.mediation.R.color.white, composer),
                    composer, 8, 4
                )
            }
            25 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                ActionIcon.painterIcon(
                    PainterResources.load(com.brabedor.datatransferapp.filesharing.R.drawable.ic_delete, composer),
                    ComposeHelpers.stringOf(com.brabedor.datatransferapp.filesharing.R.string.btn_delete, composer),
                    null,
                    ColorResources.colorOf(com.ironsource.sdk.mediation.R.color.white, composer),
                    composer, 8, 4
                )
            }
            26 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // The tint is the iconTint of the ThemeTokens provided through ContentColorKey at
                // this point in the composition.
                val icon = TextComposables.iconVector()
                val contentColorLocal = ContentColorKey.local
                ActionIcon.vectorIcon(
                    icon, null, null,
                    ((composer as ComposerImpl).consume(contentColorLocal) as ThemeTokens).iconTint,
                    composer, 48, 4
                )
            }
            27 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Labels 27 and 28 both show Duplicate in bold H6. Label 28 passes true with the
                // highlighted text and label tokens, where label 27 passes false with the plain
                // ones.
                TextComposables.styledText(
                    null, "Duplicate", TextVariant.H6, TextWeight.BOLD, false, 0, 0, TextTokens.DUPLICATE_PLAIN,
                    null, null, LabelTokens.PLAIN, composer, 12586416, 6, 881
                )
            }
            28 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                TextComposables.styledText(
                    null, "Duplicate", TextVariant.H6, TextWeight.BOLD, true, 0, 0, TextTokens.DUPLICATE_HIGHLIGHTED,
                    null, null, LabelTokens.HIGHLIGHTED, composer, 12610992, 6, 865
                )
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Default branch, reached by label 29 and any label without its own case: draws
                // the selection tick drawable, tinted by wrapping SELECTION_TICK in ColorValue.
                val tickColor = AppColors.SELECTION_TICK
                DrawableImage.draw(
                    androidx.compose.foundation.layout.e_2.p(modifierCompanion, 12),
                    com.brabedor.datatransferapp.filesharing.R.drawable.ic_tick_to_show_selection, null, null,
                    ColorValue(tickColor), null, composer, 24966, 40
                )
            }
        }
    }
}
