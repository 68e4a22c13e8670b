/*
 * Hosts Compose content in a full-screen translucent panel window tied to a given view's
 * application window token. The init block gives the popup that view's lifecycle, view model store
 * and saved-state owners. Nothing composes on attach until setContent supplies both a parent
 * composition and the content. Because the content lives in state, a later setContent recomposes
 * with the new lambda.
 */
package app.progress

import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AbstractComposeView
import com.brabedor.datatransferapp.filesharing.R
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.compose.runtime.mutableStateOf
import java.util.UUID

internal class PopupComposeView(
    private val composeView: View,
    uniqueId: UUID
) : AbstractComposeView(composeView.context) {

    /**
     * Stays false until setContent runs, so attaching the view earlier creates no composition
     * without a parent context.
     */
    override var shouldCreateCompositionOnAttachedToWindow: Boolean = false
        private set

    private val windowManager =
        composeView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private val params = WindowManager.LayoutParams().apply {
        type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        token = composeView.applicationWindowToken
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        format = PixelFormat.TRANSLUCENT
        // FLAG_LAYOUT_NO_LIMITS allows the window to extend outside the screen bounds.
        flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    }

    init {
        id = android.R.id.content
        // The popup takes over the owners of the view it is attached to.
        setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())
        // The tag keys saveable state for this popup with the given id, so popups with different
        // ids keep separate saved values.
        setTag(R.id.compose_view_saveable_id_tag, "Popup:$uniqueId")
    }

    /**
     * Starts as an empty composable, so composing before setContent draws nothing.
     */
    private val contentState: MutableState<@Composable () -> Unit> =
        mutableStateOf<@Composable () -> Unit>({})

    private var content: @Composable () -> Unit
        get() = contentState.value
        set(value) {
            contentState.value = value
        }

    @Composable
    override fun Content() {
        content()
    }

    fun setContent(parent: CompositionContext, content: @Composable () -> Unit) {
        // The parent context is set before the flag is raised, because the composition created on
        // attach uses it.
        setParentCompositionContext(parent)
        this.content = content
        shouldCreateCompositionOnAttachedToWindow = true
    }
}
