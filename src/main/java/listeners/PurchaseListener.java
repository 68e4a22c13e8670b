package listeners;

/** Hears the end of a purchase that a transfer screen started. */
public interface PurchaseListener {
    void onPurchaseResult(boolean status);
}
