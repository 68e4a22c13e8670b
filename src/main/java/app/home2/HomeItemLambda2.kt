/*
 * Draws one of three home-screen items as a three-argument composable lambda, with the branch
 * chosen by kind. Kinds 0 and 1 draw a horizontal node holding CardContainer, fed by a
 * StateHolder, the notification flag, a count and an event callback; kind 1 also adds the app logo
 * after the card. Any other kind draws a media group tile from a list of MediaItem: a single
 * preview or an eight-thumbnail grid, a gradient strip, a title row with an optional
 * NotifyWhenChargedSection, and a count badge. The same four fields hold different types per kind,
 * so the constructor used must match the branch that reads them. Each row and column node is
 * opened with the same start, create-or-reuse, set-policy, set-locals sequence and closed in
 * reverse order.
 */
package app.home2

import alignment.AlignmentPresets
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import brush.Gradients
import category.CategoryRepositoryImpl
import com.brabedor.datatransferapp.filesharing.R
import coroutines.NodeUpdater
import diagnostics.ComposeErrors
import factories.ClickLambdaFactory
import graphics.ColorValue
import graphics.TileModes
import imageconfig.ImageOptions
import images.ImageComposables
import kotlin.jvm.internal.Lambda
import app.ui.layout.ArrangementPresets
import layout.ColumnPolicies
import app.ui.layout.ColumnScope2
import layout.RowPolicies
import layout.Spacers
import layout.WeightScope
import app.media.analysis.MediaItem
import modifiers.ModifierCompanion
import node.NodeHooks
import outline.ComposeOutlines
import screens.ScreenComposables
import shapes.CornerShapes
import ui.StateHolder
import theme.LocalAppColors
import theme.LocalDimens
import typography.TextComposables

class HomeItemLambda2 : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 is the grid header, 1 is the list header with logo, and any
     * other value is the media tile. The list-based constructor always sets 2; the other
     * constructor passes its argument through, so it must be 0 or 1, since the tile branch casts
     * items to a List and extra to a String.
     */
    val kind: Int

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Shared scope instance used only to build the weight(1.0f) modifiers for children placed
        // inside rows.
        val rowScope = ColumnScope2.INSTANCE
        val cardAlignment = AlignmentPresets.cardRowAlignment
        val baseModifier = ModifierCompanion.INSTANCE
        // Passed as the changed argument to every materializer call, so those calls never receive
        // change bits from this lambda.
        val skippableChanged = 0
        when (kind) {
            0 -> {
                // header card of the grid layout
                val composer = p2 as Composer
                // In the header branches p1 is not read; only the composer in p2 and the change
                // bits in p3 are used.
                val changed = (p3 as Number).toInt()
                // The body is skipped only when the masked bits equal 16 and the composer allows
                // skipping. For example, changed = 16 gives 16 and 0x51 = 16, so recomposition can
                // be skipped, while changed = 17 gives 17 and must recompose.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowModifier = e_2.g(baseModifier)
                    val spacing = ArrangementPresets.spacedBy(16f)
                    // For kinds 0 and 1 the second constructor stored a StateHolder in items and
                    // the event callback in extra, so these casts hold only for that constructor.
                    val stateHolder = items as StateHolder
                    val showNotification = flag
                    val itemCount = count
                    val onEvent = extra as Function1<Any?, Any?>
                    // Builds the row's measure policy from the 16f spacing and cardAlignment; the
                    // two integer constants are passed through unchanged and should not be
                    // altered.
                    val measurePolicy = kotlin.reflect.jvm.internal.impl.types.a_2.B(
                        composer, 693286680, spacing, cardAlignment, composer,
                        -1323940314
                    )
                    // The key hash and composition locals are read before the node is started so
                    // they describe this position in the composition.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = NodeHooks.nodeFactory
                    val materializer = androidx.compose.ui.layout.a_2.i(rowModifier)
                    // Reports an invalid applier before any node work begins; the node calls below
                    // assume the applier check has passed.
                    if (composer.applier !is Applier<*>) {
                        ComposeErrors.invalidApplier()
                    }
                    // On first composition a new node is created from the factory; on later passes
                    // the existing node is reused, so the setters below must run on both paths.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeHooks.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, NodeHooks.setCompositionLocals)
                    val setKeyHash = NodeHooks.setCompositeKeyHash
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current hash, which avoids rewriting it on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(composer, materializer, composer, skippableChanged, 2058660585)
                    // The card gets a weight of 1.0 within the row; the trailing 8 and 0 are
                    // passed to CardContainer as-is.
                    ScreenComposables.CardContainer(
                        stateHolder, showNotification, ClickLambdaFactory.weight(rowScope, baseModifier, 1.0f),
                        itemCount, onEvent, composer, 8, 0
                    )
                    // Closes the row node opened above; it must stay paired with startReusableNode
                    // or the composer's group stack becomes unbalanced.
                    ComposeOutlines.endNodeGroups(composer, false, true, false, false)
                }
            }
            // Identical to kind 0 except that the logo image is emitted after the card, so changes
            // to the card setup should be made in both branches.
            1 -> {
                // header card of the list layout, followed by the logo
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowModifier = e_2.g(baseModifier)
                    val spacing = ArrangementPresets.spacedBy(16f)
                    val stateHolder = items as StateHolder
                    val showNotification = flag
                    val itemCount = count
                    val onEvent = extra as Function1<Any?, Any?>
                    val measurePolicy = kotlin.reflect.jvm.internal.impl.types.a_2.B(
                        composer, 693286680, spacing, cardAlignment, composer,
                        -1323940314
                    )
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = NodeHooks.nodeFactory
                    val materializer = androidx.compose.ui.layout.a_2.i(rowModifier)
                    if (composer.applier !is Applier<*>) {
                        ComposeErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeHooks.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, NodeHooks.setCompositionLocals)
                    val setKeyHash = NodeHooks.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(composer, materializer, composer, skippableChanged, 2058660585)
                    ScreenComposables.CardContainer(
                        stateHolder, showNotification, ClickLambdaFactory.weight(rowScope, baseModifier, 1.0f),
                        itemCount, onEvent, composer, 8, 0
                    )
                    // The logo is sized from LocalDimens.logoSize and loads the cf_logo drawable;
                    // it follows the weighted card, so the card takes the remaining width.
                    ImageComposables.AsyncImage(
                        e_2.p(baseModifier, LocalDimens.current(composer).logoSize),
                        R.drawable.cf_logo, null, null, null, null,
                        composer, 0, 60
                    )
                    ComposeOutlines.endNodeGroups(composer, false, true, false, false)
                }
            }
            else -> {
                // media group tile: previews, gradient, title row and count badge
                val scope = p1 as d_2
                // Here p1 is the d_2 scope used for sizing the preview, the gradient height and
                // the badge placement.
                val composer = p2 as Composer
                val changedParam = (p3 as Number).toInt()
                // When the low bits under 0xe are zero, the composer is asked whether scope
                // changed: 4 is added if it did, 2 if not. For example, changedParam 16 with an
                // unchanged scope becomes 18, which the check below treats as skippable.
                val changed = if ((changedParam and 0xe) == 0) {
                    changedParam or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changedParam
                }
                // With changed = 18, the value 18 and 0x5b is 18, so the tile is skipped while the
                // composer is skipping; changed = 20 (scope changed) gives 20 and forces
                // recomposition.
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This group is opened whether or not the list is empty and closed after the
                    // if, so the group structure is the same in both cases.
                    composer.startReplaceableGroup(-1760209832)
                    // items holds the List<MediaItem> only when the first constructor was used.
                    val list = items as List<MediaItem>
                    val notEmpty = list.isNotEmpty()
                    val applier = composer.applier
                    // An empty list draws no preview at all, but the gradient, title row and count
                    // badge below are still drawn.
                    if (notEmpty) {
                        val size = list.size
                        val imageScale = ImageOptions.thumbnailScale
                        // up to 7 items show one preview, more show two rows of four thumbnails
                        if (size <= 7) {
                            composer.startReplaceableGroup(-1760209739)
                            // Only the first item's URI is used, so a group of 1 to 7 items looks
                            // the same apart from that first image.
                            val firstUri = list.first().mediaUri
                            ImageComposables.AsyncImage(
                                e_2.q(baseModifier, scope.c(), scope.b()), firstUri, null, imageScale,
                                null, null, composer, 3072, 52
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceableGroup(-1760209474)
                            // This branch is reached only with 8 or more items, so indices 0
                            // through 7 read below are always in range.
                            val columnModifier = e_2.c
                            val gap = 4f
                            val columnSpacing = ArrangementPresets.spacedBy(gap)
                            composer.startReplaceableGroup(-483455358)
                            val columnPolicy = ColumnPolicies.measurePolicy(columnSpacing, AlignmentPresets.gridColumnAlignment, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val columnKeyHash = composer.compoundKeyHash
                            val columnLocals = composer.currentCompositionLocalMap
                            val nodeFactory = NodeHooks.nodeFactory
                            val columnMaterializer = androidx.compose.ui.layout.a_2.i(columnModifier)
                            // The applier check result is computed once and reused for the column
                            // and both rows, because the applier does not change within this call.
                            val validApplier = applier is Applier<*>
                            if (!validApplier) {
                                ComposeErrors.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val setMeasurePolicy = NodeHooks.setMeasurePolicy
                            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                            val setCompositionLocals = NodeHooks.setCompositionLocals
                            NodeUpdater.set(composer, columnLocals, setCompositionLocals)
                            val setKeyHash = NodeHooks.setCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                                ComposeOutlines.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                            }
                            kotlin.reflect.jvm.internal.impl.types.a_2.F(composer, columnMaterializer, composer, skippableChanged, 2058660585)
                            val columnScope = WeightScope.INSTANCE
                            // Both rows use weight 1.0 with fill set to true inside the column, so
                            // they split the column height equally.
                            val topRowModifier = columnScope.weight(e_2.g(baseModifier), 1.0f, true)
                            val topRowPolicy = kotlin.reflect.jvm.internal.impl.types.a_2.A(
                                gap, composer, 693286680, cardAlignment, composer,
                                -1323940314
                            )
                            val topRowKeyHash = composer.compoundKeyHash
                            val topRowLocals = composer.currentCompositionLocalMap
                            val topRowMaterializer = androidx.compose.ui.layout.a_2.i(topRowModifier)
                            if (!validApplier) {
                                ComposeErrors.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            NodeUpdater.set(composer, topRowPolicy, setMeasurePolicy)
                            NodeUpdater.set(composer, topRowLocals, setCompositionLocals)
                            if (composer.inserting || composer.rememberedValue() != topRowKeyHash) {
                                ComposeOutlines.updateCompositeKeyHash(topRowKeyHash, composer, topRowKeyHash, setKeyHash)
                            }
                            kotlin.reflect.jvm.internal.impl.types.a_2.F(composer, topRowMaterializer, composer, skippableChanged, 2058660585)
                            // The top row shows items 0, 1, 4 and 5 and the bottom row shows 2, 3,
                            // 6 and 7, so the order on screen is not the list order. Items after
                            // index 7 are never shown; for example, a group of 12 leaves items 8
                            // to 11 hidden.
                            val uri0 = list.first().mediaUri
                            ImageComposables.AsyncImageCell(ClickLambdaFactory.weight(rowScope, baseModifier, 1.0f), uri0, null, imageScale, null, false, null, composer, 199680, 84)
                            val uri1 = list[1].mediaUri
                            ImageComposables.AsyncImageCell(ClickLambdaFactory.weight(rowScope, baseModifier, 1.0f), uri1, null, imageScale, null, false, null, composer, 199680, 84)
                            val uri4 = list[4].mediaUri
                            ImageComposables.AsyncImageCell(ClickLambdaFactory.weight(rowScope, baseModifier, 1.0f), uri4, null, imageScale, null, false, null, composer, 199680, 84)
                            val uri5 = list[5].mediaUri
                            ImageComposables.AsyncImageCell(ClickLambdaFactory.weight(rowScope, baseModifier, 1.0f), uri5, null, imageScale, null, false, null, composer, 199680, 84)
                            // Closes the top row node; the bottom row is then opened as another
                            // child of the same column.
                            ComposeOutlines.endNodeGroups(composer, false, true, false, false)
                            val bottomRowModifier = columnScope.weight(e_2.g(baseModifier), 1.0f, true)
                            val bottomRowPolicy = kotlin.reflect.jvm.internal.impl.types.a_2.A(
                                gap, composer, 693286680, cardAlignment, composer,
                                -1323940314
                            )
                            val bottomRowKeyHash = composer.compoundKeyHash
                            val bottomRowLocals = composer.currentCompositionLocalMap
                            val bottomRowMaterializer = androidx.compose.ui.layout.a_2.i(bottomRowModifier)
                            if (!validApplier) {
                                ComposeErrors.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            NodeUpdater.set(composer, bottomRowPolicy, setMeasurePolicy)
                            NodeUpdater.set(composer, bottomRowLocals, setCompositionLocals)
                            if (composer.inserting || composer.rememberedValue() != bottomRowKeyHash) {
                                ComposeOutlines.updateCompositeKeyHash(bottomRowKeyHash, composer, bottomRowKeyHash, setKeyHash)
                            }
                            kotlin.reflect.jvm.internal.impl.types.a_2.F(composer, bottomRowMaterializer, composer, skippableChanged, 2058660585)
                            val uri2 = list[2].mediaUri
                            ImageComposables.AsyncImageCell(ClickLambdaFactory.weight(rowScope, baseModifier, 1.0f), uri2, null, imageScale, null, false, null, composer, 199680, 84)
                            val uri3 = list[3].mediaUri
                            ImageComposables.AsyncImageCell(ClickLambdaFactory.weight(rowScope, baseModifier, 1.0f), uri3, null, imageScale, null, false, null, composer, 199680, 84)
                            val uri6 = list[6].mediaUri
                            ImageComposables.AsyncImageCell(ClickLambdaFactory.weight(rowScope, baseModifier, 1.0f), uri6, null, imageScale, null, false, null, composer, 199680, 84)
                            val uri7 = list[7].mediaUri
                            ImageComposables.AsyncImageCell(ClickLambdaFactory.weight(rowScope, baseModifier, 1.0f), uri7, null, imageScale, null, false, null, composer, 199680, 84)
                            // These two closes end the bottom row and then the column, in reverse
                            // order of opening, and the end(false) that follows ends the
                            // replaceable group opened for the grid branch.
                            ComposeOutlines.endNodeGroups(composer, false, true, false, false)
                            ComposeOutlines.endNodeGroups(composer, false, true, false, false)
                            composer.end(false)
                        }
                    }
                    // Ends the group opened before the empty check, balancing it on every path.
                    composer.end(false)
                    // The gradient strip fills the width and is sized from a third of scope.b(),
                    // so it scales with the tile.
                    val gradientModifier = e_2.h(e_2.g(baseModifier), scope.b() / 3)
                    val tileMode = TileModes.defaultMode
                    // Both gradient colours are read from LocalAppColors during composition, so a
                    // theme change recomposes the strip with new colours.
                    val gradientStart = LocalAppColors.current(composer).gradientStart
                    val gradientEnd = LocalAppColors.current(composer).gradientEnd
                    Spacers.spacer(
                        androidx.compose.foundation.a_2.e(
                            gradientModifier,
                            Gradients.verticalGradient(listOf(ColorValue(gradientStart), ColorValue(gradientEnd)), 50.0f, 0.0f, 12)
                        ),
                        composer, 0
                    )
                    // The title row fills the width and is padded by LocalDimens.contentPadding.
                    val titleRowModifier = androidx.compose.foundation.layout.a_2.m(
                        e_2.g(baseModifier),
                        LocalDimens.current(composer).contentPadding
                    )
                    val titleAlignment = AlignmentPresets.titleRowAlignment
                    // extra holds the title String only for the first constructor; in the header
                    // kinds it holds the event callback.
                    val title = extra as String
                    composer.startReplaceableGroup(693286680)
                    val titlePolicy = RowPolicies.measurePolicy(ArrangementPresets.rowArrangement, titleAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val titleKeyHash = composer.compoundKeyHash
                    val titleLocals = composer.currentCompositionLocalMap
                    val nodeFactory = NodeHooks.nodeFactory
                    val titleMaterializer = androidx.compose.ui.layout.a_2.i(titleRowModifier)
                    if (applier !is Applier<*>) {
                        ComposeErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, titlePolicy, NodeHooks.setMeasurePolicy)
                    NodeUpdater.set(composer, titleLocals, NodeHooks.setCompositionLocals)
                    val setKeyHash = NodeHooks.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(titleKeyHash, composer, titleKeyHash, setKeyHash)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(composer, titleMaterializer, composer, skippableChanged, 2058660585)
                    // The title text gets weight 1.0, so it takes the row space not used by the
                    // optional notification section.
                    TextComposables.ThemedText(
                        0, 0, 0, 0, 252, 0L, 0L, composer,
                        ClickLambdaFactory.weight(rowScope, baseModifier, 1.0f), null, title
                    )
                    // The notification section sits in its own replaceable group so that toggling
                    // flag adds or removes only that content without shifting the groups around
                    // it.
                    composer.startReplaceableGroup(-1760205139)
                    if (flag) {
                        ScreenComposables.NotifyWhenChargedSection(null, composer, 0, 1)
                    }
                    ComposeOutlines.endNodeGroups(composer, false, false, true, false)
                    composer.end(false)
                    // The badge shows the constructor's count, not list.size, so the two can
                    // differ: a count of 25 with an 8-item list shows eight thumbnails and the
                    // number 25.
                    val countText = count.toString()
                    val badgePadding = androidx.compose.foundation.layout.a_2.m(baseModifier, 8f)
                    val badgeSize = 32f
                    // The badge is a 32 by 32 box placed after 8f of padding, shaped with
                    // CornerShapes.circle and filled with the theme's badgeBackground.
                    val badgeBox = e_2.k(e_2.o(badgePadding, badgeSize), badgeSize)
                    val circle = CornerShapes.circle
                    // The badge modifier is handed to scope.a together with countBadgeAlignment to
                    // position it within the tile.
                    val badgeModifier = scope.a(
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.a_2.g(
                                androidx.compose.ui.draw.a_2.i(
                                    androidx.compose.ui.draw.a_2.b(badgeBox, circle),
                                    2f, circle, 0L, 0L, 28
                                ),
                                LocalAppColors.current(composer).badgeBackground
                            ),
                            6f
                        ),
                        AlignmentPresets.countBadgeAlignment
                    )
                    // The count text takes its colour from themeColors(composer).contentColor(),
                    // so it follows the current theme.
                    TextComposables.ThemedText(
                        3, 0, 0, 0, 204, 0L, CategoryRepositoryImpl.themeColors(composer).contentColor(),
                        composer, badgeModifier, null, countText
                    )
                }
            }
        }

        // Every branch returns Unit; the lambda is only called for its composition side effects.
        return Unit
    }

    /**
     * Set from the notification flag in both constructors; kind 2 uses it to decide whether
     * NotifyWhenChargedSection is shown.
     */
    val flag: Boolean
    /**
     * Holds a List<MediaItem> for kind 2 and a StateHolder for kinds 0 and 1.
     */
    val items: Any
    val count: Int
    /**
     * Holds the title String for kind 2 and the (Any?) -> Unit event callback for kinds 0 and 1.
     */
    val extra: Any

    /**
     * Builds a media group tile; the arity of 3 passed to super matches invoke's three parameters.
     */
    constructor(title: String, list: List<MediaItem>, count: Int, flag: Boolean) : super(3) {
        this.kind = 2
        this.items = list
        this.count = count
        this.extra = title
        this.flag = flag
    }

    /**
     * Builds a header item; kind is taken from the caller, and HomeListContent passes 0 for the
     * grid and 1 for the list.
     */
    constructor(items: StateHolder, flag: Boolean, count: Int, onEvent: (Any?) -> Unit, kind: Int) : super(3) {
        this.kind = kind
        this.items = items
        this.flag = flag
        this.count = count
        this.extra = onEvent
    }
}
