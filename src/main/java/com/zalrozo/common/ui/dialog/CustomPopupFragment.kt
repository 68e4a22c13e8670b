/*
 * Shows a non-cancelable popup with an image, a title, a description and a styled action button,
 * plus an optional close icon and negative button. All content and callbacks arrive as constructor
 * arguments and are applied to the bound layout in onViewCreated. resolveButtonStyle turns a
 * ButtonStyle into a text color resource and a rounded background drawable. The action button uses
 * the chosen style, while the negative button always uses WHITE. Clicks go through
 * setSafeClickListener to the supplied lambdas, which do nothing by default.
 */
package com.zalrozo.common.ui.dialog

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import click.setSafeClickListener
import com.brabedor.datatransferapp.filesharing.R
import android.util.TypedValue
import databinding.FragmentCustomPopupBinding
import image.loadImage
import shapes.createRoundedDrawable

@Deprecated(
    level = DeprecationLevel.WARNING,
    message = "use CustomPopupFragment",
    replaceWith = ReplaceWith(
        expression = "com.zalrozo.common.ui.getCustomPopupFragment"
    )
)
class CustomPopupFragment(
    val imageResId: Int = R.drawable.ic_check_with_circle,
    val titleResId: Int = R.string.lb_success,
    val buttonTextResId: Int = R.string.common_continue,
    val style: ButtonStyle = ButtonStyle.WHITE,
    val dialogDescription: String = "",
    val onActionBtnClick: () -> Unit = {},
    val onNegativeBtnClick: () -> Unit = {},
    val onCrossBtnClick: () -> Unit = {},
    private val showCrossButton: Boolean = false,
    private val showNegativeButton: Boolean = false,
) : DialogFragment(R.layout.fragment_custom_popup) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Removes the dialog's title bar before super inflates the layout given to the
        // DialogFragment constructor.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches do not dismiss the popup, so closing depends on what
        // the supplied click callbacks do.
        isCancelable = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentCustomPopupBinding.bind(view)
        loadImage(binding.mainImage, imageResId)
        binding.tvTitle.text = getString(titleResId)
        binding.tvDescription.text = dialogDescription

        val (textColorResId, background) = resolveButtonStyle(style)
        binding.actionButton.apply {
            text = getString(buttonTextResId)
            setTextColor(ContextCompat.getColor(context, textColorResId))
            setBackground(background)
            setSafeClickListener(this) { onActionBtnClick() }
        }
        // The close icon and the negative button keep whatever visibility the layout gives them
        // unless their flag is true.
        if (showCrossButton) {
            binding.crossImage.apply {
                visibility = View.VISIBLE
                setSafeClickListener(this) { onCrossBtnClick() }
            }
        }
        if (showNegativeButton) {
            val (textColorResId, background) = resolveButtonStyle(ButtonStyle.WHITE)
            binding.negativeButton.apply {
                setTextColor(ContextCompat.getColor(context, textColorResId))
                setBackground(background)
                visibility = View.VISIBLE
                setSafeClickListener(this) { onNegativeBtnClick() }
            }
        }
    }

    private fun resolveButtonStyle(style: ButtonStyle): Pair<Int, Drawable> {
        // WHITE gives blue text, while BLUE and RED give white text, matching the backgrounds
        // below: a white fill with a blue outline versus a solid blue or light red fill.
        val textColorResId = R.color.color_white.takeUnless { style == ButtonStyle.WHITE }
            ?: R.color.color_blue
        val background = when (style) {
            ButtonStyle.BLUE -> createRoundedDrawable(
                requireContext(),
                requireContext().getResources().getDimension(R.dimen.dp_16),
                null,
                R.color.color_blue
            )
            ButtonStyle.RED -> createRoundedDrawable(
                requireContext(),
                requireContext().getResources().getDimension(R.dimen.dp_16),
                null,
                R.color.color_red_light
            )
            ButtonStyle.WHITE -> {
                val context = requireContext()
                // Converts 1dp to pixels for the outline width, and toInt truncates the result: at
                // a density of 2.75 this gives 2.75, stored as 2 px.
                val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics).toInt()
                val cornerRadius = requireContext().getResources().getDimension(R.dimen.dp_16)
                val color = R.color.color_blue

                val background = GradientDrawable()
                background.setColor(ContextCompat.getColor(context, R.color.color_white))
                background.setCornerRadius(cornerRadius)
                background.setStroke(strokeWidth, ContextCompat.getColor(context, color))
                background
            }
        }
        return Pair(textColorResId, background)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Applies the DialogStyle theme to the dialog that DialogFragment creates.
    override fun getTheme(): Int = R.style.DialogStyle

    enum class ButtonStyle {
        WHITE,
        BLUE,
        RED
    }
}
