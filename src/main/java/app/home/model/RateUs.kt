/*
 * Holds a title and a drawable resource id for IconTitleItem, defaulting to ic_settings_rate_us.
 */
package app.home.model

import com.brabedor.datatransferapp.filesharing.R

data class RateUs(
    override val title: String,
    override val icon: Int = R.drawable.ic_settings_rate_us,
) : IconTitleItem
