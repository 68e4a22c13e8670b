package z2

import android.content.Context
import android.view.View
import com.getkeepsafe.taptargetview.TapTarget

// What the older version's type selection screen calls in this package, written from its calls.

/** The screen's stored flags: the older version's preferences ([helpers.PrefsStore]). */
object PreferenceHelper {
    @JvmStatic fun getInstance() = helpers.PrefsStore.getInstance()
}

/** The tutorial's targets ([util.TutorialTargets]). */
object TutorialHelper {
    @JvmStatic fun createTarget(view: View?, title: String, description: String): TapTarget = util.TutorialTargets.forView(view!!, title, description)
    @JvmStatic fun createTargetWithRadius(view: View?, title: String, description: String, radius: Int): TapTarget =
        util.TutorialTargets.forView(view!!, title, description, radius)
}

/** A message to the user. */
object Toaster {
    @JvmStatic fun show(message: String?) = com.zenvira.smartio.App.showMessage(message)
}

/** Whether this phone is on a Wi-Fi network (an existing network's transfer needs one). */
object NetworkUtils {
    @JvmStatic fun isConnected(context: Context) = DeviceInfo.getConnectedNetInfo(context).isConnectedWifi
}

/** The type selection screen's internet check and automatic login ([helpers.InternetCheckListener]). */
interface SequenceListener : helpers.InternetCheckListener
