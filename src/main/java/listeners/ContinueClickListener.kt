package listeners

import android.view.View
import com.zalrozo.beam.contactscleaner.ui.manual_cleanup.result.BaseResultFragment
import databinding.ResultBinding

/** The result dialog's Continue: asks the dialog to finish. */
class ContinueClickListener(
    @Suppress("UNUSED_PARAMETER") binding: ResultBinding,
    private val fragment: BaseResultFragment,
) : (View) -> Unit {
    override fun invoke(view: View) = fragment.onContinueClicked()
}
