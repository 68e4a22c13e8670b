package com.zenvira.smartio.activities

/** The cloud subscription's upgrade screen (the first commit holds only its caller, which opens it when a backup needs a larger plan). */
class CloudSubscriptionUpgarde : BaseActivity()
