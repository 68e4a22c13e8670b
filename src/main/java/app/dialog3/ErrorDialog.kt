/*
 * Shows a non-cancelable error dialog with a warning image, a "something went wrong" title and one
 * OK button that dismisses it. onCreate inflates the layout by hand, looks up the three required
 * views and builds ErrorDialogBinding from them. initializeUI reads the lateinit binding, so it
 * must run only after onCreate has assigned it.
 */
package app.dialog3

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.databinding.ErrorDialogBinding
import app.ui.helpers.UiHelpers
import com.brabedor.datatransferapp.filesharing.R

class ErrorDialog(activity: Activity) : Dialog(activity, R.style.DialogStyle) {
    private lateinit var binding: ErrorDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView; Android throws if this call
        // comes after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = LayoutInflater.from(context).inflate(R.layout.error_dialog, null)
        setContentView(view)
        // Each lookup fails at once with the missing view's resource name instead of failing later
        // on a null reference.
        val title: TextView = view.findViewById<TextView?>(R.id.lbl_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lbl_title))
        val mainImage: AppCompatImageView = view.findViewById<AppCompatImageView?>(R.id.main_image)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.main_image))
        val positiveButton: AppCompatButton = view.findViewById<AppCompatButton?>(R.id.positive_button)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.positive_button))
        // The layout root must be a CardView, or this cast throws ClassCastException.
        binding = ErrorDialogBinding(
            view as CardView,
            title,
            mainImage,
            positiveButton
        )

        // With cancel disabled, the back key and outside touches do not close the dialog, so the
        // button's dismiss is the way out.
        setCancelable(false)

        initializeUI()
    }

    private fun initializeUI() {
        val imageRes: Int? = R.drawable.ic_warning_red
        binding.mainImage.let { image ->
            imageRes?.also {
                image.setImageDrawable(ContextCompat.getDrawable(image.context, it))
            }
            image.visibility = if (imageRes == null) View.GONE else View.VISIBLE
        }

        binding.title.apply {
            text = context.getText(R.string.something_went_wrong)
        }

        binding.positiveButton.apply {
            // The OK label is taken from another library's R class, not this app's resources.
            val text = context.getText(com.ironsource.sdk.mediation.R.string.ok).toString()
            val radius = context.resources.getDimension(R.dimen.dp_16)
            // Passes the label, a white color resource, a rounded blue drawable built from the
            // dp_16 radius, and a lambda that dismisses the dialog.
            UiHelpers.bindButton(this, text, R.color.color_white,
                UiHelpers.createRoundedDrawable(context, radius, null, R.color.color_blue),
                { dismiss() })
        }
    }
}
