/*
 * Deprecated popup dialog that removes the window title and turns off cancellation before handing
 * view creation to DialogFragment's default onCreateView. Once a view exists, onViewCreated binds
 * it with PopupDialogBinding and sets the icon, title and description views. A when over
 * PopupColor follows, and none of its branches does anything.
 */
package com.zalrozo.common.ui.popup_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import aq.ViewVisibility
import com.brabedor.datatransferapp.filesharing.R
import tb.PopupDialogBinding

@Deprecated(
    "will remove it in coming versions",
    ReplaceWith("com.zalrozo.common.ui.dialog.CustomPopupFragment")
)
class CustomPopupFragment : DialogFragment() {

    override fun getTheme(): Int {
        return R.style.DialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Remove the dialog title
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The ?. call skips this when no dialog exists yet, leaving the popup cancelable in that
        // case.
        dialog?.setCancelable(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = PopupDialogBinding.bind(view)
        with(binding) {
            ViewVisibility.onVisible(dialogIconIv, 0)
            title.text = getString(0)
            description.text = null
        }
        // The colour is never set, so only the null branch applies
        val popupColor: PopupColor? = null
        // The when covers null and all three enum values, so adding a PopupColor constant requires
        // a new branch here.
        when (popupColor) {
            null -> Unit
            PopupColor.WHITE -> Unit
            PopupColor.BLUE -> Unit
            PopupColor.RED -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    enum class PopupColor {
        WHITE, BLUE, RED
    }

}
