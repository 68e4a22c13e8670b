package app.ui.state

/**
 * Stops first, so a running animation cannot overwrite the value set here.
 */
suspend fun resetStateSuspend(animatable: Animatable2, value: Any?) {
    animatable.stopAnimation()
    val coerceValue = animatable.coerceValue(value)
    // The same coerced value goes to both states, keeping them in step.
    animatable.animationData.valueState.value = coerceValue
    animatable.valueState.value = coerceValue
}
