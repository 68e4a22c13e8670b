package utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** The older version's alert dialogs. */
object DialogHelper {

    @JvmStatic
    fun showAlert(activity: Activity, title: String?, message: String?) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    @JvmStatic
    fun createAlertBuilder(context: Context, title: String?, message: String?): AlertDialog.Builder =
        AlertDialog.Builder(context).setTitle(title).setMessage(message)

    @JvmStatic
    fun showDialog(
        context: Context, title: String?, message: String?, positive: String?, negative: String?,
        onPositive: DialogInterface.OnClickListener?, onNegative: DialogInterface.OnClickListener?
    ) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).show()
    }

    @JvmStatic
    fun showConfirm(
        context: Context, title: Int, message: Int,
        positive: Int, onPositive: DialogInterface.OnClickListener?,
        negative: Int, onNegative: DialogInterface.OnClickListener?
    ) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).show()
    }
}
