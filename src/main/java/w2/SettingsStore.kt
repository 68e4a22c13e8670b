package w2

import android.content.Context
import android.os.Build
import com.zenvira.smartio.App
import connection.SmartIoClient
import org.json.JSONArray
import org.json.JSONObject
import x2.VersionCodes

/**
 * The older version's stored settings, and its sending session (also named `z2.TransferManager`,
 * `transfer.PeerManager`, `connection.ConnectionManager`): over the link that
 * [SmartIoClient] opened to the receiver it sends the transfer's start, each content type in
 * turn, pauses, resumes and the end, one JSON line each; the receiver's name, content types and
 * purchase state come from what it sent once connected. One session, [getInstance].
 */
class SettingsStore(private val context: Context) {
    /** The screen that hears the session (the sending dashboard). */
    @JvmField var listener: TransferCallbacks? = null
    @JvmField var activeSession: Any? = null
    @JvmField var disconnectRequested = false
    @JvmField var skipSpaceCheck = false
    @JvmField var isScanning = false
    @JvmField var isSending = false
    /** The content type being sent. */
    @JvmField var currrent_capability = ""
    /** The size format the space calculator reports in (0: bytes). */
    @JvmField var format = 0
    /** Free space the receiver reported, in megabytes. */
    @JvmField var availableMegsOnTarget = 0L
    /** Milliseconds the last transfer took. */
    @JvmField var elapsedTime = 0L
    /** The rows of the transfer to resume. */
    @JvmField val transferList = ArrayList<HashMap<String, Any?>>()
    private val skipped = HashSet<String>()
    private val sent = ArrayList<String>()
    private val categoryCounts = HashMap<String, Int>()
    private var running = false
    private var stopped = false
    private var waitingForPermission = false
    private var started = 0L
    private val prefs get() = App.getInstance().preferences
    private val link get() = SmartIoClient.getInstance()

    private fun send(type: String, vararg fields: Pair<String, Any?>): Boolean {
        val message = JSONObject().put("type", type)
        for ((k, v) in fields) message.put(k, v)
        return link.send(message)
    }

    fun startTransfer(capabilities: List<String?>?, json: String) {
        running = true; stopped = false; started = System.currentTimeMillis(); sent.clear()
        send("start", "capabilities" to JSONArray(json))
    }
    fun resumeTransfer(capabilities: List<String?>?, json: String) {
        running = true; stopped = false; started = System.currentTimeMillis()
        send("resume", "capabilities" to JSONArray(json))
    }
    /** Sends one content type; false where the link is gone (the session stops). */
    fun transferItem(name: String?, permissions: List<String>?) {
        if (name == null || skipped.contains(name)) return
        currrent_capability = name
        isSending = true
        val done = send("item", "name" to name, "count" to (categoryCounts[name] ?: 0),
            "permissions" to permissions?.let { JSONArray(it) })
        isSending = false
        if (done) sent.add(name) else running = false
    }
    fun skipItem(name: String?) { if (name != null) skipped.add(name) }
    fun skipCapability(name: String?) = skipItem(name)
    fun isRunning() = running && link.isConnected
    fun pauseTransfer() { running = false; send("pause") }
    fun stopSharing() { running = false; stopped = true; send("stop") }
    fun isStopped() = stopped
    fun endSession() { elapsedTime = if (started > 0) System.currentTimeMillis() - started else 0; running = false; send("end") }
    fun setWaitingForPermission(waiting: Boolean) { waitingForPermission = waiting }
    fun isWaitingForPermission() = waitingForPermission
    fun transferredCount() = sent.size
    fun pendingCount(): Double = (App.getInstance().transferItems.count() - sent.size - skipped.size).coerceAtLeast(0).toDouble()
    fun canPause() = link.isConnected && !App.getInstance().pauseUnsupported
    fun supportsPause() = canPause()
    fun isResumable() = transferList.isNotEmpty() || prefs.getString(config.Constants.kDTArray, null) != null
    @get:JvmName("resumable") val isResumable get() = isResumable()
    fun shouldSaveTransferState() = isResumable()
    fun getTransferState() = App.getInstance().state.name
    /** The other phone's platform. */
    fun currentState(): String? = App.getInstance().peerPlatform
    fun refreshState() { if (!link.isConnected) running = false }
    fun isTransferring() = running
    fun isBusy() = running || isScanning
    val connected get() = link.isConnected
    fun isReceiving() = false
    fun canFactoryReset() = false
    fun isFactoryResetEnabled() = false
    fun isSpaceCheckEnabled() = !skipSpaceCheck
    fun includeAllContacts() = false
    fun isTrial() = link.remoteTrial
    fun isTrialVersion() = isTrial()
    fun getPeerOs(): String? = App.getInstance().peerPlatform
    fun getRemoteDeviceName(): String? = link.remoteDevice
    fun remoteDeviceInfo(): String? = link.remoteDevice
    fun remoteDeviceDetails(): String? = App.getInstance().peerPlatform
    fun currentHost(): String? = link.host
    /** The content types this phone sends (all of the older version's). */
    fun supportedCapabilities(): ArrayList<String> = ArrayList(transfer.ActionLists.ALL)
    /** The content types the receiver takes (its action list). */
    fun remoteCapabilities(): MutableList<String> =
        link.remoteActions?.let { list -> JSONArray(list).let { a -> MutableList(a.length()) { a.getString(it) } } } ?: ArrayList()
    fun hasPermission(permission: String?) = link.remoteGranted.contains(permission)
    fun needsSmsPermissionOnTarget() = !hasPermission("sms")
    fun requestPermissionsOnTarget(ids: List<String>) = send("permissions", "list" to JSONArray(ids))
    fun setCategoryCount(category: String, part: Int, count: Int) { categoryCounts[category] = count }
    fun getScanItems(): ArrayList<String> = ArrayList(remoteCapabilities())
    fun getScanTarget() = getScanItems()
    fun rescan() { isScanning = false }
    fun sendMessage(message: String) { link.send(JSONObject(message)) }
    fun getPeerInfo(id: String?) = this
    fun senderToJson(id: String?): String = JSONObject().put("id", id).put("name", link.remoteDevice).toString()
    fun remove(key: String) { prefs.edit().remove(key).apply() }
    fun start() { started = System.currentTimeMillis() }
    fun stop() { elapsedTime = System.currentTimeMillis() - started }
    fun release() { listener = null }
    fun flush() { transferList.clear() }
    fun resetState() { skipped.clear(); sent.clear(); categoryCounts.clear(); running = false; stopped = false; disconnectRequested = false }
    fun reset() = resetState()
    fun close() { running = false; link.reset() }
    fun disconnect() { send("disconnect"); close() }

    companion object {
        @JvmStatic fun getInstance(): SettingsStore = App.getInstance().settingsStore
        @JvmStatic fun instance() = getInstance()
        @JvmStatic fun shared() = getInstance()
    }

    /** Compares this app's installed version with a required one, `NAME_CODE`, for the app [packageName]. */
    fun compareVersion(packageName: String, required: String): Int {
        if (packageName != context.packageName) return VersionCodes.notHandled()
        val code = required.substringAfterLast('_').toLongOrNull() ?: return VersionCodes.wrong()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val installed = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        return if (installed < code) VersionCodes.updateRequired() else VersionCodes.ok()
    }
}
