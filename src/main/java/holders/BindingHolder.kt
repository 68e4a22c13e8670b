package holders

import android.view.View

/**
 * A screen's view binding as its fragment holds it: which layout [kind] it binds, the layout's
 * [root] and the [content] view that the screen draws into.
 */
class BindingHolder(val kind: Int, val root: View, val content: View)
