package utils

import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * One form POST to the older version's backend (the base URL that `app.backend.url` names);
 * [execute] runs it on a thread and hands it to [callback] on the main thread.
 */
class ApiRequest(private val endpoint: String) {

    constructor(endpoint: String, callback: ApiCallback) : this(endpoint) {
        this.callback = callback
    }

    /** Its callers implement one of the two. */
    interface ApiCallback {
        fun onRequestFinished(request: ApiRequest) = onComplete(request)
        fun onComplete(request: ApiRequest) = onTaskFinished(request)
        fun onTaskFinished(request: ApiRequest) = onResponse(request)
        fun onResponse(request: ApiRequest) = onApiResponse(request)
        fun onApiResponse(request: ApiRequest) = onRequestResult(request)
        fun onRequestResult(request: ApiRequest) = onRequestResponse(request)
        fun onRequestResponse(request: ApiRequest) {}
    }

    /** The same callback, under its other callers' name. */
    interface ApiRequestCallback : ApiCallback

    @JvmField var callback: ApiCallback? = null
    /** The callback under the name that other screens set; [callback] goes first where both are set. */
    @JvmField var listener: ApiCallback? = null
    /** The caller's tag for this request, handed back with it. */
    @JvmField var requestId = 0
    @JvmField var failed = false
    /** Set where the phone had no network to send it on. */
    @JvmField var noInternet = false
    @JvmField var error: Exception? = null
    @JvmField var exception: Exception? = null
    @JvmField var response: String? = null
    private val params = LinkedHashMap<String, String>()
    @Volatile private var cancelled = false

    /** Its answer is dropped: the callback is not called. */
    fun cancel() { cancelled = true }
    fun cancel(mayInterrupt: Boolean) = cancel()

    /** PENDING, RUNNING while it is sent, then FINISHED. */
    @Volatile private var status = android.os.AsyncTask.Status.PENDING
    fun getStatus() = status

    /** Drops the parameters added so far. */
    fun clear() { params.clear(); body = null }
    /** Drops its answer and its callbacks. */
    fun release() { cancel(); callback = null; listener = null }

    fun addParam(key: String, value: String?) {
        params[key] = value ?: ""
    }

    fun put(key: String, value: String?) = addParam(key, value)

    private var body: String? = null

    /** Encodes the form body from the parameters added so far ([run] does it where no one has). */
    fun prepare() {
        body = params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
    }

    fun send() = execute()

    fun execute() {
        status = android.os.AsyncTask.Status.RUNNING
        Thread {
            run()
            status = android.os.AsyncTask.Status.FINISHED
            Handler(Looper.getMainLooper()).post { if (!cancelled) (callback ?: listener)?.onRequestFinished(this) }
        }.start()
    }

    /** Sends the request on this thread. */
    fun run() {
        try {
            val base = System.getProperty("app.backend.url") ?: "https://api.example/"
            val connection = URL(base + endpoint).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            if (body == null) prepare()
            connection.outputStream.use { it.write(body!!.toByteArray()) }
            val ok = connection.responseCode in 200..299
            response = (if (ok) connection.inputStream else connection.errorStream)?.bufferedReader()?.use { it.readText() }
            if (!ok) throw java.io.IOException("HTTP " + connection.responseCode)
        } catch (e: Exception) {
            failed = true
            noInternet = !z2.DeviceInfo.checkNetwork(com.zenvira.smartio.App.getAppContext())
            error = e
            exception = e
        }
    }
}
