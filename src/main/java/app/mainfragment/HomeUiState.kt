/*
 * Immutable snapshot of the home screen: its feature entries, whether content is shown, and the
 * loading flag.
 */
package app.mainfragment

data class HomeUiState(
    val features: List<MainFeatureItem>,
    val showHomeUiContent: Boolean,
    val loading: Boolean,
)
