/*
 * Records a first-time use of the contact cleaner module, then adds the cleaner's menu entries to
 * the view model's feature list. Entry titles come from the string provider held by the view
 * model's feature items provider.
 */
package app.mainfragment

import app.menu.items.BackupAndRestoreItem
import app.menu.items.DuplicatesItem
import app.menu.items.IncompleteItem
import app.menu.items.ElvaTiaItem
import app.menu.items.MergeItem
import app.ui.screens.ScreenComposables
import belnoza.FeatureModule
import com.zalrozo.beam.contactscleaner.ui.main.MainViewModel
import com.brabedor.datatransferapp.filesharing.R

class MenuItemsLoader(
    private val viewModel: MainViewModel,
) {

    public suspend fun load() {
        viewModel.appFeatureUsageChecker.checkFirstTimeUsage(FeatureModule.CONTACT_CLEANER, true)

        // Builds the cleaner menu entries from localized titles
        val holder = viewModel.mainFeatureItemsProvider as StringResourceHolder
        val list = ArrayList<MainFeatureItem>()
        val stringResource = holder.stringResource
        list.add(DuplicatesItem(stringResource.getString(R.string.common_remove_full_duplicates)))
        list.add(IncompleteItem(stringResource.getString(R.string.cc_remove_incomplete)))
        list.add(MergeItem(stringResource.getString(R.string.common_merge_contacts)))
        list.add(ElvaTiaItem(stringResource.getString(R.string.common_manual_cleanup)))
        list.add(BackupAndRestoreItem(stringResource.getString(R.string.back_up_restore)))

        // All five entries are added in one addAll call, in the order they were built above.
        this.viewModel.featureItems.addAll(list)
    }
}
