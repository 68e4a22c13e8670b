/*
 * Rebuilds the navigation arguments from a Bundle and checks each requirement before reading the
 * value.
 */
package processing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import java.io.Serializable

data class ProcessingFragmentArgs(
    val feature: CCFeatures
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProcessingFragmentArgs {
            // Sets the bundle's class loader before unmarshalling, so the CCFeatures value
            // resolves with this app's classes.
            bundle.classLoader = ProcessingFragmentArgs::class.java.classLoader
            // An absent key and a key stored as null fail with different messages, because
            // presence is tested first.
            if (!bundle.containsKey("feature")) {
                throw IllegalArgumentException("Required argument \"feature\" is missing and does not have an android:defaultValue")
            } else {
                // Rejects CCFeatures at runtime unless it implements Parcelable or Serializable.
                if (!Parcelable::class.java.isAssignableFrom(CCFeatures::class.java) && !Serializable::class.java.isAssignableFrom(
                        CCFeatures::class.java
                    )
                ) {
                    throw UnsupportedOperationException(CCFeatures::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                val feature =
                    bundle["feature"] as CCFeatures? ?: throw IllegalArgumentException("Argument \"feature\" is marked as non-null but was passed a null value.")
                return ProcessingFragmentArgs(feature)
            }
        }
    }

}
