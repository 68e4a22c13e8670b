package app.navargs

import android.os.Bundle
import androidx.navigation.NavType

abstract class BundleArgType<T> : NavType<T>(isNullableAllowed = true) {
    /**
     * A null bundle gives null without calling get.
     */
    @JvmName("getBundleValueOrNull")
    fun getBundleValue(bundle: Bundle?, key: String): T? {
       return bundle?.let { get(bundle, key) }
    }

    /** The value stored under key, as the Bundle holds it. */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    open fun getBundleValue(bundle: Bundle, key: String): T? = bundle.get(key) as T?

    // A nav type overrides either the Bundle reading of the NavType (get, put, parseValue) or
    // the names below; each side falls through to the other.
    override fun get(bundle: Bundle, key: String): T? = getBundleValue(bundle, key)

    /** The same for a bundle that may be null (a destination's arguments): null gives null. */
    @JvmName("getOrNull")
    fun get(bundle: Bundle?, key: String): T? = getBundleValue(bundle, key)

    /** The same as [get] for a bundle that may be null. */
    fun read(bundle: Bundle?, key: String): T? = get(bundle, key)

    /** The same as [get] for a bundle that may be null (a destination's arguments). */
    fun safeGet(bundle: Bundle?, key: String): T? = get(bundle, key)

    override fun put(bundle: Bundle, key: String, value: T) = putValue(bundle, key, value)

    override fun parseValue(value: String): T = fromString(value)

    open fun putValue(bundle: Bundle, key: String, value: T) {
        throw UnsupportedOperationException("${javaClass.name} stores no value in a Bundle")
    }

    open fun fromString(value: String): T = deserialize(value)

    open fun deserialize(value: String): T {
        throw UnsupportedOperationException("${javaClass.name} parses no value from a route")
    }
}
