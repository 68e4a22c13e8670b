package lookup

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view lookups of the hand-written view bindings. */
object ViewLookup {
    /** The view with [id] under [root] (or [root] itself), or null when the layout has none. */
    fun findChildView(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)
}
