package com.zenvira.smartio

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.CheckBox
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.R
import com.zenvira.smartio.activities.CloudAccountUpdate
import com.zenvira.smartio.activities.CloudBackupActivity
import com.zenvira.smartio.activities.InsureActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.idle

/**
 * The older version's screens (reached by nothing in the app) started by their names, over their
 * own application object, which is made over the running one.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Register with a code: the push registration gives no id here, so the screen says it can't register. */
    @Test
    fun dataRecoveryRegistrationWithoutAPushIdShowsAnError() {
        val activity = Robolectric.buildActivity(InsureActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.txtCode).setText("ABC-123")
        activity.findViewById<Button>(R.id.btnRegister).performClick()
        idle()
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(context.getString(R.string.unable_to_register_at_the_moment), dialog.message.toString())
        assertEquals("ABC-123", InsureActivity.getVoucher())
    }

    /** The account screen lists the stored subscriptions; a cancelled one is marked so. */
    @Test
    fun cloudAccountListsTheStoredSubscriptions() {
        App.getInstance().preferences.edit()
            .putString("cloud_email", "user@example.org")
            .putString("cloud_subscriptions", """[{"active":1,"plan_name":"Plus","amount":"2.99"},{"active":0,"plan_name":"Basic","amount":"0.99"}]""")
            .apply()
        val activity = Robolectric.buildActivity(CloudAccountUpdate::class.java, Intent()).setup().get()
        idle()
        assertEquals("user@example.org", activity.findViewById<TextView>(R.id.email).text.toString())
        val list = activity.findViewById<ListView>(R.id.listview)
        val names = (0 until list.adapter.count).map {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.list_item_name).text.toString()
        }
        assertEquals(listOf("Plus", "Basic ( cancelled)"), names)
    }

    /** The backup screen offers the content types; none chosen is refused, a checked one starts it. */
    @Test
    fun cloudBackupStartsWithTheCheckedContentTypes() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val activity = Robolectric.buildActivity(CloudBackupActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.caplstView)
        val start = activity.findViewById<Button>(R.id.startBackupbtn)
        assertEquals("Photos", (list.adapter.getView(0, null, list) as CheckBox).text.toString())
        start.performClick()
        assertEquals(activity.getString(R.string.please_select_one_content_type), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        shadowOf(list).performItemClick(0)
        start.performClick()
        assertEquals(false, start.isEnabled)
    }
}
