/*
 * Runs DeleteBackupTask for the selected file on the IO dispatcher, then stores a backup-list
 * reload as pendingAction and sets the interstitial ad state according to whether an ad is ready.
 */
package app.ui.restore

import ad.AdModule
import ad.AdType
import app.ads.LoadState
import app.backup2.DeleteBackupTask
import app.media.ui.MediaStateReducer
import com.zalrozo.beam.contactscleaner.ui.backuprestore.restore.ShowBackupListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowBackupListViewModel.restoreBackupCoroutine() {
    updateUiState(MediaStateReducer.ALBUM_UPDATE_C)
    // The name is read once, before the IO work, so a later selection does not change which file
    // the task receives.
    val fileName = _selectedFileName
    withContext(
        Dispatchers.IO,
        DeleteBackupTask(appContactsLibrary.backupAndRestore, fileName),
    )
    pendingAction = ViewModelActionLambda(this, 0)
    adRepository.countInterstitialEvent(AdModule.CONTACTS)
    if (adRepository.isAdReady(AdModule.CONTACTS, AdType.INTERSTITIAL)) {
        updateAdLoadState(LoadState.LOAD)
    } else {
        resetAdState()
    }
}
