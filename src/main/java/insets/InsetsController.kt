package insets

import android.view.View
import android.view.WindowInsetsController

/** Shows and hides system bars through the platform controller (API 30 and later). */
class InsetsControllerApi30(val controller: WindowInsetsController?) {
    constructor(view: View) : this(view.windowInsetsController)
}

/** Shows and hides system bars through the view's system UI flags (before API 30). */
class InsetsControllerLegacy(val view: View)
