package connection;

import android.os.Handler;
import android.os.Looper;

import com.zenvira.smartio.App;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import api.RequestType;
import device.DeviceNames;
import transfer.TransferManager;
import utils.ApiRequest;

/**
 * The sending phone's link to a receiver of the older version ({@link TransferManager}): it sends
 * its connection request (a JSON line: type "connect", id, name, version, mode) to the receiver's
 * address and tells {@link #delegate}, on the main thread, of the answer and of what the receiver
 * sends after it. Over the internet the backend pairs the phones; the request goes there.
 */
public class SmartIoClient {
    private static final SmartIoClient INSTANCE = new SmartIoClient();

    public static SmartIoClient getInstance() {
        return INSTANCE;
    }

    public ConnectionStateListener delegate;
    /** Whether the phones meet over the internet rather than a local network. */
    public boolean webSession;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String remoteName;
    private int remoteVersion;
    private String remoteDevice = "";
    private Socket socket;
    private boolean connected;
    /** The receiver's address, its content types (a JSON list), its trial flag and the types it granted. */
    public String host;
    public String remoteActions;
    public boolean remoteTrial;
    public final java.util.Set<String> remoteGranted = new java.util.HashSet<>();

    public void useInternet() {
        webSession = true;
    }

    public void useLocalNetwork() {
        webSession = false;
    }

    public void setRemoteName(String name) {
        remoteName = name;
    }

    public int getRemoteVersion() {
        return remoteVersion;
    }

    public String getRemoteDevice() {
        return remoteDevice;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** Drops the link, if any. */
    public void reset() {
        Socket old;
        synchronized (this) {
            old = socket;
            socket = null;
            connected = false;
            remoteVersion = 0;
            remoteDevice = "";
        }
        close(old);
    }

    /** One message line to the receiver; false where there is no link. */
    public boolean send(JSONObject message) {
        Socket link;
        synchronized (this) {
            link = connected ? socket : null;
        }
        if (link == null) {
            return false;
        }
        try {
            synchronized (link) {
                OutputStream out = link.getOutputStream();
                out.write((message + "\n").getBytes("UTF-8"));
                out.flush();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean sendConnectionRequest(String address) {
        return sendConnectionRequestWithMode(address, 0);
    }

    /** Sends the request to [address] (a receiver's id over the internet); false where there is none. */
    public boolean sendConnectionRequestWithMode(final String address, final int mode) {
        if (address == null || address.isEmpty()) {
            return false;
        }
        if (webSession) {
            ApiRequest request = new ApiRequest(RequestType.CONNECTION);
            request.addParam("receiver_id", address);
            request.addParam("device_name", DeviceNames.getDeviceName(App.getAppContext(), false));
            request.callback = new ApiRequest.ApiCallback() {
                @Override
                public void onRequestFinished(ApiRequest done) {
                    ConnectionStateListener listener = delegate;
                    if (listener != null) {
                        listener.onWebResponse(0, done.response, !done.failed, done.failed ? new Error(String.valueOf(done.error)) : null);
                    }
                }
            };
            request.execute();
            return true;
        }
        new Thread(() -> connect(address, mode), "SmartIoClient").start();
        return true;
    }

    private void connect(String address, int mode) {
        Socket link = new Socket();
        boolean accepted = false;
        try {
            synchronized (this) {
                socket = link;
                host = address;
            }
            link.connect(new InetSocketAddress(address, TransferManager.PORT), 10000);
            JSONObject request = new JSONObject().put("type", "connect")
                    .put("id", String.valueOf(App.getInstance().deviceId))
                    .put("name", DeviceNames.getDeviceName(App.getAppContext(), false))
                    .put("version", 1).put("mode", mode);
            OutputStream out = link.getOutputStream();
            out.write((request + "\n").getBytes("UTF-8"));
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream(), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                JSONObject message = new JSONObject(line);
                String type = message.optString("type");
                if ("accepted".equals(type)) {
                    accepted = true;
                    synchronized (this) {
                        connected = true;
                        remoteVersion = message.optInt("version", 1);
                    }
                    post(listener -> listener.onConnectionAccepted(remoteName));
                } else if ("device".equals(type)) {
                    remoteDevice = message.optString("name");
                    post(listener -> listener.onRemoteInfoReceived(remoteDevice));
                } else if ("actions".equals(type)) {
                    remoteActions = message.optString("list", null);
                } else if ("purchase".equals(type)) {
                    remoteTrial = message.optBoolean("trial");
                } else if ("rejected".equals(type)) {
                    post(listener -> listener.onConnectionRejected(remoteName, false, false));
                    reset();
                    return;
                }
            }
        } catch (IOException | JSONException e) {
            App.getInstance().logger.log("connection: " + e.getMessage());
        }
        boolean current;
        synchronized (this) {
            current = socket == link;
        }
        if (current) {
            reset();
            if (accepted) {
                post(listener -> listener.onConnectionDisconnected(remoteName));
            } else {
                post(listener -> listener.onConnectionRejected(remoteName, false, false));
            }
        }
    }

    private interface Call {
        void on(ConnectionStateListener listener);
    }

    private void post(Call call) {
        main.post(() -> {
            ConnectionStateListener listener = delegate;
            if (listener != null) {
                call.on(listener);
            }
        });
    }

    private static void close(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
