/*
 * Rebuilds the analyzing screen's navigation arguments from a Bundle and requires a non-null entry
 * under the key "feature". fromBundle checks that the key exists, reads the value with the untyped
 * get and casts it to CCFeatures. It throws IllegalArgumentException when the key is absent or its
 * value is null.
 */
package analyzing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import java.io.Serializable

data class AnalyzingFragmentArgs(
    val feature: CCFeatures
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Creates a [AnalyzingFragmentArgs] from a [Bundle].
         * @return The [AnalyzingFragmentArgs] created from a [Bundle].
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AnalyzingFragmentArgs {
            // Set before the read so the bundle uses this class's loader when it unpacks the
            // stored value.
            bundle.classLoader = AnalyzingFragmentArgs::class.java.classLoader
            val __feature: CCFeatures?
            if (bundle.containsKey("feature")) {
                // Run-time type check: if CCFeatures is neither Parcelable nor Serializable,
                // UnsupportedOperationException is thrown even though the key is present.
                if (Parcelable::class.java.isAssignableFrom(CCFeatures::class.java) ||
                    Serializable::class.java.isAssignableFrom(CCFeatures::class.java)
                ) {
                    __feature = bundle.get("feature") as CCFeatures?
                } else {
                    throw UnsupportedOperationException(CCFeatures::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected, just like a missing key.
                if (__feature == null) {
                    throw IllegalArgumentException("Argument \"feature\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"feature\" is missing and does not have an android:defaultValue")
            }
            return AnalyzingFragmentArgs(__feature)
        }
    }
}
