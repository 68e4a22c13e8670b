package z2

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** The cloud subscription screens' dialogs: a message, a message with one button, a choice. */
object DialogUtils {
    /** The request's failure; [finish] closes [activity] once it is read. */
    @JvmStatic
    fun showError(activity: android.app.Activity, error: Throwable?, finish: Boolean) {
        AlertDialog.Builder(activity).setTitle(com.brabedor.datatransferapp.filesharing.R.string.error).setMessage(error?.message)
            .setPositiveButton(android.R.string.ok) { _, _ -> if (finish) activity.finish() }.show()
    }

    @JvmStatic
    fun showMessageDialog(context: Context, title: String?, message: String?) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    @JvmStatic
    fun showAlertDialog(context: Context, title: String?, message: String?, onOk: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, onOk).show()
    }

    @JvmStatic
    fun showResultDialog(context: Context, cancelable: Boolean, title: String?, message: String?, onOk: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(context).setCancelable(cancelable).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, onOk).show()
    }

    @JvmStatic
    fun showConfirmDialog(
        context: Context, title: String?, message: String?, positive: String?, negative: String?,
        onPositive: DialogInterface.OnClickListener?, onNegative: DialogInterface.OnClickListener?
    ) = showChoiceDialog(context, title, message, positive, negative, onPositive, onNegative)

    @JvmStatic
    fun showChoiceDialog(
        context: Context, title: String?, message: String?, positive: String?, negative: String?,
        onPositive: DialogInterface.OnClickListener?, onNegative: DialogInterface.OnClickListener?
    ) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).show()
    }
}
