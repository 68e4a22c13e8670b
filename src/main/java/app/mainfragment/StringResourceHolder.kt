/*
 * Exposes a StringProvider as a MainFeatureItemsProvider, which MenuItemsLoader casts in order to
 * read localized strings.
 */
package app.mainfragment

import resources.StringProvider

class StringResourceHolder(val stringResource: StringProvider) : MainFeatureItemsProvider
