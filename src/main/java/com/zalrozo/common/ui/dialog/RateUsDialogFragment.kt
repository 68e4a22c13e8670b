/*
 * Rating popup driven by a DialogConfiguration stored under "rate_dialog_data_key". onViewCreated
 * makes it non-cancelable, clears the window background and binds the configuration. The rating
 * bar reports changes to RateUsRatingListener, which gets this fragment and the model; the cross
 * icon only dismisses.
 */
package com.zalrozo.common.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.zalrozo.common.ui.dialog.model.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R
import com.brabedor.datatransferapp.filesharing.databinding.FragmentRateUsDialogBinding
import app.dialog3.RateUsRatingListener
import extensions.bindDismissIcon

class RateUsDialogFragment : DialogFragment(R.layout.fragment_rate_us_dialog) {

    private var binding: FragmentRateUsDialogBinding? = null

    override fun onDestroyView() {
        // The binding is cleared before super so no view reference outlives the view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        // A color of 0 is fully transparent, so only the layout's own shape shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding = FragmentRateUsDialogBinding.bind(view)
        arguments?.let { args ->
            val model = if (Build.VERSION.SDK_INT > 33) {
                args.getParcelable("rate_dialog_data_key", DialogConfiguration::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("rate_dialog_data_key") as? DialogConfiguration
            }
            model?.let(::bindDataModel)
        }
    }

    private fun bindDataModel(model: DialogConfiguration) = binding!!.apply {
        // Rating
        dialogRating.setOnRatingBarChangeListener(RateUsRatingListener(this@RateUsDialogFragment, model))

        // Dismiss Icon
        bindDismissIcon(
            button = crossBtn,
            buttonImage = model.dismissIcon,
            onClickListener = { dialog?.dismiss() }
        )

        // Description
        model.description?.let {
            // A null description keeps the layout's text, while the title is always overwritten.
            dialogDescriptionTv.text = it
        }

        // Title
        dialogTitleTv.text = model.title
    }

    override fun getTheme(): Int = R.style.DialogStyle
}
