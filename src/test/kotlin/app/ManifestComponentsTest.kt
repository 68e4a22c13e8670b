package app

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import com.zalrozo.battery.optimizer.ui.history.BatteryService
import com.zalrozo.beam.clone.util.sms.ComposeSmsActivity
import com.zalrozo.beam.clone.util.sms.HeadlessSmsSendService
import com.zalrozo.beam.clone.util.sms.MmsBroadcastReceiver
import com.zalrozo.beam.clone.util.sms.SmsReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * On a phone: the battery home starts its monitor by its class, and Android gives
 * the clone's receiver the default SMS app role only when the app's manifest declares the role's
 * four components, each behind the permission that only the system holds.
 */
@RunWith(RobolectricTestRunner::class)
class ManifestComponentsTest {

    @Test
    fun thePackageManagerResolvesTheBatteryServiceAndTheSmsRoleComponents() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pm = app.packageManager
        fun Intent.inApp() = setPackage(app.packageName)

        val battery = pm.resolveService(Intent(app, BatteryService::class.java), 0)!!.serviceInfo
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, battery.foregroundServiceType)

        val sms = pm.queryBroadcastReceivers(Intent("android.provider.Telephony.SMS_DELIVER").inApp(), 0).single().activityInfo
        assertEquals(SmsReceiver::class.java.name to Manifest.permission.BROADCAST_SMS, sms.name to sms.permission)
        val mms = pm.queryBroadcastReceivers(
            Intent("android.provider.Telephony.WAP_PUSH_DELIVER").setType("application/vnd.wap.mms-message").inApp(), 0
        ).single().activityInfo
        assertEquals(MmsBroadcastReceiver::class.java.name to Manifest.permission.BROADCAST_WAP_PUSH, mms.name to mms.permission)
        val respond = pm.queryIntentServices(Intent(TelephonyManager.ACTION_RESPOND_VIA_MESSAGE, Uri.parse("smsto:5550001")).inApp(), 0).single().serviceInfo
        assertEquals(HeadlessSmsSendService::class.java.name to Manifest.permission.SEND_RESPOND_VIA_MESSAGE, respond.name to respond.permission)
        val compose = pm.queryIntentActivities(Intent(Intent.ACTION_SENDTO, Uri.parse("mmsto:5550001")).inApp(), 0).single().activityInfo
        assertEquals(ComposeSmsActivity::class.java.name, compose.name)
    }
}
