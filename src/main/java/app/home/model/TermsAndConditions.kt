/*
 * Holds a title and a drawable resource id for IconTitleItem, defaulting to
 * ic_terms_and_conditions.
 */
package app.home.model

import com.brabedor.datatransferapp.filesharing.R

data class TermsAndConditions(
    override val title: String,
    override val icon: Int = R.drawable.ic_terms_and_conditions,
) : IconTitleItem
