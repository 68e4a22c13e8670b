/*
 * Supplies a fixed initial state, RateUsState(0, 5), which is created once and returned by every
 * initialize call.
 */
package com.zalrozo.beam.clone.presentation.rate_us

import base.BaseViewModel
import rating.RateUsState
import resources.StringResource

class RateUsVM(
    private val appStoreLinkProvider: StringResource,
) : BaseViewModel<RateUsState, Any>() {

	private val _ratingState = RateUsState(0, 5)

	override fun initialize(): RateUsState = _ratingState

}
