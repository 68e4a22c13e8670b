package helpers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.zenvira.smartio.util.BillingError;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import billing.PurchaseListener;

/**
 * A transfer screen's purchase session over Play Billing: it connects, reads the older version's
 * product ({@link api.ApiEndpoints#getProductId()}), buys it, and tells its listener on the main
 * thread. The screen lets it go when it closes.
 */
public class BillingHelper {
    public boolean released;
    private BillingClient client;
    private PurchaseListener listener;
    private final Map<String, SkuDetails> products = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingHelper() {
    }

    public BillingHelper(Activity activity, boolean connect, PurchaseListener listener) {
        this.listener = listener;
        client = BillingClient.newBuilder(activity)
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        if (connect) {
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        tell(BillingError.FAILED_TO_INITIALIZE);
                        return;
                    }
                    loadProduct();
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    @SuppressWarnings("deprecation")
    private void loadProduct() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(api.ApiEndpoints.getProductId()))
                .setType(BillingClient.SkuType.INAPP).build();
        client.querySkuDetailsAsync(params, (result, list) -> {
            if (list != null) {
                for (SkuDetails details : list) {
                    products.put(details.getSku(), details);
                }
            }
            main.post(() -> {
                if (listener != null) {
                    listener.onBillingInitialized();
                }
            });
        });
    }

    public SkuDetails getSkuDetails(String productId) {
        return products.get(productId);
    }

    @SuppressWarnings("deprecation")
    public void purchase(Activity activity, SkuDetails product) {
        if (client == null || product == null) {
            tell(BillingError.ITEM_UNAVAILABLE);
            return;
        }
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(product).build());
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            main.post(() -> {
                if (listener != null) {
                    listener.onBillingSetupFinished(false);
                }
            });
        } else {
            tell(BillingError.PURCHASE_FAILED);
        }
    }

    private void tell(BillingError error) {
        main.post(() -> {
            if (listener != null) {
                listener.onPurchasingError(error);
            }
        });
    }

    public void release() {
        released = true;
        listener = null;
        if (client != null) {
            client.endConnection();
            client = null;
        }
    }
}
