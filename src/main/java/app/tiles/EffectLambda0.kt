/*
 * Gathers many deferred actions into one zero-argument function, where kind picks the action and
 * how target, scope and holder are cast. The actions build lazy list and pager content, compute a
 * bring-into-view rectangle, and run a lookahead placement pass over a node's children. Others
 * remove view listeners, finish navigation transitions, send UI events and clean certificate
 * chains. A cast that does not fit the kind throws ClassCastException, so each caller must pass
 * values in the positions its kind expects.
 */
package app.tiles

import android.content.Context
import android.util.Log
import android.view.View
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.pager.PagerLayoutIntervalContent
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeLayoutDelegate
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.IntSize
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.removePoolingContainerListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavigatorState
import app.dashboard.ui.DashboardAction
import app.helpers.ClipboardHelpers
import app.share.ui.ComposeHelpers
import app.material.MaterialLambdas
import app.material.SwipeState
import app.transfer.CompletedDataState
import app.transfer.OptimizeEvents
import app.transfer.OptimizeEventsJob
import app.transfer.TransferMode
import app.ui.shared.ScreenComposables
import app.work.CallbackLambda
import app.work.TaskQueue
import app.work.TaskResult
import com.zalrozo.beam.clone.presentation.transferring.completed.CompletedDataScreenViewModel
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlinx.coroutines.launch
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

class EffectLambda0(
    val target: Any?,
    val scope: Any?,
    val holder: Any?,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // The content and the state's nearest range are read on each call, so the key map is
            // built for the range current at that moment.
            val content = (target as State<*>).value as LazyListIntervalContent
            val state = scope as LazyListState
            val keyMap = NearestRangeKeyIndexMap(state.scrollPosition.nearestRangeState.value as IntRange, content)
            LazyItemProvider(state, content, holder as LazyItemScopeImpl, keyMap)
        }
        // holder is called and its result converted to Int for the third argument.
        1 -> PagerLayoutIntervalContent(
            (target as State<*>).value as Function4<Any?, Any?, Any?, Any?, Any?>,
            (scope as State<*>).value as ((Int) -> Any)?,
            ((holder as () -> Any?).invoke() as Number).toInt(),
        )
        2 -> {
            val node = target as BringIntoViewResponderNode
            val rect = BringIntoViewResponderNode.localRect(node, scope as LayoutCoordinates, holder as () -> Rect?)
            // A null local rectangle gives null. Otherwise the rectangle is shifted by the negated
            // relocation offset; for example, top 500 with an offset of (0, 300) comes back with
            // top 200.
            if (rect != null) {
                val contentInView = node.responder as ContentInViewNode
                // A zero viewport size is rejected because the relocation offset is computed
                // against that size.
                if (contentInView.viewportSize == IntSize.Zero) {
                    throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                val offset = contentInView.relocationOffset(contentInView.viewportSize, rect)
                rect.translate(ComposeHelpers.offset(-offset.x, -offset.y))
            } else {
                null
            }
        }
        3 -> SwipeState(target, scope as AnimationSpec<*>, holder as (Any?) -> Any?)
        4 -> {
            val passDelegate = target as LayoutNodeLayoutDelegate.LookaheadPassDelegate
            val layoutDelegate = passDelegate.layoutNodeLayoutDelegate
            // The counter for the next child's place order is reset to 0 before any child is
            // placed.
            layoutDelegate.nextChildLookaheadPlaceOrder = 0
            // Remember the previous place order of every child before placing them again
            val children = layoutDelegate.layoutNode.childrenVector
            val size = children.size
            // The size check skips the loop for a node with no children, and the !! requires every
            // child to have a lookahead pass delegate.
            if (size > 0) {
                val content = children.content
                var index = 0
                do {
                    val child = (content[index] as LayoutNode).layoutDelegate.lookaheadPassDelegate!!
                    child.previousPlaceOrder = child.placeOrder
                    // Int.MAX_VALUE marks a child as not yet placed in this pass, and the check
                    // after placeChildren relies on that marker.
                    child.placeOrder = Int.MAX_VALUE
                    if (child.measuredByParent == LayoutNode.UsageByParent.InLayoutBlock) {
                        child.measuredByParent = LayoutNode.UsageByParent.NotUsed
                    }
                } while (++index < size)
            }
            // beforeChildLayout runs after the orders are reset and afterChildLayout runs last, so
            // the two callbacks surround the placement of the children.
            passDelegate.forEachChildAlignmentLinesOwner(MaterialLambdas.beforeChildLayout)
            val innerLookahead = passDelegate.innerCoordinator.lookaheadDelegate
            if (innerLookahead != null) {
                // While placeChildren runs, each child's outer lookahead delegate copies the inner
                // delegate's isPlacingForAlignment. The flags are set back to false afterwards,
                // but only if the inner delegate is still present.
                val placingForAlignment = innerLookahead.isPlacingForAlignment
                val nodes = (holder as LayoutNodeLayoutDelegate).layoutNode.children
                for (i in 0 until nodes.size) {
                    nodes[i].nodes.outerCoordinator.lookaheadDelegate?.isPlacingForAlignment = placingForAlignment
                }
            }
            (scope as LookaheadCapablePlaceable).measureResult.placeChildren()
            if (passDelegate.innerCoordinator.lookaheadDelegate != null) {
                val nodes = (holder as LayoutNodeLayoutDelegate).layoutNode.children
                for (i in 0 until nodes.size) {
                    nodes[i].nodes.outerCoordinator.lookaheadDelegate?.isPlacingForAlignment = false
                }
            }
            // Children that were not placed again are marked as not placed
            val placed = passDelegate.layoutNodeLayoutDelegate.layoutNode.childrenVector
            val count = placed.size
            if (count > 0) {
                val content = placed.content
                var index = 0
                do {
                    val child = (content[index] as LayoutNode).layoutDelegate.lookaheadPassDelegate!!
                    val previous = child.previousPlaceOrder
                    val current = child.placeOrder
                    // A child is marked not placed only if it still holds Int.MAX_VALUE and had a
                    // different order before. For example, previous 2 with current MAX_VALUE is
                    // marked, while MAX_VALUE in both is left alone.
                    if (previous != current && current == Int.MAX_VALUE) {
                        child.markSubtreeAsNotPlaced()
                    }
                } while (++index < count)
            }
            passDelegate.forEachChildAlignmentLinesOwner(MaterialLambdas.afterChildLayout)
            Unit
        }
        5 -> {
            val view = target as AbstractComposeView
            view.removeOnAttachStateChangeListener(scope as View.OnAttachStateChangeListener)
            view.removePoolingContainerListener(holder as PoolingContainerListener)
            Unit
        }
        6 -> {
            val state = scope as NavigatorState
            val fragment = holder as Fragment
            // Every transition in progress is marked complete, with a verbose log line per entry
            // only when FragmentManager's verbose logging is enabled.
            for (backStackEntry in state.transitionsInProgress.value) {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v(
                        "FragmentNavigator",
                        "Marking transition complete for entry $backStackEntry due to fragment $fragment viewmodel being cleared",
                    )
                }
                state.markTransitionComplete(backStackEntry)
            }
            Unit
        }
        // The callback and result are wrapped in a CallbackLambda and given to the queue rather
        // than run here.
        7 -> {
            (target as TaskQueue).post(CallbackLambda(17, scope as (Any?) -> Any?, holder as TaskResult))
            Unit
        }
        8 -> {
            (target as (Any?) -> Any?).invoke(DashboardAction.ApkTransferMode(scope as TransferMode))
            (holder as (Any?) -> Any?).invoke(true)
            Unit
        }
        9 -> {
            val text = holder as MutableState<String>
            // Empty text does nothing. Otherwise the text is submitted, the field is cleared, and
            // the keyboard is hidden if a controller was given.
            if (text.value.length > 0) {
                (target as (String) -> Any?).invoke(text.value)
                text.value = ""
                (scope as SoftwareKeyboardController?)?.hide()
            }
            Unit
        }
        10 -> {
            val model = target as CompletedDataScreenViewModel
            val optimizeEvents = OptimizeEvents((scope as CompletedDataState).eventData, holder as Context)
            // The job runs in viewModelScope, so it is cancelled when the view model is cleared.
            model.viewModelScope.launch(block = OptimizeEventsJob(optimizeEvents, model, null))
            Unit
        }
        11 -> {
            (scope as MutableState<Boolean>).value = true
            ClipboardHelpers.copyToClipboard(target as Context, ScreenComposables.textOf(holder as MutableState<*>))
            Unit
        }
        12 -> {
            // Without a cleaner the chain is used as given; with one it is cleaned for the host
            // name in holder. Either way every certificate is cast to X509Certificate, which
            // throws if any certificate is of another type.
            val cleaner = (target as CertificatePinner).certificateChainCleaner
            val chain = cleaner?.clean(scope as List<Certificate>, holder as String) ?: scope as List<Certificate>
            chain.map { it as X509Certificate }
        }
        else -> {
            // This kind requires a cleaner and cleans the handshake's peer certificates for the
            // address's host.
            val cleaner = (target as CertificatePinner).certificateChainCleaner!!
            cleaner.clean((scope as Handshake).peerCertificates, (holder as Address).url.host)
        }
    }
}
