package app.billing2

import com.android.billingclient.api.Purchase

/** Leaves out every purchase that holds one of [productIds] (e.g. the one-time in-app products). */
fun MutableList<Purchase>.filterOutPurchasesByProducts(productIds: List<String>): MutableList<Purchase> =
    filterNot { purchase -> purchase.products.any { it in productIds } }.toMutableList()
