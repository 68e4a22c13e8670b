/*
 * Rebuilds the two required navigation arguments from a Bundle. Each value is read with an untyped
 * get and then cast. A missing key, a null value or an unsupported type ends in an exception
 * instead of a partial result.
 */
package app.permission.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import java.io.Serializable

data class PermissionFragmentArgs(
    val permissionType: PermissionType,
    val appType: AppType,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PermissionFragmentArgs {
            val __permissionType: PermissionType?
            bundle.classLoader = PermissionFragmentArgs::class.java.classLoader
            if (bundle.containsKey("permissionType")) {
                // This type test runs at runtime on the class itself, not on the stored value.
                // Enums pass it because Java enums are Serializable.
                if (Parcelable::class.java.isAssignableFrom(PermissionType::class.java) ||
                    Serializable::class.java.isAssignableFrom(PermissionType::class.java)
                ) {
                    // A stored value of another type throws ClassCastException. A stored null
                    // passes the nullable cast and is rejected just below.
                    __permissionType = bundle.get("permissionType") as PermissionType?
                } else {
                    throw UnsupportedOperationException(
                        PermissionType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null gets its own message, separate from the
                // missing-key case.
                if (__permissionType == null) {
                    throw IllegalArgumentException("Argument \"permissionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"permissionType\" is missing and does not have an android:defaultValue")
            }
            val __appType: AppType?
            if (bundle.containsKey("appType")) {
                if (Parcelable::class.java.isAssignableFrom(AppType::class.java) ||
                    Serializable::class.java.isAssignableFrom(AppType::class.java)
                ) {
                    __appType = bundle.get("appType") as AppType?
                } else {
                    throw UnsupportedOperationException(
                        AppType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__appType == null) {
                    throw IllegalArgumentException("Argument \"appType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"appType\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null by this point, so they pass straight to the non-null
            // constructor.
            return PermissionFragmentArgs(__permissionType, __appType)
        }
    }
}
