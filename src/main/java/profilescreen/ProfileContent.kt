package profilescreen

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.zalrozo.profile.ui.activity.ProfileViewModel
import tracking.ActivityTrackerFactory

/**
 * The profile activity's content. The profile's screens stand nowhere, so this shows the
 * activity's title only.
 */
@Composable
fun ProfileContent(
    activity: ComponentActivity,
    tracker: ActivityTrackerFactory.ActivityTracker,
    viewModel: ProfileViewModel,
    drawer: () -> Unit,
) {
    Text(activity.title?.toString().orEmpty())
}
