package core

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.zenvira.smartio.App
import com.zenvira.smartio.models.AdapterList
import com.zenvira.smartio.models.AddInfoDataModel

/** Hands out the older version's receiving session: the current one, or a new one once it has ended. */
object RepositoryProvider {
    private var current: TransferRepository? = null

    @JvmStatic @Synchronized fun getRepository(): TransferRepository = current ?: TransferRepository().also { current = it }

    /** [repository]'s session is over: the next dashboard gets a new one. */
    @JvmStatic @Synchronized fun release(repository: TransferRepository) { if (current === repository) current = null }
}

/**
 * The older version's receiving session as its dashboard reads it: the receiving engine posts
 * each change here (the state, the code to connect with, the rows, the bytes and speed, the
 * sender's questions), and the dashboard's answers go back through it.
 */
class TransferRepository {
    val state = MutableLiveData(App.getInstance().state)
    val code = MutableLiveData<String>()
    val deviceName = MutableLiveData<String>()
    val smsPermission = MutableLiveData<Boolean>()
    val items = MutableLiveData<AdapterList>()
    val speed = MutableLiveData<Double>()
    val connected = MutableLiveData<Boolean>()
    val counters = MutableLiveData<Boolean>()
    val complete = MutableLiveData<Boolean>()
    val sessionEnd = MutableLiveData<Boolean>()
    val bytes = MutableLiveData<Long>()
    val disconnected = MutableLiveData<Boolean>()
    val permissionRequest = MutableLiveData<Boolean>()
    val addInfo = MutableLiveData<AddInfoDataModel>()

    /** The content types that the sender chose. */
    val selectedCapabilities = ArrayList<String>()
    @JvmField var paused = false
    @JvmField var memoKey = ""
    @JvmField var resumeSupported = false
    @JvmField var resumeCapability = ""
    @JvmField var resumeSaved = false
    @JvmField var savedCapability = ""
    /** The dashboard's answers to the sender's questions, which the engine reads. */
    @JvmField var smsPermissionGranted: Boolean? = null
    @JvmField var permissionsAnswered = false
    @JvmField var contactsPermissionGranted = false
    private var startedAt = 0L
    private var endedAt = 0L

    fun setState(value: App.PlaybackState) {
        App.getInstance().state = value
        if (value == App.PlaybackState.ST_TRANSFER && startedAt == 0L) startedAt = SystemClock.elapsedRealtime()
        if (value == App.PlaybackState.ST_CLOSE) endedAt = SystemClock.elapsedRealtime()
        state.postValue(value)
    }

    fun elapsedMillis(): Long = if (startedAt == 0L) 0L else (if (endedAt != 0L) endedAt else SystemClock.elapsedRealtime()) - startedAt

    fun answerSmsPermission(granted: Boolean) { smsPermissionGranted = granted }
    fun answerPermissions() { permissionsAnswered = true }
    fun onContactsPermissionGranted() { contactsPermissionGranted = true }

    /** Marks [capability]'s row with [status] and, where [notify], shows that row again. */
    fun updateCapability(capability: String, status: Int, notify: Boolean) {
        val rows = items.value?.list ?: return
        val index = rows.indexOfFirst { it[adapters.ListItemKeys.CAPABILITY] == capability }
        if (index < 0) return
        rows[index][adapters.ListItemKeys.STATUS] = status.toString()
        if (notify) items.postValue(AdapterList(index, rows))
    }

    fun refreshStatus(capability: String, notify: Boolean) { state.postValue(App.getInstance().state) }

    fun disconnect() {
        disconnected.postValue(true)
        RepositoryProvider.release(this)
    }
    fun endSession() {
        setState(App.PlaybackState.ST_INIT)
        RepositoryProvider.release(this)
        sessionEnd.postValue(true)
    }
}
