package z2

import android.view.View
import com.getkeepsafe.taptargetview.TapTarget

/** The older version's tutorial targets: a circle of [radius] dp around a view, with its text. */
object TapTargetHelper {
    @JvmStatic fun getTapTargetView(view: View?, title: String, description: String, radius: Int): TapTarget =
        TapTarget.forView(view!!, title, description).targetRadius(radius)
}
