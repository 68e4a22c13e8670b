package validation

import javax.inject.Inject

/**
 * Injected into the feedback screen's view model, which checks the address itself
 * (FeedbackViewModel.isValidFeedback); the new folder dialog checks a name with [isValid].
 */
class EmailValidator @Inject constructor() {
    fun isValid(input: String, type: Hg.ValidationType): Boolean = type.pattern.matches(input)
}
