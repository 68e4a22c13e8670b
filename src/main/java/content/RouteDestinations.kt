package content

import app.contract.DialogBuilder

/** This route, with its arguments filled in, as a destination to navigate to. */
fun String.toDestination(): DialogBuilder = navigation.CoroutineHelper.fromRoute(this)
