/*
 * Holds a title and a drawable resource id for IconTitleItem, defaulting to
 * ic_settings_quick_action.
 */
package app.home.model

import com.brabedor.datatransferapp.filesharing.R

data class QuickAction(
    override val title: String,
    override val icon: Int = R.drawable.ic_settings_quick_action,
) : IconTitleItem
