package com.zalrozo.beam.dashboard.activities.tutorial

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.dashboard.activities.home.HomeActivity

/**
 * The tutorial's screen; skipping it opens the home screen and closes the tutorial, so it leaves
 * the back stack.
 */
@Composable
fun TutorialContainer(activity: TutorialActivity) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(com.ironsource.sdk.mediation.R.string.app_name))
        TextButton(onClick = {
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            activity.finish()
        }) {
            Text(stringResource(R.string.tutorial_skip))
        }
    }
}
