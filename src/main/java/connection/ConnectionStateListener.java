package connection;

import java.util.ArrayList;

import web.WebRequestListener;

/** What the sending side hears of its link to the receiver ({@link SmartIoClient}'s delegate). */
public interface ConnectionStateListener extends WebRequestListener {
    void onConnectionAccepted(String name);
    void onConnectionRejected(String name, boolean busy, boolean unsupported);
    void onConnectionDisconnected(String name);
    void onRemoteInfoReceived(String name);
    void onFileTransferStarted(String name);
    void onProgressChanged(double progress);
    void onKdtArrayUpdated();
    void onFileSizeReceived(String name, long size);
    void onTransferStarted();
    void onItemsReceived(ArrayList<String> items);
    void onItemCountChanged(int count);
    void onWaitForInAppPurchase(boolean trial, int purchased);
    void onTransferCompleted();
    void onItemStatusChanged(String item, int status);
    void onItemsSent(ArrayList<String> items);
    void onMessageReceived(String message);
    void onTransferFinished(boolean completed, boolean remote);
    void onTransferCancelled(boolean remote);
    void onSpeedChanged(double speed);
    void onTransferResumed();
    void onFileSent(String name);
    void onFileReceived(String name);
    void onCategoryStarted(int category);
    void onCategorySizeReceived(int category, long size);
    void onPendingItemsChanged(ArrayList<String> items);
    void onTransferPaused();
    void onPeerBusy();
    void onStatusChanged(int status);
    void onTransferAborted();
    void onPermissionResult(boolean granted, String permission);
    void onCategoryCompleted(int category);
    void onRequestCancelled();
    void onItemsSkipped(int count);
    void onPeerReady();
    void onFailedItemsChanged(ArrayList<String> items);
    void onPeerNameReceived(String name);
    void onPeerVersionReceived(String version);
    void onErrorReceived(String error);
    void onRemainingTimeChanged(int seconds);
    void onQueueSizeChanged(int size);
    void onSkippedItemsChanged(ArrayList<String> items);
    void onFolderReceived(String name);
    void onValueReceived(String key, String value);
    void onTransferReady();
    void onSessionClosed();
    void onPeerCancelled();
    void onProgressPercentChanged(int percent);
    void onBytesTransferred(long bytes);
    void onFileStarted(String name, long size);
    void onFileProgress(String name, long done, long size);
    void onClientPauseView();
    void onPeerTypeReceived(String type);
    void onConnectionTimeout();
    void onFilePercentChanged(String name, double percent);
    void onTransferStopped();
    void onPeerLeft();
    void onConnectionError(String error);
    void onWarningReceived(String warning);
    void onReceivedItemsChanged(ArrayList<String> items);
}
