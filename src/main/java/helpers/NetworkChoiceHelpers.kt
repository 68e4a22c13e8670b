package helpers

import android.content.Context
import utils.ApiRequest

// What the older version's network choice screens call in this package, written from their calls.

/** What a network choice screen hears of its internet check and of its automatic login. */
interface InternetCheckListener {
    fun onInternetResult(isConnected: Boolean) = onInternetCheckResult(isConnected)
    fun onInternetCheckResult(success: Boolean) {}
    fun onAutoLoginResponse(response: ApiRequest) = onAutoLoginResult(response)
    fun onAutoLoginResult(request: ApiRequest) {}
    /** The check needs the location settings. */
    fun onSettingsPrompt() {}
}

/** Which permissions were asked for before ([PrefsStore]). */
object PermissionPrefs {
    @JvmStatic fun getInstance() = PrefsStore.getInstance()
}

object WifiUtils {
    @JvmStatic fun isConnected(context: Context) = z2.NetworkUtils.isConnected(context)
}

object ErrorReporter {
    @JvmStatic fun report(message: String?) = z2.Toaster.show(message)
}
