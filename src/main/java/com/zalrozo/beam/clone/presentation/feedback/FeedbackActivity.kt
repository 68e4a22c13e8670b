/*
 * Hosts the feedback screen: it sets the composable content and, for the activity's lifetime,
 * watches the view model's state and finishes the activity once closeScreen becomes true.
 */
package com.zalrozo.beam.clone.presentation.feedback

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class FeedbackActivity : Hilt_FeedbackActivity() {

    /**
     * Created lazily on first access and scoped to this activity.
     */
    private val viewModel: FeedbackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState = savedInstanceState)

        setContent {
            FeedbackScreen(viewModel = viewModel)
        }
        lifecycleScope.launch {
            // Collected in lifecycleScope, so it stops when the activity is destroyed; only
            // closeScreen is mapped, and a false value leaves the activity open.
            viewModel.uiState.map { it.closeScreen }.collect { close ->
                if (close) finish()
            }
        }

    }

}
