package analyzing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.contactscleaner.ui.analyzing.AnalyzingFragment
import com.zalrozo.beam.contactscleaner.util.CCFeatures

/**
 * The contacts cleaner's analyzing screen: the progress of reading the contacts (the fragment's
 * progress, in percent), what is being looked for in them (the feature of the route) and a button
 * that leaves the screen.
 */
@Composable
fun AnalyzingScreen(fragment: AnalyzingFragment) {
    val progress = fragment.progress.intValue
    val descriptionResId = when (fragment.navArgs.feature) {
        CCFeatures.DUPLICATE_CONTACT_SCREEN -> R.string.lb_analyzing_description_duplicates
        CCFeatures.INCOMPLETE_CONTACT_SCREEN -> R.string.lb_analyzing_description_incomplete
        CCFeatures.MERGE_CONTACT_SCREEN -> R.string.lb_analyzing_description_merge
        CCFeatures.MANUAL_CONTACT_SCREEN -> R.string.lb_analyzing_description_manual_cleanup
        CCFeatures.BACKUP_AND_RESTORE, CCFeatures.RAW_CONTACTS_SCREEN -> R.string.lb_analyzing_description_backup_restore
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        Text(stringResource(R.string.lb_analyzing))
        LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
        Text("$progress%")
        Text(stringResource(descriptionResId))
        TextButton(onClick = AnalyzingNavigationCallback(fragment)) {
            Text(stringResource(android.R.string.cancel))
        }
    }
}
