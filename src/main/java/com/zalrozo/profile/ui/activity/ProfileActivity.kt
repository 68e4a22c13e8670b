/*
 * Shows the profile screen. After the base onCreate runs, it sets a Compose tree that renders
 * ProfileContent with this activity, a tracker built for this activity class, the activity-scoped
 * view model and an empty drawer.
 */
package com.zalrozo.profile.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import profilescreen.ProfileContent
import secrets.AppSecrets
import tracking.ActivityTrackerFactory

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity(
) {
    private val profileViewModel: ProfileViewModel by viewModels()

    @Inject
    lateinit var appFeatureUsage: ActivityTrackerFactory

    @Inject
    lateinit var appSecrets: AppSecrets
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected lateinit fields are read only after super.onCreate, where Hilt injects
        // them; reading them earlier would throw.
        super.onCreate(savedInstanceState)
        setContent {
            ProfileContent(this,appFeatureUsage.activity(this,ProfileActivity::class.java),profileViewModel,drawer = {})
        }

    }
}
