package transfer2

/**
 * A data type's row on the sender dashboard (UiState.capabilities): the type, whether it is chosen,
 * and its count or size as the capability selection formats it (empty until it is counted).
 */
data class Capability(
    val capability: app.format.units.Capability,
    val isSelected: Boolean = false,
    val size: String = "",
)
