package screens

import app.jalnero.JalneRoState

/**
 * How the media groups screen changes while its interstitial ad loads (JalneRoVM): START shows the
 * progress indicator, END takes it away.
 */
object ScreenEvent {
    @JvmField
    val MEDIA_GROUPS_AD_START: JalneRoState.() -> JalneRoState = { copy(isInProgress = true) }

    @JvmField
    val MEDIA_GROUPS_AD_END: JalneRoState.() -> JalneRoState = { copy(isInProgress = false) }
}
