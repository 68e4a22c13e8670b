package app.velritia

import app.action.InAppProductType
import app.action.MenuChoice

/** Maps the in-app product ids (iap_storage_plan_1..5) to their storage plan types. */
class IdGenerator {
    fun map(productIds: List<String>): List<InAppProductType> = productIds.mapNotNull { toProductTypeOrNull(it) }

    companion object {
        fun toProductTypeOrNull(productId: String): InAppProductType? = when (productId) {
            "iap_storage_plan_1" -> MenuChoice.FIRST
            "iap_storage_plan_2" -> MenuChoice.SECOND
            "iap_storage_plan_3" -> MenuChoice.THIRD
            "iap_storage_plan_4" -> MenuChoice.FOURTH
            "iap_storage_plan_5" -> MenuChoice.FIFTH
            else -> null
        }

        fun toProductType(productId: String): InAppProductType =
            toProductTypeOrNull(productId) ?: throw IllegalArgumentException("Unknown in-app product $productId")
    }
}
