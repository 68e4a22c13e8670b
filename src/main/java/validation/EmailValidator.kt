package validation

import javax.inject.Inject

/**
 * Injected into the feedback screen's view model, which checks the address itself
 * (FeedbackViewModel.isValidFeedback).
 */
class EmailValidator @Inject constructor()
