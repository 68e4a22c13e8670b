package app.navargs

import android.os.Bundle
import androidx.navigation.NavType

abstract class BundleArgType : NavType<Any?>(isNullableAllowed = true) {
    /**
     * A null bundle gives null without calling get.
     */
    fun getBundleValue(bundle: Bundle?, key: String): Any? {
       return bundle?.let { get(bundle, key) }
    }
}
