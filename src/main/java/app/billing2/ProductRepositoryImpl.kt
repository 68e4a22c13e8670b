package app.billing2

/** A repository of store products and purchases; PurchaseRepository is the Play Billing one. */
interface ProductRepositoryImpl
