/*
 * Implements many small two-argument callbacks in one function object, picking the behaviour from
 * an integer kind fixed at construction. invoke dispatches on kind: a few cases work out a value
 * directly (a transition check, an alignment offset, a grid span, a pivot point, a modifier fold
 * step), kinds 6 to 8 forward a set of changed objects to handleChanges, and kind 28 picks a
 * column count. Kinds 10 to 27, and any kind with no branch of its own, call renderContent, which
 * emits one screen or list item into the composer it is given. Every branch casts target to the
 * one type that branch expects, so a target paired with the wrong kind fails with a cast exception
 * on first call. Neither target nor kind ever changes, so one instance always behaves the same
 * way.
 */
package app.animation

import app.alignment.Alignments
import analyzing.AnalyzingFragmentArgs
import analyzing.AnalyzingNavigationCallback
import app.arrange.Arrangements
import app.arrange.ColumnMeasure
import app.arrange.RowMeasure
import app.arrange.RowScopeImpl
import app.backuprestore.BackupAndRestoreUiState
import app.checks.ComposeChecks
import app.theme2.AnimationSpecs
import app.collection.IdentitySet
import app.threading.ColorResources
import app.components.ScreenComposables
import app.compose.lambda.ComposeScreenLambdaHelper
import app.ui.helpers.HashUtils
import app.contacts.cleanup.IncompleteSectionUiState
import app.feature.AppUtils
import app.ui.actions2.BackNavigationAction
import app.features.ItemModel
import app.geometry.PackedPoint
import app.gestures.DragHandler
import app.graphics.Gradients
import app.graphics.PivotPoint
import app.grid.GridSpan
import app.home.model.HomeMultiRowItem
import app.home.model.HomeSingleRowItem
import app.imageloading.RemoteImage
import app.images.ImageScales
import app.consent.state.ViewUtilsBase
import app.layouthelpers.TextHelpers
import app.ui.helpers.UiHelpers
import app.locals.CompositionLocals
import app.mainfragment.ActionLambda
import app.mainfragment.CallbackDispatcher
import app.manualselection.ManualSelectionUiState
import app.flow2.IconButton
import app.material.TextComposables
import app.flow2.TypographyLocal
import app.material.TypographySet
import app.velritia.VelriTiaUiState
import app.node.UiNodeCompanion
import app.observers.ComposeStateHolder
import app.permission.args.PermissionFragmentArgs
import permission.PermissionRequester
import processing.CcFeatureSwitchMap
import processing.ProcessingActionLambda
import processing.ProcessingFragmentArgs
import processing.ProcessingUiState
import app.processingui.ProcessingComposables
import app.resources.ImageModel
import app.runtime.AppDebug
import app.runtime.ComposeState
import app.runtime.MutableValue
import app.runtime.NodeApplier
import app.runtime.RecomposerScope
import app.runtime.UiComposer
import app.runtime.UiComposerImpl
import app.screens.ContactScreens
import app.account.AppInfo2
import app.shapes.CornerShape
import app.snapshots.ComposeTarget
import app.snapshots.ComposeTargetList
import settings.items.SuggestionItem
import app.textstyles.EventPayload
import app.typography.FontWeightType
import app.typography.TextConfig
import app.typography.TextType
import app.ui.BiasPosition
import app.ui.ComposedModifierPart
import app.ui.EmptyModifier
import app.ui.ModifierPart
import app.ui.UiModifier
import app.unit.Direction
import app.unit.PackedOffset
import app.unit.PackedSize
import app.unit.PixelBounds
import app.view.ComposeHelpers2
import app.ui2.ActionIcon
import app.widgets.SpacingDefaults
import app.windowsize.WidthClass

import androidx.compose.foundation.layout.FillElement

import com.zalrozo.beam.contactscleaner.ui.analyzing.AnalyzingFragment
import com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu.BackupAndRestoreContactsFragment
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.selection.SelectionOptionElvaTiaFragment
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.sync_accounts.SyncAccountsElvaTiaFragment
import com.zalrozo.beam.contactscleaner.ui.merge_contacts.selection.SelectionOptionVelriTiaFragment
import com.zalrozo.beam.contactscleaner.ui.permission.PermissionFragment
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFragment
import com.zalrozo.beam.contactscleaner.ui.remove_incomplete.selection.SelectOptionRemoveIncompleteFragment
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.zalrozo.beam.dashboard.activities.tutorial.TutorialActivity
import com.zalrozo.beam.dashboard.activities.tutorial.TutorialViewModel
import com.zalrozo.beam.dashboard.ui.setting.SettingsFragment
import com.zalrozo.beam.dashboard.ui.setting.SettingsViewModel
import com.zalrozo.beam.resources.fragment.ComposeFragment
import com.brabedor.datatransferapp.filesharing.R
import com.brabedor.module.contactcleanupcore.models.Contact
import com.ironsource.sdk.mediation.R as MediationR

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Holds the object a branch works on (target) and the selector (kind). The Lambda arity of 2
 * matches the two parameters taken by invoke.
 */
class ComposeScreenLambda(
    val target: Any,
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Returns Unit for side-effect kinds, null for kind 3, and a Boolean, PackedOffset, GridSpan
     * or modifier for the value-producing kinds, so callers must know which kind they hold before
     * using the result.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? =
        when (kind) {
            // Transition predicate: yields true only when both states are PostExit and the
            // target's transition is not seeking. Any other state, or an active seek, gives false.
            0 -> {
                val first = p0 as TransitionState
                val second = p1 as TransitionState
                val postExit = TransitionState.PostExit
                if (first != postExit || second != postExit || (target as ComposeIdentity).transition.isSeeking) false else true
            }
            1 -> {
                val size = (p0 as PackedSize).packedValue
                val direction = p1 as Direction
                // Both arguments are unpacked first, and the result of align is a packed Long that
                // is wrapped again as a PackedOffset.
                val offset = (target as BiasPosition).align(0L, size, direction)
                PackedOffset(offset)
            }
            2 -> {
                // target is a one-argument function whose result must be a GridSpan. A fresh
                // GridSpan is then built from that result's packed value.
                val span = (target as (Any?) -> Any?).invoke(p0) as GridSpan
                GridSpan(span.packedValue)
            }
            3 -> {
                // Checks the target and reads the default composition local, then returns null
                // whatever they produce.
                UiHelpers.checkTarget(target)
                val local = CompositionLocals.localDefault
                null
            }
            // Drag callback: only the second argument, the packed drag position, is passed on to
            // the handler, and the first argument is ignored.
            4 -> {
                (target as DragHandler).onDrag((p1 as PackedPoint).packedValue)
                Unit
            }
            // Works out where the overlap of two rectangles sits inside the second one, as
            // fractions of its width and height, and stores it as a pivot in the target holder.
            // Example: first spans x 0..100 and second spans x 50..150, so the overlap is 50..100
            // and its middle is 75, which gives pivotX (75-50)/100 = 0.25.
            5 -> {
                val first = p0 as PixelBounds
                val second = p1 as PixelBounds
                val holder = target as MutableValue
                val minSize = SpacingDefaults.minSize
                val secondLeft = second.left
                val firstRight = first.right
                // pivotY starts at 1.0 because one vertical case below never assigns it, namely
                // when the second rectangle lies entirely above the first.
                var pivotY = 1.0f
                val pivotX: Float
                // If the second rectangle starts at or right of the first one's right edge, there
                // is no horizontal overlap and pivotX falls to the else branch, 0.
                if (secondLeft < firstRight) {
                    val secondRight = second.right
                    val firstLeft = first.left
                    // The second rectangle ends at or before the first one begins, so it lies
                    // wholly to the left and the pivot sits at its far edge, 1.
                    if (secondRight <= firstLeft) {
                        pivotX = 1.0f
                    } else if (secondRight - secondLeft != 0) {
                        val max = Math.max(firstLeft, secondLeft)
                        // Integer division: the midpoint of the overlap is rounded toward zero
                        // before it is converted to a fraction, so overlaps of odd length lose
                        // half a pixel.
                        val middle = (Math.min(first.right, secondRight) + max) / 2
                        val left = second.left
                        pivotX = (middle - left).toFloat() / (secondRight - left)
                    } else {
                        pivotX = 0.0f
                    }
                } else {
                    pivotX = 0.0f
                }
                val secondTop = second.top
                val firstBottom = first.bottom
                // Vertical rule, mirrored from the horizontal one. Example: first spans y 0..40
                // and second spans y 20..60, so the overlap is 20..40 with midpoint 30, which
                // gives pivotY (30-20)/40 = 0.25. If the second rectangle ends at or above the
                // first one's top, pivotY keeps its initial 1.0.
                if (secondTop < firstBottom) {
                    val secondBottom = second.bottom
                    val firstTop = first.top
                    if (secondBottom > firstTop) {
                        val height = secondBottom - secondTop
                        // A zero-height second rectangle is caught here for the same
                        // divide-by-zero reason as the width check.
                        if (height != 0) {
                            val max = Math.max(firstTop, secondTop)
                            pivotY = ((Math.min(firstBottom, secondBottom) + max) / 2 - secondTop).toFloat() / height
                        } else {
                            pivotY = 0.0f
                        }
                    }
                } else {
                    // The second rectangle starts at or below the first one's bottom edge, so
                    // pivotY is 0.
                    pivotY = 0.0f
                }
                // The two fractions are combined into a single origin value, and assigning it to
                // holder.value publishes the new pivot to whatever reads that holder.
                val origin = androidx.compose.ui.graphics.a_2.h(pivotX, pivotY)
                holder.value = PivotPoint(origin)
                Unit
            }
            // All three change-observer kinds take the same set argument; handleChanges switches
            // on kind again to choose what to do with it.
            6, 7, 8 -> {
                handleChanges(p0 as Set<Any?>)
                Unit
            }
            // Fold step over modifier elements: p0 is the accumulated modifier and p1 the next
            // element. The result is the accumulator followed by the element.
            9 -> {
                val outer = p0 as UiModifier
                var element: UiModifier = p1 as ModifierPart
                // A composed element cannot be appended directly. Its factory is first run against
                // an empty modifier with the composer held in target, and the result is
                // materialized into concrete modifier parts.
                if (element is ComposedModifierPart) {
                    @Suppress("UNCHECKED_CAST")
                    val factory = element.factory as (UiModifier, UiComposer, Int) -> UiModifier
                    val composer = target as UiComposer
                    element = HashUtils.materialize(composer, factory(EmptyModifier.instance, composer, 0))
                }
                outer.then(element)
            }
            in 10..27 -> {
                // Kinds 10 to 27 each emit a screen or item. The second argument carries the
                // composer's change flags as a Number.
                renderContent(p0 as UiComposer, (p1 as Number).toInt())
                Unit
            }
            // Picks a grid column count from the window width class: compact and medium windows
            // get 2 and expanded windows get 1. The count is then converted to a span.
            28 -> {
                val columns = when (target as WidthClass) {
                    WidthClass.Compact, WidthClass.Medium -> 2
                    WidthClass.Expanded -> 1
                    else -> throw NoWhenBranchMatchedException()
                }
                GridSpan(ScreenComposables.gridSpan(columns))
            }
            else -> {
                // Any kind with no case of its own also renders; renderContent's else branch
                // handles it through the ComposeFragment target.
                renderContent(p0 as UiComposer, (p1 as Number).toInt())
                Unit
            }
        }

    /**
     * Consumes a set of changed objects in one of three ways chosen by kind: queue invalidations
     * on a recomposer (6), notify a state holder (7), or append to a lock-free pending queue
     * (other kinds).
     */
    fun handleChanges(newModelSet: Set<Any?>) {
        when (kind) {
            // Filters the changed objects into the recomposer's invalidation list under its lock,
            // then resumes any waiting work outside the lock.
            6 -> {
                val recomposer = target as RecomposerScope
                var continuation: Continuation<Unit>? = null
                synchronized(recomposer.lock) {
                    // Changes are recorded only while the recomposer's state compares at or above
                    // Idle. Below that, the set is dropped and no pending work is taken.
                    if ((recomposer.stateFlow.value as ComposeState).compareTo(ComposeState.Idle) >= 0) {
                        // An IdentitySet is walked by index over its backing values up to size
                        // rather than through an iterator. Only the first size slots are read.
                        if (newModelSet is IdentitySet<*>) {
                            val a = newModelSet.values
                            val n = newModelSet.size
                            for (j in 0 until n) {
                                val c2 = a[j]
                                // An object is queued if it is not a ComposeTarget at all, or if
                                // it is one and isReadIn(1) reports true. ComposeTargets that fail
                                // that check are skipped.
                                if (c2 !is ComposeTarget || c2.isReadIn(1)) {
                                    recomposer.invalidations.add(c2)
                                }
                            }
                        } else {
                            for (c2 in newModelSet) {
                                if (c2 !is ComposeTarget || c2.isReadIn(1)) {
                                    recomposer.invalidations.add(c2)
                                }
                            }
                        }
                        // takePendingWork is called while the lock is still held, so the decision
                        // about who to wake matches the invalidations just added.
                        continuation = recomposer.takePendingWork()
                    }
                }
                // The continuation is resumed after the synchronized block ends, so whatever the
                // resume runs does not execute while recomposer.lock is held.
                continuation?.resume(Unit)
            }
            // The holder is told about the set unless every element is a ComposeTarget whose
            // isReadIn(4) is false.
            7 -> {
                val holder = target as ComposeStateHolder
                // A non-ComposeTarget element makes the safe cast produce null, and null == false
                // is false, so such an element always forces a notification. An empty set passes
                // all() and notifies no one.
                val all = newModelSet.all { (it as? ComposeTarget)?.isReadIn(4) == false }
                if (!all) {
                    holder.onChanged(newModelSet)
                }
            }
            else -> {
                // Lock-free accumulation: the pending slot holds nothing, a single set, or a list
                // of sets. Each call adds its set and then tries to drain the queue.
                val k = target as ComposeTargetList
                while (true) {
                    val s = k.pending
                    val a2 = s.get()
                    // Example: starting empty, set A is stored as A itself. Set B arriving next
                    // turns the slot into [A, B], and set C after that gives [A, B, C].
                    val n2: Any? = when (a2) {
                        null -> newModelSet
                        is Set<*> -> listOf(a2, newModelSet)
                        is List<*> -> a2 + listOf(newModelSet)
                        else -> {
                            // The slot may only hold null, a Set or a List. Anything else means it
                            // was corrupted, so a failure is reported and the call aborts.
                            AppDebug.fail("Unexpected notification")
                            throw NullPointerException()
                        }
                    }
                    // Retry the swap while the pending value is unchanged; recompute it otherwise
                    var swapped = false
                    while (true) {
                        if (s.compareAndSet(a2, n2)) {
                            swapped = true
                            break
                        }
                        // An identity check: if the slot now holds a different object, another
                        // thread got in first, so the outer loop reads it again and rebuilds the
                        // combined value.
                        if (s.get() !== a2) break
                    }
                    if (swapped) {
                        // drainChanges runs only after this call's set is safely in the slot. When
                        // it returns true, follow-up work is handed to the target's executor.
                        if (ComposeTargetList.drainChanges(k)) {
                            k.executor.invoke(ComposeActionLambda(k, 19))
                        }
                        // Exactly one successful swap is made per call, after which the method
                        // returns.
                        return
                    }
                }
            }
        }
    }

    /**
     * Emits the content for kinds 10 to 27 and for the fallback kind. The alignments and empty
     * modifier read up front are shared by the layout-building branches.
     */
    fun renderContent(composer: UiComposer, flags: Int) {
        val topStart = Alignments.topStart
        val emptyModifier = EmptyModifier.instance
        val center = Alignments.center
        // Each branch first tests the masked flags against 2 together with the composer's skipping
        // state. When both hold, the whole group is skipped and nothing is emitted or read from
        // target.
        when (kind) {
            10 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else (target as androidx.compose.ui.platform.a_2).a(composer, 8) }
            11 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val modifier = androidx.compose.foundation.layout.e_2.x(emptyModifier, null, 3)
                // iconRes must be set for this item: the !! makes a null resource throw before
                // anything is drawn.
                val iconRes = (target as SuggestionItem).iconRes
                androidx.compose.foundation.a_2.c(ImageModel.painterResource(iconRes!!, composer), null, modifier, null, null, 0f, null, composer, 440, 120)
            } }
            12 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val size = androidx.compose.foundation.layout.e_2.p(emptyModifier, 24f)
                val icon = ImageModel.painterResource(R.drawable.ic_checkbox_selected, composer)
                // Each color branch reads its resource inside its own group with a distinct key,
                // so toggling isSelected swaps one group for the other instead of reusing the
                // other branch's slot.
                val tint: Long = if ((target as AppInfo2).isSelected) {
                    val composerImpl = composer as UiComposerImpl
                    composerImpl.startGroup(143034832)
                    val c = ColorResources.colorResource(R.color.green, composerImpl)
                    composerImpl.endGroup(false)
                    c
                } else {
                    val composerImpl = composer as UiComposerImpl
                    composerImpl.startGroup(143034916)
                    val c = ColorResources.colorResource(MediationR.color.grey, composerImpl)
                    composerImpl.endGroup(false)
                    c
                }
                IconButton.icon(icon, null, size, tint, composer, 440, 0)
            } }
            // Builds an item tile: a padded box holding a column with a gradient circle icon and a
            // title, plus a check mark placed in the box's top-end corner when the item is
            // checked.
            13 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val bottomPadding = 16f
                val modifier = androidx.compose.foundation.layout.e_2.e(androidx.compose.foundation.layout.a_2.q(emptyModifier, 0f, 0f, 0f, bottomPadding, 7))
                val app = target as ItemModel
                val composerImpl = composer as UiComposerImpl
                // The measure policy and the current key hash and local map are captured before
                // the node is opened, because they must describe the box being emitted.
                val boxMeasure = UiHelpers.boxMeasurePolicy(composerImpl, 733328855, topStart, false, composerImpl, -1323940314)
                val boxKeyHash = composerImpl.compositeKeyHash
                val boxLocalMap = composerImpl.currentLocalMap()
                val nodeFactory = UiNodeCompanion.nodeFactory
                val boxContent = androidx.compose.ui.layout.a_2.i(modifier)
                // The applier type is checked once and the result reused for the nested column,
                // since both nodes go through the same composer.
                val validApplier = composerImpl.applier is NodeApplier
                if (!validApplier) {
                    ComposeChecks.invalidApplier()
                    throw NullPointerException()
                }
                // Node emission follows a fixed order: open a reusable node, create it on first
                // insertion or reuse the existing one, set the measure policy and local map, then
                // update the key hash. Reordering these would apply properties to the wrong node.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = UiNodeCompanion.setMeasurePolicy
                HashUtils.set(composerImpl, boxMeasure, setMeasurePolicy)
                val setLocalMap = UiNodeCompanion.setLocalMap
                HashUtils.set(composerImpl, boxLocalMap, setLocalMap)
                val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                // The key hash is written only on insertion or when the remembered value differs,
                // which avoids rewriting it on every recomposition.
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                    UiHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, boxContent, composerImpl, 0, 2058660585)
                // The box scope kept here is used later to align the check mark to the box's
                // top-end corner.
                val boxScope = androidx.compose.foundation.layout.b_2.a
                composerImpl.startGroup(-483455358)
                val columnMeasure = ColumnMeasure.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl)
                composerImpl.startGroup(-1323940314)
                val columnKeyHash = composerImpl.compositeKeyHash
                val columnLocalMap = composerImpl.currentLocalMap()
                val columnContent = androidx.compose.ui.layout.a_2.i(emptyModifier)
                if (!validApplier) {
                    ComposeChecks.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                HashUtils.set(composerImpl, columnMeasure, setMeasurePolicy)
                HashUtils.set(composerImpl, columnLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    UiHelpers.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, columnContent, composerImpl, 0, 2058660585)
                val imageModifier = androidx.compose.foundation.layout.e_2.p(emptyModifier, 70f)
                val offset = -8f
                // The 70-unit image area is shifted by -8 on both axes, then clipped to a circle
                // filled with a gradient running from the item's start color to its end color.
                val circleModifier = androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.a_2.j(imageModifier, offset, offset),
                    Gradients.between(app.startColor, app.endColor), CornerShape.circle)
                val iconSize = 24f
                val inset = androidx.compose.foundation.layout.a_2.p(circleModifier, 26f, iconSize, 20f, 14f)
                androidx.compose.foundation.a_2.c(ImageModel.painterResource(app.iconRes, composerImpl), null, inset, null, null, 0f, null, composerImpl, 56, 120)
                // Closes the groups opened for the icon part before the title text is emitted.
                ContactScreens.closeGroups(false, composerImpl, 0, 1)
                val labelModifier = androidx.compose.foundation.layout.a_2.q(emptyModifier, bottomPadding, 0f, 0f, 0f, 14)
                TextComposables.text(app.title, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.consume(TypographyLocal.localTypography) as TypographySet).bodyStyle, composerImpl, 48, 0, 65532)
                // Ends the column's node and groups so that the optional check mark is added to
                // the outer box and not to the column.
                UiHelpers.endGroups(composerImpl, false, true, false, false)
                // The check mark sits in its own group, so its presence or absence does not shift
                // the slots of what comes after it.
                composerImpl.startGroup(-1869049200)
                if (app.isChecked) {
                    val statusIcon = ScreenComposables.vectorPainter(R.drawable.ic_check_green, composerImpl, 0)
                    val statusPadding = 8f
                    val statusModifier = androidx.compose.foundation.layout.e_2.p(androidx.compose.foundation.layout.a_2.q(emptyModifier, 0f, statusPadding, statusPadding, 0f, 9), iconSize)
                    androidx.compose.foundation.a_2.c(statusIcon, null, boxScope.a(statusModifier, Alignments.topEnd), null, null, 0f, null, composerImpl, 48, 120)
                }
                // Closes the check-mark group together with the box node; the final endGroup
                // closes the group opened before the column's measure policy.
                UiHelpers.endGroups(composerImpl, false, false, true, false)
                composerImpl.endGroup(false)
            } }
            // Analyzing screen: shows the fragment's progress with a description chosen by the
            // feature passed in the fragment arguments.
            14 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val fragment = target as AnalyzingFragment
                val progress = fragment.progressState.intValue()
                val screenName = (fragment.args.value as AnalyzingFragmentArgs).feature
                // Backup-and-restore and raw-contacts features share one description. Any feature
                // not listed throws, so a new feature needs an entry here.
                val descriptionResId = when (screenName) {
                    CCFeatures.DUPLICATE_CONTACT_SCREEN -> R.string.lb_analyzing_description_duplicates
                    CCFeatures.INCOMPLETE_CONTACT_SCREEN -> R.string.lb_analyzing_description_incomplete
                    CCFeatures.MERGE_CONTACT_SCREEN -> R.string.lb_analyzing_description_merge
                    CCFeatures.MANUAL_CONTACT_SCREEN -> R.string.lb_analyzing_description_manual_cleanup
                    CCFeatures.BACKUP_AND_RESTORE, CCFeatures.RAW_CONTACTS_SCREEN -> R.string.lb_analyzing_description_backup_restore
                    else -> throw NoWhenBranchMatchedException()
                }
                // The same fragment backs both callbacks; the selector 0 or 1 decides which
                // navigation each one performs.
                val closeCallback = AnalyzingNavigationCallback(fragment, 0)
                val continueCallback = AnalyzingNavigationCallback(fragment, 1)
                ComposeScreenLambdaHelper.progressScreen(progress, 0, descriptionResId, closeCallback, continueCallback, composer, 0, 2)
            } }
            // Backup-and-restore screen. The view model's state is collected as composition state,
            // so each new state triggers recomposition with the latest value.
            15 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val windowInfo = HashUtils.windowInfo(composer)
                val fragment = target as BackupAndRestoreContactsFragment
                val uiState = ColorResources.collectAsState(fragment.viewModel().uiState(), composer).value as BackupAndRestoreUiState
                val viewModel = fragment.viewModel()
                val activity = fragment.requireActivity()
                val authCallback = androidx.compose.ui.platform.c1_2(fragment, 28)
                AppUtils.backupRestoreScreen(uiState, viewModel, activity, windowInfo.widthClass, authCallback, composer, 520)
            } }
            // target is the click action of the icon button; the button's content comes from a
            // shared icon spec.
            16 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                ColorResources.iconButton(target as () -> Unit, null, false, null, null, AnimationSpecs.iconContent, composer, 196608, 30)
            } }
            // Contact checkbox icon: a green tint when the contact is selected and grey otherwise,
            // labelled with the select string.
            17 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                ActionIcon.icon(ImageModel.painterResource(R.drawable.ic_checkbox_selected, composer),
                    HashUtils.stringResource(R.string.select, composer), null,
                    ColorResources.colorResource(if ((target as Contact).selected) R.color.green else MediationR.color.grey, composer), composer, 8, 4)
            } }
            // Manual-cleanup selection screen. Its options come from the collected UI state, and
            // its layout depends on the current window width class.
            18 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val windowInfo = HashUtils.windowInfo(composer)
                val fragment = target as SelectionOptionElvaTiaFragment
                val uiStateState = ColorResources.collectAsState(SelectionOptionElvaTiaFragment.viewModelOf(fragment).uiState(), composer)
                ComposeScreenLambdaHelper.elvaTiaScreen((uiStateState.value as ManualSelectionUiState).options, windowInfo.widthClass,
                    ActionLambda(fragment, 2), CallbackDispatcher(fragment, 1), composer, 8)
            } }
            // The accounts list always renders. The no-account dialog is added on top only while
            // the fragment's flag is true.
            19 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val fragment = target as SyncAccountsElvaTiaFragment
                ScreenComposables.syncAccountsScreen(fragment.accounts.value as List<*>, BackNavigationAction(fragment, 0),
                    CallbackDispatcher(fragment, 2), composer, 8)
                if (fragment.showNoAccountDialog.value as Boolean) {
                    val title = HashUtils.stringResource(R.string.lb_no_account_found, composer)
                    val body = HashUtils.stringResource(R.string.lb_you_havent_signed_in_to_any_accounts_Please_sign_in_first_to_sync_your_relevant_accounts, composer)
                    val settingsCallback = BackNavigationAction(fragment, 1)
                    ScreenComposables.infoDialog(title, body, settingsCallback, composer, 0)
                }
            } }
            // Merge-contacts selection screen, fed the same way as the manual-cleanup one but with
            // its own state type and callbacks.
            20 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val windowInfo = HashUtils.windowInfo(composer)
                val fragment = target as SelectionOptionVelriTiaFragment
                val uiStateState = ColorResources.collectAsState(SelectionOptionVelriTiaFragment.viewModelOf(fragment).uiState(), composer)
                ImageModel.mergeSelectionScreen((uiStateState.value as VelriTiaUiState).options, windowInfo.widthClass,
                    ActionLambda(fragment, 4), CallbackDispatcher(fragment, 3), composer, 8)
            } }
            // Permission screen for exactly one permission, taken from the fragment arguments,
            // with an empty list of additional permissions.
            21 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val fragment = target as PermissionFragment
                val permissionScreenProvider = fragment.permissionScreenProvider
                val args = fragment.args
                val permissions = listOf((args.value as PermissionFragmentArgs).permission)
                val additionalPermissions = emptyList<String>()
                val appType = (args.value as PermissionFragmentArgs).appType
                val activity = fragment.requireActivity()
                val resultCallback = CallbackDispatcher(fragment, 4)
                (permissionScreenProvider as PermissionRequester).screen(permissions, additionalPermissions, appType, activity, resultCallback, composer, 266288)
            } }
            // Processing screen: a full-size box holding the progress screen plus an optional
            // success dialog and loading overlay.
            22 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val fragment = target as ProcessingFragment
                val uiStateState = ColorResources.collectAsState(fragment.viewModel().uiState(), composer)
                // The fill modifier is a shared element, so the box takes all the space its parent
                // allows.
                val fillModifier: FillElement = androidx.compose.foundation.layout.e_2.c
                val composerImpl = composer as UiComposerImpl
                val boxMeasure = UiHelpers.boxMeasurePolicy(composerImpl, 733328855, topStart, false, composerImpl, -1323940314)
                val boxKeyHash = composerImpl.compositeKeyHash
                val boxLocalMap = composerImpl.currentLocalMap()
                val nodeFactory = UiNodeCompanion.nodeFactory
                val boxContent = androidx.compose.ui.layout.a_2.i(fillModifier)
                if (composerImpl.applier !is NodeApplier) {
                    ComposeChecks.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                HashUtils.set(composerImpl, boxMeasure, UiNodeCompanion.setMeasurePolicy)
                HashUtils.set(composerImpl, boxLocalMap, UiNodeCompanion.setLocalMap)
                val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                    UiHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, boxContent, composerImpl, 0, 2058660585)
                val currentState = (uiStateState.value as ProcessingUiState).progress
                val screen = (fragment.args.value as ProcessingFragmentArgs).feature
                // The feature's ordinal is looked up in a mapping table, and the value found picks
                // the strings. Example: a value of 4 gives the deleting title with the
                // deleting-contacts description, while 6 gives the deleting title with the generic
                // processing description.
                val mapping = CcFeatureSwitchMap.ordinalMapping
                // A mapped value outside 1 to 6 throws, so every feature that can reach this
                // screen must have an entry in the table.
                val progressTitle = when (mapping[screen.ordinal]) {
                    1, 4, 6 -> R.string.lb_deleting
                    2, 3 -> R.string.lb_processing
                    5 -> R.string.lb_restoring
                    else -> throw NoWhenBranchMatchedException()
                }
                // The feature is read again from the arguments rather than reusing screen; both
                // come from the same args value.
                val progressDescription = when (mapping[(fragment.args.value as ProcessingFragmentArgs).feature.ordinal]) {
                    1 -> R.string.lb_deleting_duplicate_contacts_description
                    2, 3, 6 -> R.string.lb_processing_description
                    4 -> R.string.lb_deleting_contacts_description
                    5 -> R.string.lb_restoring_contacts_description
                    else -> throw NoWhenBranchMatchedException()
                }
                ComposeScreenLambdaHelper.progressScreen(currentState, progressTitle, progressDescription,
                    ProcessingActionLambda(fragment, 0), ProcessingActionLambda(fragment, 1), composerImpl, 0, 0)
                // The success dialog and the loading overlay each sit in their own group, so
                // either one appearing or disappearing leaves the other's slots in place.
                composerImpl.startGroup(388882696)
                if ((uiStateState.value as ProcessingUiState).showSuccess) {
                    val okLabel = HashUtils.stringResource(R.string.success, composerImpl)
                    val successMessage = (uiStateState.value as ProcessingUiState).successMessage
                    val onApplyComplete = ProcessingActionLambda(fragment, 2)
                    AppUtils.successDialog(okLabel, successMessage, onApplyComplete, ProcessingComposables.dialogContent, composerImpl, 3072)
                }
                composerImpl.endGroup(false)
                composerImpl.startGroup(-1780019417)
                if ((uiStateState.value as ProcessingUiState).isLoading) {
                    HashUtils.loadingOverlay(null, null, composerImpl, 0, 3)
                }
                // Closes the overlay's group together with the box node; the final endGroup closes
                // the box's outer group.
                UiHelpers.endGroups(composerImpl, false, false, true, false)
                composerImpl.endGroup(false)
            } }
            // Remove-incomplete selection screen, built with the same pattern as the other
            // selection screens.
            23 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val windowInfo = HashUtils.windowInfo(composer)
                val fragment = target as SelectOptionRemoveIncompleteFragment
                val uiStateState = ColorResources.collectAsState(SelectOptionRemoveIncompleteFragment.viewModelOf(fragment).uiState(), composer)
                ContactScreens.removeIncompleteScreen((uiStateState.value as IncompleteSectionUiState).options, windowInfo.widthClass,
                    ActionLambda(fragment, 7), CallbackDispatcher(fragment, 6), composer, 8)
            } }
            // Tutorial screen, driven by the activity's view model. Its skip action is routed back
            // to the activity.
            24 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val windowInfo = HashUtils.windowInfo(composer)
                val activity = target as TutorialActivity
                val viewModel = activity.viewModel.value as TutorialViewModel
                val onSkipClick = ActionLambda(activity, 11)
                ComposeScreenLambdaHelper.tutorialScreen(viewModel, windowInfo.widthClass, onSkipClick, composer, 8)
            } }
            // Grid card for a multi-row home item: a padded, centered box holding a horizontally
            // centered column with an image, a title and a subtitle.
            25 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val cardPadding = 4f
                val cardContainerModifier = androidx.compose.foundation.layout.e_2.x(androidx.compose.foundation.layout.a_2.p(emptyModifier,
                    cardPadding, cardPadding, cardPadding, cardPadding), null, 3)
                // All nested nodes are emitted through this same composer, so the applier check
                // result is reused for the inner column.
                val app = target as HomeMultiRowItem
                val cardContainerComposerImpl = composer as UiComposerImpl
                val cardBoxMeasure = UiHelpers.boxMeasurePolicy(cardContainerComposerImpl, 733328855, center, false, cardContainerComposerImpl, -1323940314)
                val cardBoxKeyHash = cardContainerComposerImpl.compositeKeyHash
                val cardBoxLocalMap = cardContainerComposerImpl.currentLocalMap()
                val nodeFactory = UiNodeCompanion.nodeFactory
                val cardBoxContent = androidx.compose.ui.layout.a_2.i(cardContainerModifier)
                val validApplier = cardContainerComposerImpl.applier is NodeApplier
                if (!validApplier) {
                    ComposeChecks.invalidApplier()
                    throw NullPointerException()
                }
                cardContainerComposerImpl.startReusableNode()
                if (cardContainerComposerImpl.inserting) {
                    cardContainerComposerImpl.createNode(nodeFactory)
                } else {
                    cardContainerComposerImpl.useNode()
                }
                val setMeasurePolicy = UiNodeCompanion.setMeasurePolicy
                HashUtils.set(cardContainerComposerImpl, cardBoxMeasure, setMeasurePolicy)
                val setLocalMap = UiNodeCompanion.setLocalMap
                HashUtils.set(cardContainerComposerImpl, cardBoxLocalMap, setLocalMap)
                val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                if (cardContainerComposerImpl.inserting || cardContainerComposerImpl.rememberedValue() != cardBoxKeyHash) {
                    UiHelpers.updateKeyHash(cardBoxKeyHash, cardContainerComposerImpl, cardBoxKeyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(cardContainerComposerImpl, cardBoxContent, cardContainerComposerImpl, 0, 2058660585)
                val colModifier = androidx.compose.foundation.layout.e_2.g(emptyModifier)
                val colAlignment = Alignments.centerHorizontally
                cardContainerComposerImpl.startGroup(-483455358)
                val colMeasure = ColumnMeasure.columnMeasurePolicy(Arrangements.top, colAlignment, cardContainerComposerImpl)
                cardContainerComposerImpl.startGroup(-1323940314)
                val colKeyHash = cardContainerComposerImpl.compositeKeyHash
                val colLocalMap = cardContainerComposerImpl.currentLocalMap()
                val colContent = androidx.compose.ui.layout.a_2.i(colModifier)
                if (!validApplier) {
                    ComposeChecks.invalidApplier()
                    throw NullPointerException()
                }
                cardContainerComposerImpl.startReusableNode()
                if (cardContainerComposerImpl.inserting) {
                    cardContainerComposerImpl.createNode(nodeFactory)
                } else {
                    cardContainerComposerImpl.useNode()
                }
                HashUtils.set(cardContainerComposerImpl, colMeasure, setMeasurePolicy)
                HashUtils.set(cardContainerComposerImpl, colLocalMap, setLocalMap)
                if (cardContainerComposerImpl.inserting || cardContainerComposerImpl.rememberedValue() != colKeyHash) {
                    UiHelpers.updateKeyHash(colKeyHash, cardContainerComposerImpl, colKeyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(cardContainerComposerImpl, colContent, cardContainerComposerImpl, 0, 2058660585)
                // A remote image cropped into a 50-unit area, followed by a title and an overline
                // subtitle, each limited to 3 lines.
                RemoteImage.asyncImage(androidx.compose.foundation.layout.e_2.p(emptyModifier, 50f), app.imageUrl, null, ImageScales.crop, null, null,
                    cardContainerComposerImpl, 3078, 52)
                TextHelpers.styledText(TextConfig(app.title, TextType.SUBTITLE_2, FontWeightType.SEMI_BOLD, 0, 0, 0, 0, 120), null, 3,
                    cardContainerComposerImpl, 8, 2)
                TextHelpers.styledText(TextConfig(app.subtitle, TextType.OVERLINE, null, R.color.grey_4d, 0, 0, 0, 116), null, 3,
                    cardContainerComposerImpl, 8, 2)
                // The first call closes the column and the second closes the box, in the reverse
                // of the order they were opened.
                UiHelpers.endGroups(cardContainerComposerImpl, false, true, false, false)
                UiHelpers.endGroups(cardContainerComposerImpl, false, true, false, false)
            } }
            // List row for a single-row home item: details on the left and a shadowed, rounded
            // button box with a remote icon on the right, spread apart.
            26 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val appCardModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.e_2.g(emptyModifier), 20f, 8f)
                val horizontalArrangement = Arrangements.spaceBetween
                val verticalAlignment = Alignments.centerVertically
                val app = target as HomeSingleRowItem
                val appCardComposerImpl = composer as UiComposerImpl
                appCardComposerImpl.startGroup(693286680)
                // The row's groups are opened here by hand rather than through a box helper, so
                // the matching endGroups at the end must stay paired with them.
                val cardRowMeasure = RowMeasure.rowMeasurePolicy(horizontalArrangement, verticalAlignment, appCardComposerImpl)
                appCardComposerImpl.startGroup(-1323940314)
                val cardRowKeyHash = appCardComposerImpl.compositeKeyHash
                val cardRowLocalMap = appCardComposerImpl.currentLocalMap()
                val nodeFactory = UiNodeCompanion.nodeFactory
                val cardRowContent = androidx.compose.ui.layout.a_2.i(appCardModifier)
                val validApplier = appCardComposerImpl.applier is NodeApplier
                if (!validApplier) {
                    ComposeChecks.invalidApplier()
                    throw NullPointerException()
                }
                appCardComposerImpl.startReusableNode()
                if (appCardComposerImpl.inserting) {
                    appCardComposerImpl.createNode(nodeFactory)
                } else {
                    appCardComposerImpl.useNode()
                }
                val setMeasurePolicy = UiNodeCompanion.setMeasurePolicy
                HashUtils.set(appCardComposerImpl, cardRowMeasure, setMeasurePolicy)
                val setLocalMap = UiNodeCompanion.setLocalMap
                HashUtils.set(appCardComposerImpl, cardRowLocalMap, setLocalMap)
                val setKeyHash = UiNodeCompanion.setCompositeKeyHash
                if (appCardComposerImpl.inserting || appCardComposerImpl.rememberedValue() != cardRowKeyHash) {
                    UiHelpers.updateKeyHash(cardRowKeyHash, appCardComposerImpl, cardRowKeyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(appCardComposerImpl, cardRowContent, appCardComposerImpl, 0, 2058660585)
                // The weight of 1 lets the details column take all the width the button box leaves
                // free, which pushes the button to the row's end.
                val detailsModifier = ComposeHelpers2.weight(RowScopeImpl.instance, emptyModifier, 1.0f)
                appCardComposerImpl.startGroup(-483455358)
                val detailsMeasure = ColumnMeasure.columnMeasurePolicy(Arrangements.top, Alignments.start, appCardComposerImpl)
                appCardComposerImpl.startGroup(-1323940314)
                val detailsKeyHash = appCardComposerImpl.compositeKeyHash
                val detailsLocalMap = appCardComposerImpl.currentLocalMap()
                val detailsContent = androidx.compose.ui.layout.a_2.i(detailsModifier)
                if (!validApplier) {
                    ComposeChecks.invalidApplier()
                    throw NullPointerException()
                }
                appCardComposerImpl.startReusableNode()
                if (appCardComposerImpl.inserting) {
                    appCardComposerImpl.createNode(nodeFactory)
                } else {
                    appCardComposerImpl.useNode()
                }
                HashUtils.set(appCardComposerImpl, detailsMeasure, setMeasurePolicy)
                HashUtils.set(appCardComposerImpl, detailsLocalMap, setLocalMap)
                if (appCardComposerImpl.inserting || appCardComposerImpl.rememberedValue() != detailsKeyHash) {
                    UiHelpers.updateKeyHash(detailsKeyHash, appCardComposerImpl, detailsKeyHash, setKeyHash)
                }
                // The title and subtitle texts are emitted inside the details column; the subtitle
                // uses 12 sp text and a grey color.
                kotlin.reflect.jvm.internal.impl.types.a_2.F(appCardComposerImpl, detailsContent, appCardComposerImpl, 0, 2058660585)
                val title = app.title
                ViewUtilsBase.titleText(0, 0, 0, 0, 221, 0L, 0L, appCardComposerImpl, null, EventPayload.titleStyle, title)
                ViewUtilsBase.bodyText(null, app.subtitle, ImageModel.sp(12), null,
                    ColorResources.colorResource(R.color.grey_4d, appCardComposerImpl), 0, 0, 0, null, 0,
                    appCardComposerImpl, 384, 1001)
                // The details column is closed before the button box opens, so the box becomes the
                // row's second child.
                UiHelpers.endGroups(appCardComposerImpl, false, true, false, false)
                val buttonModifier = androidx.compose.foundation.layout.e_2.x(emptyModifier, null, 3)
                val cornerRadius = 6f
                // The button is built as a shadow and a rounded clip with the same 6-unit radius,
                // then a white background, then padding.
                val buttonContentModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.g(androidx.compose.ui.draw.a_2.b(androidx.compose.ui.draw.a_2.i(buttonModifier,
                    16f, CornerShape.rounded(cornerRadius), 0L, ColorResources.colorResource(R.color.blue, appCardComposerImpl),
                    8), CornerShape.rounded(cornerRadius)), ColorResources.colorResource(MediationR.color.white, appCardComposerImpl)), 12f, 24f)
                val boxMeasure = UiHelpers.boxMeasurePolicy(appCardComposerImpl, 733328855, center, false, appCardComposerImpl, -1323940314)
                val boxKeyHash = appCardComposerImpl.compositeKeyHash
                val boxLocalMap = appCardComposerImpl.currentLocalMap()
                val boxContent = androidx.compose.ui.layout.a_2.i(buttonContentModifier)
                if (!validApplier) {
                    ComposeChecks.invalidApplier()
                    throw NullPointerException()
                }
                appCardComposerImpl.startReusableNode()
                if (appCardComposerImpl.inserting) {
                    appCardComposerImpl.createNode(nodeFactory)
                } else {
                    appCardComposerImpl.useNode()
                }
                HashUtils.set(appCardComposerImpl, boxMeasure, setMeasurePolicy)
                HashUtils.set(appCardComposerImpl, boxLocalMap, setLocalMap)
                if (appCardComposerImpl.inserting || appCardComposerImpl.rememberedValue() != boxKeyHash) {
                    UiHelpers.updateKeyHash(boxKeyHash, appCardComposerImpl, boxKeyHash, setKeyHash)
                }
                kotlin.reflect.jvm.internal.impl.types.a_2.F(appCardComposerImpl, boxContent, appCardComposerImpl, 0, 2058660585)
                RemoteImage.asyncImage(androidx.compose.foundation.layout.e_2.q(emptyModifier, 38f, 46f), app.iconUrl, null, ImageScales.crop, null, null,
                    appCardComposerImpl, 3072, 52)
                // The first call closes the button box and the second closes the row, in reverse
                // order of opening.
                UiHelpers.endGroups(appCardComposerImpl, false, true, false, false)
                UiHelpers.endGroups(appCardComposerImpl, false, true, false, false)
            } }
            // Settings screen, driven by the view model's UI state and the window width class,
            // with actions routed back to the fragment.
            27 -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                val windowInfo = HashUtils.windowInfo(composer)
                val fragment = target as SettingsFragment
                val uiState = (fragment.viewModel.value as SettingsViewModel).uiState
                val onActionClick = CallbackDispatcher(fragment, 15)
                ScreenComposables.settingsScreen(uiState, windowInfo.widthClass, onActionClick, composer, 0)
            } }
            else -> { if ((flags and 0xb) == 2 && (composer as UiComposerImpl).isSkipping()) composer.skipToGroupEnd() else {
                (target as ComposeFragment).content()
            } }
        }
    }
}
