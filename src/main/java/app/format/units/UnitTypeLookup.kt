/*
 * Returns the Capability whose key equals the string, or null if none does.
 */
package app.format.units

object UnitTypeLookup {
    @JvmStatic
    fun findByKey(type: String): Capability? {
        val linkedHashMap = Capability.values().associateBy { it.key }
        return linkedHashMap[type]
    }
}
