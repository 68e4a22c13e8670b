package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a deep link (`bradevan://module/...`) in the activity of this app that the manifest resolves for it. */
fun Context.openDeeplink(deeplink: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(packageName)
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
