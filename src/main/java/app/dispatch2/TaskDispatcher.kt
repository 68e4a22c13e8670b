/*
 * Implements DisposeCallback by dispatching on kind to undo one setup on the target, such as
 * cancelling registrations, clearing view state, detaching listeners, or removing popups, dialogs
 * and windows from their window manager. Each branch casts target unchecked, so target must match
 * kind.
 */
package app.dispatch2

import androidx.activity.c_2
import androidx.compose.ui.platform.w1_2
import androidx.navigation.q0_2
import app.core.NavigationHolder
import app.dialog.ComposeWindowHolder
import app.dialog.DialogHolder
import app.popup.PopupHolder
import app.progress.PopupComposeView
import app.runtime.DisposeCallback
import app.theme.ViewAttachListener
import app.ui.state.ViewHolderState
import app.view.ViewHolder
import app.view.ViewStateHolder
import app.viewtree.ViewTreeUtils
import java.util.concurrent.CopyOnWriteArrayList

class TaskDispatcher(
  val target: Any?,
  val kind: Int,
) : DisposeCallback {

  override fun dispose() {
    when (kind) {
      0 -> {
        val holder = target as ActionHolder
        // Requires launcher to be set first, as ComposeLambda.createDisposable does, otherwise
        // disposal throws.
        holder.launcher?.b() ?: throw IllegalStateException("Launcher has not been initialized")
      }

      1 -> {
        // The CopyOnWriteArrayList iterator walks a snapshot, so cancels that change the list do
        // not disturb the loop.
        for (c in (target as CancellableOwner).cancellables as CopyOnWriteArrayList<c_2>) {
          c.cancel()
        }
      }

      2 -> (target as ViewStateHolder).state = null

      3 -> {
        val holder = target as ViewHolder
        // count() is read once, so exactly that many pops run.
        repeat(holder.count()) { holder.pop() }
      }

      4 -> (target as ViewHolderState).release()

      5 -> {
        val listener = target as ViewAttachListener
        // registered guards the global-layout removal and is reset, so a later dispose skips it.
        // The attach listener is removed unconditionally.
        if (listener.registered) {
          listener.view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
          listener.registered = false
        }
        listener.view.removeOnAttachStateChangeListener(listener)
      }

      6 -> {
        val popup = target as PopupHolder
        // Content is disposed and the owner cleared before removeViewImmediate detaches the view.
        popup.dispose()
        ViewTreeUtils.setOwner(popup, null)
        popup.anchorView.viewTreeObserver.removeOnGlobalLayoutListener(popup)
        popup.windowManager.removeViewImmediate(popup)
      }

      7 -> (target as w1_2).a.invoke()

      8 -> {
        val dialog = target as DialogHolder
        dialog.dismiss()
        dialog.content.dispose()
      }

      9 -> {
        val composeDialog = target as ComposeWindowHolder
        composeDialog.dispose()
        ViewTreeUtils.setOwner(composeDialog, null)
        composeDialog.windowManager.removeViewImmediate(composeDialog)
      }

      10 -> {
        val view = target as PopupComposeView
        view.dispose()
        ViewTreeUtils.setOwner(view, null)
        view.windowManager.removeViewImmediate(view)
      }

      else -> NavigationHolder.entries.remove(target as q0_2)
    }
  }
}
