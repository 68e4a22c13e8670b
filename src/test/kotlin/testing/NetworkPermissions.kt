package testing

import android.Manifest
import android.app.Application
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/** Grants what the network information module's consent asks for (ConsentVM.locationPermissions): location, its setting, the phone state. */
fun grantNetworkInformationPermissions() {
    val context = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
    shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
}
