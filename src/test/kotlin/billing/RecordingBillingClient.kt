package billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * The real Play Billing client, with every request the app makes written down on the way in
 * (name of the call), and Play's answers (the real client's, with no store here) handed back.
 */
class RecordingBillingClient(private val real: BillingClient) : BillingClient() {
    val calls = mutableListOf<String>()
    val answers = mutableListOf<Pair<String, Int>>()

    override fun getConnectionState(): Int = real.connectionState
    override fun isFeatureSupported(feature: String): BillingResult = real.isFeatureSupported(feature)

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        calls += "launchBillingFlow"
        return real.launchBillingFlow(activity, params).also { answers += "launchBillingFlow" to it.responseCode }
    }

    override fun showAlternativeBillingOnlyInformationDialog(
        activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener,
    ): BillingResult = real.showAlternativeBillingOnlyInformationDialog(activity, listener)

    override fun showExternalOfferInformationDialog(
        activity: Activity, listener: ExternalOfferInformationDialogListener,
    ): BillingResult = real.showExternalOfferInformationDialog(activity, listener)

    override fun showInAppMessages(
        activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener,
    ): BillingResult = real.showInAppMessages(activity, params, listener)

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        calls += "acknowledgePurchase"
        real.acknowledgePurchase(params, listener)
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        calls += "consumeAsync"
        real.consumeAsync(params, listener)
    }

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        real.createAlternativeBillingOnlyReportingDetailsAsync(listener)

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
        real.createExternalOfferReportingDetailsAsync(listener)

    override fun endConnection() = real.endConnection()

    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        real.getBillingConfigAsync(params, listener)

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        real.isAlternativeBillingOnlyAvailableAsync(listener)

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
        real.isExternalOfferAvailableAsync(listener)

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        calls += "queryProductDetailsAsync"
        real.queryProductDetailsAsync(params) { result, details ->
            answers += "queryProductDetailsAsync" to result.responseCode
            listener.onProductDetailsResponse(result, details)
        }
    }

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        real.queryPurchaseHistoryAsync(params, listener)

    @Deprecated("as in BillingClient")
    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
        real.queryPurchaseHistoryAsync(skuType, listener)

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        calls += "queryPurchasesAsync"
        real.queryPurchasesAsync(params) { result, purchases ->
            answers += "queryPurchasesAsync" to result.responseCode
            listener.onQueryPurchasesResponse(result, purchases)
        }
    }

    @Deprecated("as in BillingClient")
    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        calls += "queryPurchasesAsync"
        real.queryPurchasesAsync(skuType, listener)
    }

    @Deprecated("as in BillingClient")
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        real.querySkuDetailsAsync(params, listener)

    override fun startConnection(listener: BillingClientStateListener) {
        calls += "startConnection"
        real.startConnection(listener)
    }

    override fun isReady(): Boolean = real.isReady
}
