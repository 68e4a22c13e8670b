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
    fun showAlert(activity: Activity, title: String?, message: String?, onOk: DialogInterface.OnClickListener?) =
        showAlert(activity, title, message, activity.getString(android.R.string.ok), onOk)

    @JvmStatic
    fun showAlert(activity: Activity, title: String?, message: String?, button: String?, onOk: DialogInterface.OnClickListener?) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(button, onOk).show()
    }

    @JvmStatic
    fun showMessage(activity: Activity, title: String?, message: String?) = showAlert(activity, title, message)
    @JvmStatic
    fun showDialog(activity: Activity, title: String?, message: String?, onOk: DialogInterface.OnClickListener?) = showAlert(activity, title, message, onOk)

    @JvmStatic
    fun showAlertDialog(context: Context, cancelable: Boolean, title: String?, message: String?, onOk: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(context).setCancelable(cancelable).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, onOk).show()
    }

    @JvmStatic
    fun createBuilder(context: Context, title: String?, message: String?) = createAlertBuilder(context, title, message)

    @JvmStatic
    fun showConfirm(
        context: Context, title: String?, message: String?, positive: String?, negative: String?,
        onPositive: DialogInterface.OnClickListener?, onNegative: DialogInterface.OnClickListener?
    ) = showDialog(context, title, message, positive, negative, onPositive, onNegative)

    /** OK goes on with [onOk]; Cancel only closes. */
    @JvmStatic
    fun showConfirm(context: Context, title: String?, message: String?, onOk: DialogInterface.OnClickListener?) =
        showDialog(context, title, message, context.getString(android.R.string.ok), context.getString(android.R.string.cancel), onOk, null)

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
