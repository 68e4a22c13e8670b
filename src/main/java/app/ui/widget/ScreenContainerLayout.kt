package app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout

class ScreenContainerLayout(
    val screenContext: Context
) : LinearLayout(screenContext, null, 0) {

    val attrs: AttributeSet? = null
    val defStyle: Int = 0
    val container: FrameLayout

    /**
     * attrs and defStyle are declared above this block, so they are initialized before
     * getContainerForScreen reads them.
     */
    init {
        orientation = VERTICAL
        container = getContainerForScreen()
        addView(container)
    }

    /** Returns the container view that should host the screen layout. */
    fun getContainerView(): FrameLayout = container

    /**
     * Called during [init] to create the container [FrameLayout], which fills the width
     * and takes the remaining height.
     */
    private fun getContainerForScreen(): FrameLayout {
        return FrameLayout(screenContext, attrs, defStyle).apply {
            // A height of 0 lets weight 1 decide the height, which works because the orientation
            // is set to vertical before this runs.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0).apply { weight = 1f }
        }
    }
}
