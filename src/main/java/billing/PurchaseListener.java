package billing;

import com.zenvira.smartio.util.BillingError;

/** What a screen hears of its purchase session ({@link helpers.BillingHelper}). */
public interface PurchaseListener {
    /** The store answered and the product's details are known. */
    void onBillingInitialized();

    void onPurchasingError(BillingError error);

    /** A purchase went through. */
    void onBillingSetupFinished(boolean retry);
}
