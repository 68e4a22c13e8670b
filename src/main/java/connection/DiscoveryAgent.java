package connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import api.RequestType;
import utils.ApiRequest;
import z2.Logger;

/**
 * Finds the receivers that wait over the internet: each {@link #start} asks the backend for their
 * list (a first time at once, then every five seconds) and hands the answer to {@link #listener}
 * while the agent is active.
 */
public class DiscoveryAgent {
    private static final long REPEAT_MILLIS = 5000;
    public ConnectionEventsListener listener;
    public boolean active;
    private final Logger logger;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;
    private ApiRequest request;
    private final Runnable ask = this::ask;

    public DiscoveryAgent(Context context, ConnectionEventsListener listener, Logger logger) {
        this.listener = listener;
        this.logger = logger;
    }

    public void start() {
        main.removeCallbacks(ask);
        active = true;
        if (listener != null) {
            listener.onDiscoveryStarted();
        }
        main.postDelayed(ask, started ? REPEAT_MILLIS : 0);
        started = true;
    }

    public void stop() {
        active = false;
        main.removeCallbacks(ask);
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    private void ask() {
        logger.log("discovery: asking for the receivers");
        request = new ApiRequest(RequestType.DISCOVERY);
        request.callback = new ApiRequest.ApiCallback() {
            @Override
            public void onRequestFinished(ApiRequest done) {
                request = null;
                if (active && listener != null) {
                    listener.onDiscoveryWebResponse(0, done.response, !done.failed, done.failed ? new Error(String.valueOf(done.error)) : null);
                }
            }
        };
        request.execute();
    }
}
