package com.zalrozo.beam.contactscleaner.ui.manual_cleanup.result

import androidx.annotation.LayoutRes
import com.zalrozo.beam.contactscleaner.ui.base.BaseDialogFragment

/**
 * The manual cleanup's result dialog's base (BaseDialogFragment's other form): Continue asks the
 * screen to finish (onFinishRequested); back leaves the dialog as it is.
 */
abstract class BaseResultFragment(@LayoutRes contentLayoutId: Int) : BaseDialogFragment(contentLayoutId) {

    abstract fun onFinishRequested()

    override fun onBackPressed() = Unit

    override fun onContinueClicked() = onFinishRequested()

    /** The dialog is going away: its progress dialog with it. */
    fun dismissInternal() = onDialogDismissed()
}
