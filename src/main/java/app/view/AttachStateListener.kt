/*
 * Reacts to a view being attached to or detached from its window, with kind choosing both the type
 * target is cast to and the work done. Kinds 0, 1, 3 and 4 act only on detach. Kind 2 and every
 * kind outside 0 to 4 register something on attach and undo it on detach. A target of the wrong
 * type fails with ClassCastException once its branch runs.
 */
package app.view

import android.os.Build
import android.view.View
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.a_2
import androidx.core.view.ViewCompat
import app.accessibility.AccessibilityManagerHelper
import app.capture.ContentCaptureApi29
import app.capture.ContentCaptureApi30
import app.session.CaptureSessionWrapper
import app.share.ui.CoroutineJob
import app.widget.AccessibilityAwareView
import com.brabedor.datatransferapp.filesharing.R
import kotlin.sequences.generateSequence

/**
 * Attach state listener whose behaviour on attach and detach is selected by [kind].
 */
class AttachStateListener(val target: Any?, val kind: Int) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0, 1 -> {}
            2 -> {
                val compat = target as AndroidComposeViewAccessibilityDelegateCompat
                val manager = compat.i
                // Both listeners go on the same manager, so the kind 2 detach branch can take
                // exactly these two off again.
                manager.addAccessibilityStateChangeListener(compat.j)
                manager.addTouchExplorationStateChangeListener(compat.k)
                val sdkInt = Build.VERSION.SDK_INT
                // setImportantForContentCapture exists only from API 30, so older devices skip
                // this call.
                if (sdkInt >= 30) {
                    ContentCaptureApi30.setImportantForContentCapture(view, 1)
                }
                // A session is looked up only from API 29. Below that, or when getSession yields
                // null, B is set to null.
                val session = if (sdkInt >= 29) ContentCaptureApi29.getSession(view) else null
                compat.B = if (session != null) {
                    CaptureSessionWrapper(session, view, 5)
                } else {
                    null
                }
            }
            3, 4 -> {}
            else -> {
                val accessibleView = target as AccessibilityAwareView
                // Registration needs a listener, a non-null manager and a view still attached;
                // missing any of them, nothing is added.
                if (accessibleView.stateChangeListener != null) {
                    val manager = accessibleView.accessibilityManager
                    if (manager != null && ViewCompat.isAttachedToWindow(accessibleView)) {
                        AccessibilityManagerHelper.addListener(manager, accessibleView.stateChangeListener)
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 run identical steps on two different popup types.
                val popup = target as LayoutObservingPopup
                val observer = popup.treeObserver
                if (observer != null) {
                    // A ViewTreeObserver that is no longer alive rejects listener removal, so the
                    // view's current observer replaces it first. A null observer skips removal
                    // entirely.
                    if (!observer.isAlive) {
                        popup.treeObserver = view.viewTreeObserver
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener)
                }
                // The listener then removes itself from the view, so this branch runs only on the
                // first detach.
                view.removeOnAttachStateChangeListener(this)
            }
            1 -> {
                val popup = target as SimpleMenuPopup
                val observer = popup.treeObserver
                if (observer != null) {
                    if (!observer.isAlive) {
                        popup.treeObserver = view.viewTreeObserver
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            2 -> {
                val compat = target as AndroidComposeViewAccessibilityDelegateCompat
                compat.n.removeCallbacks(compat.P)
                val stateListener = compat.j
                val manager = compat.i
                // This mirrors the attach branch: the same two listeners come off the same
                // manager.
                manager.removeAccessibilityStateChangeListener(stateListener)
                manager.removeTouchExplorationStateChangeListener(compat.k)
                compat.B = null
            }
            3 -> {
                // Disposes the composition unless some parent view is marked as a pooling container.
                val composeView = target as a_2
                var withinPoolingContainer = false
                // Walks the ancestors from the direct parent upward until parent returns null.
                // Non-View parents are skipped, and the first ancestor tagged true ends the walk.
                for (parent in generateSequence(composeView.parent) { it.parent }) {
                    if (parent !is View) {
                        continue
                    }
                    val tag = parent.getTag(R.id.is_pooling_container_tag)
                    // A missing tag, or a tag of any other type, counts as false.
                    if ((tag as? Boolean) ?: false) {
                        withinPoolingContainer = true
                        break
                    }
                }
                if (!withinPoolingContainer) {
                    composeView.d()
                }
            }
            4 -> {
                // The listener removes itself before cancelling, so only the first detach cancels
                // the job.
                view.removeOnAttachStateChangeListener(this)
                (target as CoroutineJob).cancel(null)
            }
            else -> {
                val accessibleView = target as AccessibilityAwareView
                val listener = accessibleView.stateChangeListener
                // Unlike attach, removal does not require the view to be attached; it needs only a
                // listener and a manager.
                if (listener != null) {
                    val manager = accessibleView.accessibilityManager
                    if (manager != null) {
                        AccessibilityManagerHelper.removeListener(manager, listener)
                    }
                }
            }
        }
    }
}
