package z2

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** The cloud subscription screens' dialogs: a message, a message with one button, a choice. */
object DialogUtils {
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
    fun showChoiceDialog(
        context: Context, title: String?, message: String?, positive: String?, negative: String?,
        onPositive: DialogInterface.OnClickListener?, onNegative: DialogInterface.OnClickListener?
    ) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).show()
    }
}
