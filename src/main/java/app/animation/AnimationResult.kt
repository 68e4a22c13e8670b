package app.animation

/** The default result object that DefaultStateHolder reads before making its store. */
object AnimationResult
