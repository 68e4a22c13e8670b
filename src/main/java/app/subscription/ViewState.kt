/*
 * Display flags and feature list that make up the subscription screen's state.
 */
package app.subscription

data class ViewState(
    val showTrial: Boolean,
    val lblSkip: Boolean,
    val titleView: Boolean,
    val showSkip: Boolean,
    val showBack: Boolean,
    val featuresList: List<*>,
)
