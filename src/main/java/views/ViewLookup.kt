package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view with [id] among [root]'s descendants, or null. */
fun findChildView(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)
