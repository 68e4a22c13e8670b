package i2

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** The older version's message dialog: a title, a message and one button. */
class MessageDialog(context: Context) : Dialog(context) {

    private val titleView = TextView(context)
    private val messageView = TextView(context)
    private val positiveButton = Button(context)

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(titleView)
            addView(messageView)
            addView(positiveButton)
        })
        positiveButton.visibility = View.GONE
    }

    fun setDismissible(dismissible: Boolean) {
        setCancelable(dismissible)
        setCanceledOnTouchOutside(dismissible)
    }

    fun setTitleText(title: String) { titleView.text = title }
    fun setMessage(message: String) { messageView.text = message }

    fun setPositiveButton(text: Int, listener: View.OnClickListener) {
        positiveButton.setText(text)
        positiveButton.visibility = View.VISIBLE
        positiveButton.setOnClickListener { dismiss(); listener.onClick(it) }
    }
}
