package util

import android.view.View
import com.getkeepsafe.taptargetview.TapTarget

/** The older version's tutorial targets. */
object TutorialTargets {
    @JvmStatic
    fun forView(view: View, title: String, description: String, radius: Int): TapTarget =
        TapTarget.forView(view, title, description).targetRadius(radius)
    @JvmStatic
    fun forView(view: View, title: String, description: String): TapTarget = TapTarget.forView(view, title, description)
}
