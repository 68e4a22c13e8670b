package i2

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** The older version's message dialog: a title, a message and one button. */
class MessageDialog(context: Context) : Dialog(context) {

    private val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val titleView = TextView(context)
    private val messageView = TextView(context)
    private val positiveButton = Button(context)

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        layout.setPadding(padding, padding, padding, padding)
        layout.addView(titleView)
        layout.addView(messageView)
        layout.addView(positiveButton)
        setContentView(layout)
        positiveButton.visibility = View.GONE
    }

    fun setDismissible(dismissible: Boolean) {
        setCancelable(dismissible)
        setCanceledOnTouchOutside(dismissible)
    }

    private val negativeButton = Button(context).also { it.visibility = View.GONE; layout.addView(it) }

    fun setCloseable(closeable: Boolean) = setDismissible(closeable)
    fun setCloseButtonVisible(closeable: Boolean) = setDismissible(closeable)
    fun setClosable(closeable: Boolean) = setDismissible(closeable)
    fun setShowCloseButton(closeable: Boolean) = setDismissible(closeable)
    fun setTitleText(title: String) { titleView.text = title }
    fun setDialogTitle(title: String?) { titleView.text = title }
    override fun setTitle(titleId: Int) { titleView.setText(titleId) }
    fun setTitleVisible(visible: Boolean) { titleView.visibility = if (visible) View.VISIBLE else View.GONE }
    fun setMessage(message: String) { messageView.text = message }
    fun setMessage(message: Int) { messageView.setText(message) }
    fun setMessageText(message: String) = setMessage(message)
    fun setDialogMessage(message: String) = setMessage(message)
    fun setDialogMessage(message: Int) = setMessage(message)
    fun setMessageResId(message: Int) = setMessage(message)

    fun setPositiveButton(text: Int, listener: View.OnClickListener?) = setPositiveButton(context.getString(text), listener)
    fun setNegativeButton(text: Int, listener: View.OnClickListener?) = setNegativeButton(context.getString(text), listener)
    fun setPositiveAction(text: String, listener: View.OnClickListener) = setButton(positiveButton, text, listener)
    fun setNegativeAction(text: String, listener: View.OnClickListener) = setButton(negativeButton, text, listener)
    fun setPositiveButton(text: String, listener: View.OnClickListener?) = setPositiveAction(text, listener ?: View.OnClickListener { })
    fun setNegativeButton(text: String, listener: View.OnClickListener?) = setNegativeAction(text, listener ?: View.OnClickListener { })
    fun setPrimaryButton(text: Int, listener: View.OnClickListener?) = setPositiveButton(context.getString(text), listener)
    fun setPrimaryButtonText(text: String, listener: View.OnClickListener?) = setPositiveButton(text, listener)
    fun setCloseVisible(closeable: Boolean) = setDismissible(closeable)
    fun setNeutralButton(text: String, listener: View.OnClickListener?) = setNegativeButton(text, listener)
    fun setSecondaryButton(text: Int, listener: View.OnClickListener?) = setNegativeButton(text, listener)
    fun setSecondaryButtonText(text: String, listener: View.OnClickListener?) = setNegativeButton(text, listener)
    fun setHeaderText(title: String) = setTitleText(title)
    /** Marks the dialog as an alert with its icon. */
    fun setShowIcon(show: Boolean) = titleView.setCompoundDrawablesWithIntrinsicBounds(if (show) android.R.drawable.ic_dialog_alert else 0, 0, 0, 0)
    fun setHeading(title: String) = setTitleText(title)
    fun setMessageRes(message: Int) = setMessage(message)
    fun setPositiveButtonRes(text: Int, listener: View.OnClickListener) = setPositiveButton(text, listener)
    fun setNegativeButtonRes(text: Int, listener: View.OnClickListener) = setNegativeButton(text, listener)
    /** A button that only closes the dialog. */
    fun setPositiveLabel(text: Int) = setPositiveButton(context.getString(text), null)
    fun setNegativeLabel(text: Int) = setNegativeButton(context.getString(text), null)

    private fun setButton(button: Button, text: String, listener: View.OnClickListener) {
        button.text = text
        button.visibility = View.VISIBLE
        button.setOnClickListener { dismiss(); listener.onClick(it) }
    }
}
