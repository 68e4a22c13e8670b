package kc

import android.view.View
import com.zalrozo.beam.contactscleaner.ui.customdialog.NoContactsFoundDialogFragment

/** The no-contacts dialog's go-back action when none is given: it does nothing. */
object NoOpClickAction : () -> Unit {
    override fun invoke() {}
}

/** The no-contacts dialog's back button: closes the dialog, then runs its go-back action. */
class GoBackClickListener(private val dialog: NoContactsFoundDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        dialog.onGoBackClick()
    }
}
