package app.feedback

import com.zalrozo.beam.dashboard.activities.feedback.FeedbackViewModel

/**
 * Text change callback of the feedback form.
 * The [mode] selects the field that is updated:
 *  - mode 0 → email
 *  - mode 1 → message
 */
class FeedbackTextChangeRef(
    val model: FeedbackViewModel,
    val mode: Int,
) : (CharSequence?) -> Unit {

    override fun invoke(p1: CharSequence?) {
        onTextChanged(p1)
    }

    fun onTextChanged(sequence: CharSequence?) {
        // A null sequence becomes an empty string, so the reducer always receives non-null text.
        val s = sequence?.toString() ?: ""
        model.updateState(UiStateUpdater(s, model, mode))
    }
}
