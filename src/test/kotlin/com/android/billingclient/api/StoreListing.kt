package com.android.billingclient.api

/**
 * A product as the Play Store lists it (its JSON), for tests: there is no store here to list one.
 * A listing is no purchase; nothing here can make a purchase.
 */
fun storeListing(json: String): ProductDetails = ProductDetails(json)
