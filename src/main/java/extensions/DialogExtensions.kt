package extensions

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.screens.ScreenComposables

/** Dismisses the dialog if it is showing, also after its manager saved its state. */
fun DialogFragment.dismissSafely() = ScreenComposables.dismissSafely(this)

/** Shows the dialog unless it is already added or its manager has saved its state. */
fun DialogFragment.showIfNotVisible(fragmentManager: FragmentManager) = ScreenComposables.showIfNotVisible(this, fragmentManager)

/**
 * Listens, while this fragment lives, for the results that dialogs shown on the activity's
 * fragment manager set under [requestKey].
 */
fun Fragment.setResultListener(requestKey: String, listener: (Bundle) -> Unit) {
    requireActivity().supportFragmentManager.setFragmentResultListener(requestKey, this) { _, result -> listener(result) }
}
