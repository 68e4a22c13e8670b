/*
 * Full-screen-style progress dialog with no title. onCreateView runs on every view creation and
 * sets isCancelable to false each time, so back presses and outside touches never dismiss it; only
 * code can.
 */
package com.zalrozo.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.brabedor.datatransferapp.filesharing.R

class ProgressDialogFragment : DialogFragment(R.layout.fragment_progress_dialog) {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        isCancelable = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getTheme(): Int = R.style.ProgressDialogStyle
}
