/*
 * Turns store products into SubscriptionProduct entries in three passes. First it computes one
 * savings percentage, stored only under YEARLY. Then each product gets its priciest plan as the
 * base plan and a zero-priced other plan, if any, as the trial plan. Last, the first YEARLY entry
 * is moved to the front. Every product needs at least one plan, because maxBy and last throw on an
 * empty list.
 */
package app.billing.mapping

import app.action.Product
import app.action.SubscriptionType
import app.billing.Plan
import app.billing.Price
import app.billing.SubscriptionProduct
import productmapping.ProductsMapper

class SubscriptionProductsMapper : ProductsMapper {

    override fun mapProducts(list: List<Product>): List<SubscriptionProduct> {
        val yearlyMonthly = SubscriptionType.YEARLY

        // 1) Compute % savings for monthly and weekly vs. yearly
        val savings = buildMap<SubscriptionType, Int?> {
            val yearlyProduct = list.firstOrNull { it.type == yearlyMonthly }
            if (yearlyProduct != null) {
                // Plans are compared by raw amount, before the division by 1,000,000 in step 2, so
                // all savings math runs on unscaled values.
                val bestYearly = yearlyProduct.plans.maxBy { it.price.amount }
                var maxPercent = -1

                for (product in list) {
                    if (product.type == yearlyProduct.type) continue
                    val periodsPerYear = when (product.type) {
                        SubscriptionType.MONTHLY -> 12
                        SubscriptionType.WEEKLY -> 52
                        SubscriptionType.YEARLY -> continue
                        else -> continue
                    }
                    val bestPlan = product.plans.maxBy { it.price.amount }
                    val annualized = bestPlan.price.amount * periodsPerYear
                    // Example: a monthly 9,990,000 times 12 is 119,880,000 against a yearly
                    // 59,990,000, so (59,890,000 × 100 / 119,880,000) truncates to 49. A product
                    // that costs less per year than the yearly plan scores -1.
                    val percentValue = if (annualized >= bestYearly.price.amount) {
                        ((annualized - bestYearly.price.amount) * 100 / annualized).toInt()
                    } else null
                    val pct = percentValue ?: -1
                    if (pct > maxPercent) maxPercent = pct
                }

                // Only the highest percentage is kept, and only under YEARLY, so MONTHLY and
                // WEEKLY entries get a null discount. A best score of zero or below also gives
                // null.
                put(yearlyMonthly, if (maxPercent > 0) maxPercent else null)
            }
        }

        // 2) Convert each product into SubscriptionProduct
        val mapped = list.map { product ->
            val sortedPlans = product.plans.sortedBy { it.price.amount }
            val basePlan = sortedPlans.last().let { plan ->
                Plan(
                    token = plan.token,
                    price = Price(
                        currencyCode = plan.price.currencyCode,
                        formattedPrice = plan.price.formattedPrice,
                        amount = plan.price.amount / 1_000_000f
                    )
                )
            }
            // Every plan that shares the base plan's token is dropped, not just one, and the
            // remaining plans stay in ascending price order.
            val restPlans = sortedPlans
                .filter { it.token != basePlan.token }
                .map { plan ->
                    Plan(
                        token = plan.token,
                        price = Price(
                            currencyCode = plan.price.currencyCode,
                            formattedPrice = plan.price.formattedPrice,
                            amount = plan.price.amount / 1_000_000f
                        )
                    )
                }
            // Tests the divided amount for exactly zero. When no plan matches, trialPlan is null.
            val firstRestPlan = restPlans.firstOrNull { it.price.amount == 0f }

            SubscriptionProduct(
                id = product.id,
                autoRenewable = product.autoRenewable,
                type = product.type,
                discount = savings[product.type],
                basePlan = basePlan,
                trialPlan = firstRestPlan
            )
        }.toMutableList()

        // 3) Move YEARLY item to the front (if present)
        val yearlyIndex = mapped.indexOfFirst { it.type == yearlyMonthly }
        // indexOfFirst gives -1 when there is no YEARLY entry, so the range check skips the move.
        // All other entries keep their order.
        if (yearlyIndex in mapped.indices) {
            val moved = mapped.removeAt(yearlyIndex)
            mapped.add(0, moved)
        }

        return mapped
    }
}
