/*
 * Exposes the app configuration's lockPortrait flag to the tutorial screen, read lazily once and
 * kept for the view model's lifetime.
 */
package com.zalrozo.beam.dashboard.activities.tutorial

import androidx.lifecycle.ViewModel
import app.core.model.AppConfig
import app.json.SupportHolder

class TutorialViewModel(
    internal val applicationConfiguration: AppConfig,
    private val stringResource: SupportHolder,
) : ViewModel() {

    val lockPortrait: Boolean by lazy {
        applicationConfiguration.lockPortrait
    }

}
