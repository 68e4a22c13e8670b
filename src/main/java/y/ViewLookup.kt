package y

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewLookup {
    // The view with this id under root (root included), or null when there is none.
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)
}
