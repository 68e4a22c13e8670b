package helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The older version's runtime permission checks and requests. */
object PermissionHelper {
    /** Whether this system asks for permissions at run time (Android 6 and later). */
    @JvmStatic fun isEnabled() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M

    @JvmStatic fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic fun isGranted(context: Context, permission: String) = hasPermission(context, permission)

    @JvmStatic fun hasPermissions(context: Context, permissions: Array<String>) = permissions.all { hasPermission(context, it) }

    @JvmStatic fun hasPermissions(context: Context, permissions: List<String>) = permissions.all { hasPermission(context, it) }

    /** Those of [permissions] that are not granted yet. */
    @JvmStatic fun getMissingPermissions(context: Context, permissions: List<String>): ArrayList<String> =
        permissions.filterTo(ArrayList()) { !hasPermission(context, it) }

    /** What finding the other phone over Wi-Fi needs. */
    @JvmStatic fun getLocationPermissions(): Array<String> =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    @JvmStatic fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
}
