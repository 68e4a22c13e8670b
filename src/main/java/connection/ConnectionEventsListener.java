package connection;

/** What the sending screen hears of the receivers found ({@link DiscoveryAgent}) and of its Wi-Fi ({@link com.zenvira.smartio.util.broadcastReceiver.WiFiStatusReceiver}). */
public interface ConnectionEventsListener {
    void onNewHostFound(String address, String name);
    void onNewHostDown(String address, String name);
    void onDiscoveryStarted();
    void onDiscoveryFinished();
    void onDiscoveryWebResponse(int requestType, String response, Boolean success, Error error);
    void onWifiConnected();
    void onConnectionUnknown();
}
