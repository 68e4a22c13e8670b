/*
 * Hosts the tutorial screen. On creation it reads the orientation flag from TutorialViewModel, may
 * request portrait, and then hands itself to the TutorialContainer composable as the whole window
 * content.
 */
package com.zalrozo.beam.dashboard.activities.tutorial

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.home.InjectableActivity

class TutorialActivity : InjectableActivity(3) {

    //region VIEW MODEL

    private val viewModel: TutorialViewModel by viewModels()
    //endregion

    //region LIFECYCLE METHODS
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is requested only when the configuration's lockPortrait flag is false.
        if (!viewModel.lockPortrait) requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContent {
           TutorialContainer(activity = this)
        }
    }
    //endregion

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
