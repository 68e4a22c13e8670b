/*
 * Shows a dialog with a new six-digit code and closes once the user types the same digits into the
 * pin field. The match is checked on the sixth digit or when verify is pressed. onViewCreated
 * builds the binding, generates the code and wires the listeners, and onDestroyView clears the
 * binding.
 */
package com.zalrozo.beam.contactscleaner.ui.verification_code

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.zalrozo.beam.contactscleaner.viewmodel.SelectionDataSharedViewModel
import com.brabedor.datatransferapp.filesharing.R
import com.chaos.view.PinView
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import databinding.VerificationCodeBinding
import kotlin.random.Random

@AndroidEntryPoint
class VerificationCodeFragment : DialogFragment(R.layout.fragment_verification_code){

    private val viewModel: VerificationCodeViewModel by viewModels()
    private val sharedViewModel: SelectionDataSharedViewModel by activityViewModels()
    private var binding: VerificationCodeBinding? = null

    /**
     * Holds the code the pin must match; onViewCreated replaces this initial value with a random
     * code each time the view is created.
     */
    var code = "135546"

    override fun getTheme(): Int = R.style.DialogStyle

    companion object{
        const val DEFAULT_STATE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A required child view that is missing fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws through missingView if its view is absent; protect_icon and textView4
        // are only checked, not kept.
        val btnVerify = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_verify)
            ?: missingView(R.id.btn_verify)
        val icClose = ViewBindings.findChildViewById<ImageView>(view, R.id.ic_close)
            ?: missingView(R.id.ic_close)
        val pinView = ViewBindings.findChildViewById<PinView>(view, R.id.pin_view)
            ?: missingView(R.id.pin_view)
        ViewBindings.findChildViewById<ImageView>(view, R.id.protect_icon)
            ?: missingView(R.id.protect_icon)
        val randomNumberTv = ViewBindings.findChildViewById<TextView>(view, R.id.random_number_tv)
            ?: missingView(R.id.random_number_tv)
        ViewBindings.findChildViewById<TextView>(view, R.id.textView4)
            ?: missingView(R.id.textView4)
        // The root must be a MaterialCardView or this cast throws ClassCastException.
        view as MaterialCardView
        binding = VerificationCodeBinding(btnVerify, icClose, pinView, randomNumberTv)

        val randomNumber = Random.nextInt(999999)

        // nextInt(999999) gives 0 to 999998, and %06d pads it to six digits, so 4217 becomes
        // "004217".
        code = "%06d".format(randomNumber)

        // Spaces the digits for display only, so "004217" shows as "0  0  4  2  1  7" while code
        // stays unspaced for matching.
        val formattedString = code.toList().joinToString("  ")
        binding!!.randomNumberTv.text = formattedString

       // Once six matching digits are typed, the pin field and the button are disabled before
       // dismissing, so no more input or click repeats the match.
       binding!!.pinView.doOnTextChanged { text, start, before, count ->
            if (text?.length == 6 && code == binding?.pinView?.text?.toString()){
                binding!!.pinView.isEnabled = false
                binding!!.btnVerify.isEnabled = false
                dismiss()
            }
        }

        binding!!.pinView.setOnFocusChangeListener { focusedView, hasFocus ->
            if (hasFocus) {
                val inputMethodManager =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        binding!!.btnVerify.setOnClickListener {
            // Same check as the text watcher; a partial or wrong entry leaves the dialog open with
            // no feedback.
            if (code == binding?.pinView?.text?.toString()){
                binding!!.pinView.isEnabled = false
                binding!!.btnVerify.isEnabled = false
                dismiss()
            }
        }

        binding!!.icClose.setOnClickListener {
            dismiss()
        }

    }



    override fun onDestroyView() {
        // Drops the binding so the destroyed views are not held while the fragment lives on.
        binding = null
        super.onDestroyView()
    }
}
