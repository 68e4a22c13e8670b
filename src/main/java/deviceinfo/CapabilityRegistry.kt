package deviceinfo

/** Tells which phone the app runs on. */
interface CapabilityRegistry {
    fun getManufacturer(): String

    fun getModel(): String
}
