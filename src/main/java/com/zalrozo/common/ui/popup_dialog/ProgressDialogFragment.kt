/*
 * Deprecated progress dialog built from R.layout.fragment_progress_dialog with the
 * ProgressDialogStyle theme. Before DialogFragment's own onCreateView runs, it requests a
 * title-less window and turns off cancellation on the dialog, if one exists.
 */
package com.zalrozo.common.ui.popup_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.brabedor.datatransferapp.filesharing.R

@Deprecated(
    "will remove it in coming versions",
    ReplaceWith("com.zalrozo.common.ui.dialog.ProgressDialogFragment")
)
class ProgressDialogFragment : DialogFragment(R.layout.fragment_progress_dialog) {

    override fun getTheme(): Int {
        return R.style.ProgressDialogStyle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Remove the dialog title
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        // A window feature must be requested before content is set on the window, which is why
        // both calls come before the view is created.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
