/*
 * Maps a numeric kind to the main screen's click actions: the ad-then-cleanup flow, backup and
 * restore, one of four cleanup screens, or hiding the no-contacts dialog. Kinds 2 to 5 share a
 * gate on fragment.selectedIndex, which MainFlowCollector fills with the contacts count. With no
 * contacts, those kinds show the dialog instead of navigating. Each navigation is preceded by an
 * analytics event logged through MainViewModel.logEvent.
 */
package app.mainfragment

import androidx.navigation.fragment.findNavController
import app.navigation.MediaFragmentCapitalizationMapper
import com.zalrozo.beam.contactscleaner.ui.main.MainFragment
import com.zalrozo.beam.contactscleaner.ui.main.MainViewModel
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R

/**
 * kind is fixed per instance; MainScreenLambda passes 0 for the home content and 7 for the
 * dialog's dismiss callback.
 */
class MainActionLambda(private val fragment: MainFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when {
            kind == 0 -> MainFragment.showAdThenCleanup(fragment)
            kind == 1 -> {
                MainViewModel.logEvent(fragment.mainViewModel, "backup_and_restore_selected")
                val motionDirections = NavigationMediaActionMapper.toNavDirections(CCFeatures.BACKUP_AND_RESTORE)
                fragment.findNavController().navigate(motionDirections)
            }
            kind == 2 -> {
                // Example: a contacts count of 0 leaves selectedIndex at 0, so this takes the else
                // branch and the contacts_not_found dialog appears instead of the duplicate
                // screen.
                if(fragment.selectedIndex > 0) {
                    MainViewModel.logEvent(fragment.mainViewModel, "remove_full_duplicate_selected")
                    val motionDirections = NavigationMediaActionMapper.toNavDirections(CCFeatures.DUPLICATE_CONTACT_SCREEN)
                    fragment.findNavController().navigate(motionDirections)
                }
                else{       MainFragment.setDialogVisible(fragment, true)    }
            }
            kind == 3 -> { if(fragment.selectedIndex > 0) {
                        MainViewModel.logEvent(fragment.mainViewModel, "remove_incomplete_contacts_selected")
                        MediaFragmentCapitalizationMapper.navigate(R.id.action_mainFragment_to_selectOptionRemoveIncompleteFragment, fragment)}
                else{       MainFragment.setDialogVisible(fragment, true)    } }
            kind == 4 -> { if(fragment.selectedIndex > 0) {
                MainViewModel.logEvent(fragment.mainViewModel, "manual_cleanup_selected")
                MediaFragmentCapitalizationMapper.navigate(R.id.action_mainFragment_to_selectionElvaTiaFragment, fragment)}
                else{       MainFragment.setDialogVisible(fragment, true)    }
            }
            kind == 5 -> { if(fragment.selectedIndex > 0) {
                MainViewModel.logEvent(fragment.mainViewModel, "merge_contacts_selected")
                MediaFragmentCapitalizationMapper.navigate(R.id.action_mainFragment_to_selectionOptionVelriTiaFragment, fragment)}
            else{       MainFragment.setDialogVisible(fragment, true)    } }
            else -> { MainFragment.setDialogVisible(fragment, false) }
        }
    }
}
