/*
 * Shows a configurable popup. newInstance packs a DialogConfiguration and a cancel flag into the
 * arguments. onCreateView removes the title bar and applies the flag, and onViewCreated reads the
 * configuration back to bind image, texts, dismiss icon and two buttons. The primary button is
 * styled from the configuration while the secondary is always WHITE. Every click only dismisses
 * the dialog. The binding exists only between onViewCreated and onDestroyView.
 */
package com.zalrozo.common.ui.dialog

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.zalrozo.common.ui.dialog.model.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R
import com.brabedor.datatransferapp.filesharing.databinding.FragmentCustomPopupBinding
import extensions.bindDismissIcon
import helpers.bindButton
import helpers.createRoundedDrawable
import app.ui.helpers.UiHelpers.dpToPx
import app.lookup.DialogStyle

class CustomDialogFragment : DialogFragment(R.layout.fragment_custom_popup) {

    /**
     * Null outside the view's lifetime; cleared in onDestroyView so the fragment does not hold
     * destroyed views.
     */
    private var binding: FragmentCustomPopupBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before super inflates the layout, because window features must be requested before
        // content is added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Without arguments the dialog is cancelable.
        val isCancelable =
            arguments?.getBoolean("custom_dialog_cancelable_key") ?: true
        dialog?.setCancelable(isCancelable)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getTheme(): Int = R.style.DialogStyle

    companion object {
        /** The dialog for [configuration], which the user may cancel if [cancelable]. */
        fun newInstance(configuration: DialogConfiguration, cancelable: Boolean) = CustomDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("custom_dialog_data_key", configuration)
                putBoolean("custom_dialog_cancelable_key", cancelable)
            }
            // Set on the fragment as well as stored in the arguments, so both paths agree.
            isCancelable = cancelable
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCustomPopupBinding.bind(view)
        arguments?.let { args ->
            val model = if (Build.VERSION.SDK_INT > 33) {
                args.getParcelable("custom_dialog_data_key", DialogConfiguration::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("custom_dialog_data_key") as? DialogConfiguration
            }
            // With a missing or wrong-typed configuration nothing is bound, and the views keep
            // their layout defaults.
            model?.let(::bindDataModel)
        }
    }

    /**
     * Called only from onViewCreated after binding is assigned, so the non-null assertion holds
     * there.
     */
    private fun bindDataModel(model: DialogConfiguration) = binding!!.apply {
        // Main Image
        model.mainImage?.let {
            mainImage.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        it
                    )
                )
            }
        }

        // Title, Description, and Cross Icon
        lblTitle.text = model.title
        lblDescription.text = model.description

        bindDismissIcon(
            button = crossImage,
            buttonImage = model.dismissIcon,
            onClickListener = { dialog?.dismiss() }
        )

        // Primary Button
        buildButtonStyle(model.style).let { (textColor, background) ->
            val actionName = (model.primaryAction as? DialogConfiguration.Action.ActionValue)?.name
            bindButton(positiveButton, actionName, textColor, background) { dialog?.dismiss() }
        }

        // Secondary Button
        buildButtonStyle(DialogStyle.WHITE).let { (textColor, background) ->
            val actionName =
                (model.secondaryAction as? DialogConfiguration.Action.ActionValue)?.name
            bindButton(negativeButton, actionName, textColor, background) { dialog?.dismiss() }
        }
    }

    /**
     * Returns a text color resource id and a background. RED and BLUE give white text on a filled
     * rounded shape, and WHITE gives blue text on a white shape with a blue outline.
     */
    private fun buildButtonStyle(style: DialogStyle): Pair<Int, Drawable?> = when (style) {
        DialogStyle.RED -> R.color.color_white to requireContext().createRoundedDrawable(
            resources.getDimension(R.dimen.dp_16),
            null,
            R.color.color_red_light
        )

        DialogStyle.BLUE -> R.color.color_white to requireContext().createRoundedDrawable(
            resources.getDimension(R.dimen.dp_16),
            null,
            R.color.color_blue
        )

        DialogStyle.WHITE -> R.color.color_blue to GradientDrawable().apply {
            val context = requireContext()
            // The outline is 1 dp converted to whole pixels, so the fraction is dropped.
            val strokeWidth = 1.dpToPx().toInt()
            val cornerRadius = resources.getDimension(R.dimen.dp_16)

            setColor(ContextCompat.getColor(context, R.color.color_white))
            setCornerRadius(cornerRadius)
            setStroke(strokeWidth, ContextCompat.getColor(context, R.color.color_blue))
        }
    }
}
