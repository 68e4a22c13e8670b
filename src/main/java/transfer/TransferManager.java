package transfer;

import android.os.Handler;
import android.os.Looper;

import com.zenvira.smartio.App;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import device.DeviceNames;

/**
 * The receiving phone's transfer server of the older version: it listens on {@link #PORT}, hands
 * each sender's connection request (a JSON line: type "connect", id, name, version) to
 * {@link #listener} on the main thread, and answers it as the screen decides (type "accepted" or
 * "rejected"). Once a sender is accepted it sends it this phone's name, its content types and its
 * purchase state, one JSON line each.
 */
public class TransferManager {
    public static final int PORT = 8988;
    private static final TransferManager INSTANCE = new TransferManager();

    public static TransferManager getInstance() {
        return INSTANCE;
    }

    public ConnectionListener listener;
    /** Whether a session (local server or internet) is running. */
    public boolean isActive;
    public boolean advertising;
    public boolean trialMode;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Executor writer = Executors.newSingleThreadExecutor();
    private ServerSocket server;
    private Socket peer;
    private PrintWriter peerOut;
    private boolean connected;

    public synchronized boolean isServerRunning() {
        return server != null && !server.isClosed();
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public void setAdvertising(boolean advertising) {
        this.advertising = advertising;
    }

    public void enableTrialMode() {
        trialMode = true;
    }

    /** An internet session has no local server: the backend pairs the phones. */
    public synchronized void startInternetSession() {
        isActive = true;
    }

    public synchronized void startServer() {
        if (isServerRunning()) {
            return;
        }
        try {
            final ServerSocket socket = new ServerSocket(PORT);
            server = socket;
            isActive = true;
            new Thread(() -> acceptLoop(socket), "TransferManager").start();
        } catch (IOException e) {
            App.getInstance().logger.log("transfer server: " + e.getMessage());
        }
    }

    private void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
                JSONObject request = new JSONObject(in.readLine());
                if (!"connect".equals(request.optString("type"))) {
                    client.close();
                    continue;
                }
                synchronized (this) {
                    if (peer != null) {
                        peer.close();
                    }
                    peer = client;
                    peerOut = new PrintWriter(client.getOutputStream(), true);
                }
                final String id = request.optString("id");
                final String name = request.optString("name");
                final int version = request.optInt("version", 1);
                main.post(() -> {
                    if (listener != null) {
                        listener.onConnectionRequest(id, name, version);
                    }
                });
            } catch (IOException | JSONException | NullPointerException e) {
                if (!socket.isClosed()) {
                    App.getInstance().logger.log("transfer server: " + e.getMessage());
                }
            }
        }
    }

    private synchronized void send(JSONObject message) {
        if (peerOut != null) {
            final PrintWriter out = peerOut;
            final String line = message.toString();
            writer.execute(() -> out.println(line));
        }
    }

    private static JSONObject message(String type) {
        try {
            return new JSONObject().put("type", type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void acceptConnection() {
        if (peer == null) {
            return;
        }
        connected = true;
        try {
            send(message("accepted").put("version", 1));
        } catch (JSONException ignored) {
        }
        publishDeviceInfo();
    }

    public void rejectConnection(String peerId) {
        final Socket rejected;
        final PrintWriter out;
        synchronized (this) {
            rejected = peer;
            out = peerOut;
            peer = null;
            peerOut = null;
            connected = false;
        }
        new Thread(() -> {
            if (out != null) {
                out.println(message("rejected").toString());
            }
            close(rejected);
            main.post(() -> {
                if (listener != null) {
                    listener.onConnectionRejectionProcessed();
                }
            });
        }).start();
    }

    /** This phone's name, to the sender once connected. */
    public void publishDeviceInfo() {
        try {
            send(message("device").put("name", DeviceNames.getDeviceName(App.getAppContext(), false)));
        } catch (JSONException ignored) {
        }
    }

    /** The content types this phone takes ({@link App}'s action list), to the sender. */
    public void sendActionList() {
        try {
            send(message("actions").put("list", App.getInstance().actionList));
        } catch (JSONException ignored) {
        }
    }

    public void sendPurchaseState(boolean trial, int purchased) {
        try {
            send(message("purchase").put("trial", trial).put("purchased", purchased));
        } catch (JSONException ignored) {
        }
    }

    public void stopServer() {
        final ServerSocket socket;
        final Socket client;
        synchronized (this) {
            socket = server;
            client = peer;
            server = null;
            peer = null;
            peerOut = null;
            connected = false;
            isActive = false;
        }
        close(client);
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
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
