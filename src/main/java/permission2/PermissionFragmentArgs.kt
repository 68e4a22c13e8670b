/*
 * Rebuilds the permission screen's navigation arguments from a Bundle and requires both
 * permissionType and appType. fromBundle reads them in that order, so a missing or null
 * permissionType throws before appType is looked at. Each value is read with the untyped get and
 * cast to its type, so an entry of another type fails the cast with ClassCastException.
 */
package permission2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import java.io.Serializable

data class PermissionFragmentArgs(
    val permissionType: PermissionType,
    val appType: AppType
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Creates a [PermissionFragmentArgs] from a [Bundle].
         * @return The [PermissionFragmentArgs] created from a [Bundle].
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PermissionFragmentArgs {
            // Set before any read so the bundle uses this class's loader when it unpacks the
            // stored values.
            bundle.classLoader = PermissionFragmentArgs::class.java.classLoader
            val __permissionType: PermissionType?
            if (bundle.containsKey("permissionType")) {
                // Run-time type check: if PermissionType is neither Parcelable nor Serializable,
                // UnsupportedOperationException is thrown even though the key is present.
                if (Parcelable::class.java.isAssignableFrom(PermissionType::class.java) ||
                    Serializable::class.java.isAssignableFrom(PermissionType::class.java)
                ) {
                    __permissionType = bundle.get("permissionType") as PermissionType?
                } else {
                    throw UnsupportedOperationException(PermissionType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected like a missing key, so the
                // constructor only ever receives non-null values.
                if (__permissionType == null) {
                    throw IllegalArgumentException("Argument \"permissionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"permissionType\" is missing and does not have an android:defaultValue")
            }
            // Same checks as permissionType, applied to the "appType" key.
            val __appType: AppType?
            if (bundle.containsKey("appType")) {
                if (Parcelable::class.java.isAssignableFrom(AppType::class.java) ||
                    Serializable::class.java.isAssignableFrom(AppType::class.java)
                ) {
                    __appType = bundle.get("appType") as AppType?
                } else {
                    throw UnsupportedOperationException(AppType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__appType == null) {
                    throw IllegalArgumentException("Argument \"appType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"appType\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to non-null here because every path that leaves either
            // one null throws above.
            return PermissionFragmentArgs(__permissionType, __appType)
        }
    }
}
