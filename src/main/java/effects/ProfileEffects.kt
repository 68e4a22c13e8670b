package effects

import account.ConsentRecord

/** The profile was stored; the flow goes on as [consentRecord] says. */
data class ProfileSaved(val consentRecord: ConsentRecord)

/** Go to [route]. */
data class NavigationEffect(val destination: Any)
