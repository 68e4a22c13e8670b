package items

import app.json.SupportHolder

/** The strings that the module selection's items are built from. */
class ItemsProvider(val stringResource: SupportHolder)
