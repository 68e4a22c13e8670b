package app.animation2

/** The type selection's event after a navigation (TypeSelectionEffectLauncher): the replayed event is cleared. */
object ResetAction : Interpolator2
