package helpers

import android.app.Activity
import android.os.AsyncTask
import android.provider.ContactsContract
import androidx.core.app.ActivityCompat
import com.zenvira.smartio.App
import w2.SettingsStore
import w2.TransferCallbacks

/** This phone's contacts, counted for the sending dashboard's contacts row. */
class ContactsManager private constructor() {
    private var count = 0

    /** Reads the contacts: mode 2 all of them, else those with a phone number. */
    fun loadContacts(mode: Int) {
        val selection = if (mode == 2) null else ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1"
        count = try {
            App.getAppContext().contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                arrayOf(ContactsContract.Contacts._ID), selection, null, null)?.use { it.count } ?: 0
        } catch (e: SecurityException) { 0 }
    }
    fun getContactCount() = count

    companion object {
        private val INSTANCE = ContactsManager()
        @JvmStatic fun getInstance() = INSTANCE
    }
}

/** The older version's remote configuration's flags. */
object AppConfig {
    /** Whether the dashboards show a back button (the configuration's `back_enabled`). */
    @JvmStatic fun isBackEnabled() = z2.ConfigManager.getInstance().hasKey("back_enabled")
}

object PermissionRequester {
    @JvmStatic fun request(activity: Activity?, permission: String?, requestCode: Int) {
        if (activity != null && permission != null) ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }
}

/**
 * The sending dashboard's background work as it opens: this phone's content is sized
 * (`App.spaceCalculator`) for the types that both phones take, then the dashboard hears
 * onSpaceCalculated. Also named `z2.DataStore`.
 */
@Suppress("DEPRECATION")
class DataStoreTask(private val callback: TransferCallbacks) : AsyncTask<Void, Void, Unit>() {
    override fun doInBackground(vararg params: Void?) {
        App.getInstance().spaceCalculator.calculate(SettingsStore.getInstance().getScanItems())
    }
    override fun onPostExecute(result: Unit?) {
        if (!isCancelled) callback.onSpaceCalculated()
    }
}
