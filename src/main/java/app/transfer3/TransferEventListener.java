/*
 * Callback interface whose one onEvent method receives each ConnectionRequestReceived event.
 */
package app.transfer3;

public interface TransferEventListener {
    void onEvent(ConnectionRequestReceived connectionRequestReceived);
}
