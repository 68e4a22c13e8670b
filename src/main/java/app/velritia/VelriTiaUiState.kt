package app.velritia

import app.menu.items.ListHeader
import u1.w_2

/**
 * Equality, hashing and copy depend only on cleanupItems.
 */
data class VelriTiaUiState(val cleanupItems: w_2<ListHeader>) {
    override fun toString(): String {
        return "VelriTiaUiState(cleanupItems=${cleanupItems})"
    }
}
