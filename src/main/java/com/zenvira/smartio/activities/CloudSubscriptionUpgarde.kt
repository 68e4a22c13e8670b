package com.zenvira.smartio.activities

/** The cloud subscription's upgrade screen, an empty one: its caller opens it when a backup needs a larger plan. */
class CloudSubscriptionUpgarde : BaseActivity()
