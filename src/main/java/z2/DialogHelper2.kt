package z2

import android.app.Activity
import android.app.AlertDialog

/** The feedback screen's dialogs: a title and a message, marked as an error where it is one. */
object DialogHelper2 {
    @JvmStatic
    fun showMessage(activity: Activity, title: String?, message: String?, isError: Boolean) {
        if (activity.isFinishing) return
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null)
        if (isError) builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.show()
    }

    @JvmStatic
    fun showAlert(activity: Activity, title: Int, message: Int, isError: Boolean) =
        showMessage(activity, activity.getString(title), activity.getString(message), isError)
}
