package windowing

import android.view.Menu
import android.view.Window

/** The window-level state of an activity's compat delegate that its menu callbacks reach. */
abstract class CompatDelegate {
    /** The open panels by feature id; null before any panel was made. */
    abstract val panels: Array<PanelState?>?
    abstract val hasActionBar: Boolean
    abstract val destroyed: Boolean

    abstract fun windowCallback(): Window.Callback?

    abstract fun callOnPanelClosed(featureId: Int, panel: PanelState?, menu: Menu?)

    abstract fun closePanel(panel: PanelState, doCallback: Boolean)
}

/** One panel of a window (e.g. the options menu) and the menu it shows. */
class PanelState(val featureId: Int) {
    var menu: Menu? = null
}
