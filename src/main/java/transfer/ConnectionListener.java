package transfer;

import com.zenvira.smartio.greenrobot.GRApplication;
import com.zenvira.smartio.util.ServiceEvent;

import java.util.ArrayList;

/** What the receiving phone's screen hears of its transfer server ({@link TransferManager}). */
public interface ConnectionListener {
    void onConnectionRequest(String id, String name, int maxSupportedVersion);
    void onConnectionRejectionProcessed();
    void onDeviceTypeSelected(String selectedDevice);
    void onWebResponse(int requestType, String responseData, Boolean success, Error error);
    void onTransferStateChanged(String s, boolean b, String s1, boolean b1);
    void onIndexChanged(int i);
    void onProgressUpdate(String userId, long progress);
    void onFilesReceived(String action, boolean b, ArrayList<String> ids, boolean b1, boolean b2);
    void onTimeUpdated(long elapsedTime);
    void onBytesUpdate(String userId, long deltaBytes);
    void onServiceEvent(ServiceEvent event);
    void onDisconnected(String reason);
    void onMessage(String message);
    void onNameChanged(String name);
    void onReady();
    void onProgress(int i);
    void onRefresh();
    void onDone();
    void onCount(int i);
    void onSize(String action, long size);
    void onWaitEnd();
    void onVersionChecked(int serverVersion);
    void onStatusChanged(boolean start, int percentage);
    void onEvent(String eventName);
    void onCountChanged(int count);
    void onCleared();
    void onPaused();
    void onSessionClosed();
    void onAction(String actionName);
    void onLevel(int level);
    void onValue(String action, double count);
    void onRequestUpdated(String peerId, boolean b, String deviceName, boolean b1, boolean b2);
    void onSync();
    void onStateChanged(int state);
    void onLabel(String action);
    void onCancel();
    void onMessageReceived(String message);
    void onCodeChanged(int code);
    void onFinish();
    void onStopped();
    void onRetry();
    void onError(String error);
    void onPermissionsGranted(String[] permissions);
    void onAppReady(GRApplication application);
}
