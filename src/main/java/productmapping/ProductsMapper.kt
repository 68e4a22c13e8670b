package productmapping

import app.action.Product
import app.billing.SubscriptionProduct

/** Turns the store's subscription products into the plans the paywall offers. */
interface ProductsMapper {
    fun mapProducts(list: List<Product>): List<SubscriptionProduct>
}
