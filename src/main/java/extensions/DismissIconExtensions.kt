package extensions

import android.view.View
import android.widget.ImageView

fun bindDismissIcon(button: ImageView, buttonImage: Int?, onClickListener: (View) -> Unit) {
    if (buttonImage == null) {
        button.visibility = View.GONE
    } else {
        button.visibility = View.VISIBLE
        button.setImageResource(buttonImage)
        button.setOnClickListener(onClickListener)
    }
}
