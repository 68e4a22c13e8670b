package app.ui.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Helpers that the screens share: dialogs shown and dismissed without state-loss crashes, links
 * opened in the browser, lazily resolved owners.
 */
object ScreenComposables {

    /** Resolves [owner] now; the caller asks only when it needs the value. */
    fun <T> lazyOwner(owner: Lazy<T>): T = owner.value

    /** Opens [url] in the app that handles it; nothing happens when no app can. */
    fun openLink(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            android.util.Log.w("ScreenComposables", "no app opens $url", e)
        }
    }

    /** Shows [dialog] unless it is already added or its manager has saved its state. */
    fun showIfNotVisible(dialog: DialogFragment, fragmentManager: FragmentManager) {
        if (dialog.isAdded || fragmentManager.isStateSaved) return
        dialog.show(fragmentManager, dialog.javaClass.simpleName)
    }

    /** Dismisses [dialog] if it is showing, also after its manager saved its state. */
    fun dismissSafely(dialog: DialogFragment) {
        if (!dialog.isAdded) return
        dialog.dismissAllowingStateLoss()
    }
}
