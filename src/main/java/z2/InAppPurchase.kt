package z2

import android.webkit.WebView
import com.zenvira.smartio.App
import com.zenvira.smartio.models.IInAppListener
import com.zenvira.smartio.models.StoragePaymentPlan

/**
 * The older version's cloud storage purchase (a payment page in the screen's web view). No payment
 * service is in this build, so a purchase is never made: it answers unpaid (`onError`).
 */
object InAppPurchase {
    @JvmStatic
    fun startPurchase(webView: WebView, purchaseType: Int, plan: StoragePaymentPlan, listener: IInAppListener) {
        App.getInstance().uiHandler.post { listener.onError() }
    }
}
