/*
 * Shows a non-cancelable dialog with an icon, title and description passed to the constructor,
 * plus a single back button. onViewCreated binds four views by hand and throws with the first
 * missing id. It then fills the views and attaches a GoBackClickListener that receives this
 * fragment.
 */
package com.zalrozo.beam.contactscleaner.ui.customdialog

import ac.NoContactsFoundDialogBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.brabedor.datatransferapp.filesharing.R
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import kc.GoBackClickListener
import kc.NoOpClickAction

/**
 * iconRes defaults to R.drawable.ic_warning_red and onGoBackClick to NoOpClickAction; title and
 * description are required.
 */
class NoContactsFoundDialogFragment(
    @DrawableRes private val iconRes: Int = R.drawable.ic_warning_red,
    private val title: String,
    private val description: String,
    val onGoBackClick: (() -> Unit) = NoOpClickAction
) : DialogFragment(R.layout.fragment_no_contacts_found_dialog) {

    private var binding: NoContactsFoundDialogBinding? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the layout views; the id of the first missing view is reported
        var missingId = R.id.back_btn
        val backButton = ViewBindings.findChildViewById<View>(view, R.id.back_btn) as AppCompatButton?
        if (backButton != null) {
            missingId = R.id.description_tv
            val descriptionView = ViewBindings.findChildViewById<View>(view, R.id.description_tv) as TextView?
            if (descriptionView != null) {
                missingId = R.id.dialog_icon
                val iconView = ViewBindings.findChildViewById<View>(view, R.id.dialog_icon) as ImageView?
                if (iconView != null) {
                    missingId = R.id.title_tv
                    val titleView = ViewBindings.findChildViewById<View>(view, R.id.title_tv) as TextView?
                    if (titleView != null) {
                        // Fails with ClassCastException when the layout root is not a
                        // MaterialCardView.
                        view as MaterialCardView
                        binding = NoContactsFoundDialogBinding(iconView, descriptionView, titleView, backButton)
                        // With this false, back presses and outside touches do not dismiss the
                        // dialog.
                        isCancelable = false
                        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        binding!!.apply {
                            titleTv.text = title
                            descriptionTv.text = description
                            // Loaded with a null theme, so theme attributes inside the drawable
                            // are not resolved against a theme.
                            dialogIcon.setImageDrawable(ResourcesCompat.getDrawable(dialogIcon.resources, iconRes, null))
                            backBtn.setOnClickListener(GoBackClickListener(this@NoContactsFoundDialogFragment))
                        }
                        return
                    }
                }
            }
        }
        // If back_btn, description_tv and dialog_icon exist but title_tv does not, missingId holds
        // title_tv and the message names it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getTheme(): Int {
        return com.brabedor.datatransferapp.filesharing.R.style.DialogStyle
    }

    override fun onDestroyView() {
        // Cleared because the views are destroyed while the fragment itself may remain.
        binding = null
        super.onDestroyView()
    }

}
