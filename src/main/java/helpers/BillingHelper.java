package helpers;

/** A transfer screen's purchase session (Play Billing answers unpaid here); the screen lets it go when it closes. */
public class BillingHelper {
    public boolean released;

    public void release() {
        released = true;
    }
}
