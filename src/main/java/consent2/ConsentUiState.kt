/*
 * Immutable title, description and icon values for one consent UI state, compared by value.
 */
package consent2

data class ConsentUiState(
    val title: String,
    val description: String,
    val icon: Int
)
