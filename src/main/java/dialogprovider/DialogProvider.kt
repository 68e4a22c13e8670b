package dialogprovider

import app.json.SupportHolder

/** The dialogs of the backup module's screens; callers build theirs from stringResource. */
class DialogProvider(val stringResource: SupportHolder)
