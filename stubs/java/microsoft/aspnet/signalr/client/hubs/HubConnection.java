/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): a hub connection. It hands
 * the work on to a com.microsoft.signalr HubConnection built for the same URL: the old client's
 * default path "signalr" is added when asked for, and the query string is appended to the URL.
 * That client has no automatic reconnection, so the reconnecting and reconnected callbacks are
 * never called.
 */
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.microsoft.signalr.HubConnectionBuilder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.transport.ClientTransport;

/**
 * Connection to a SignalR server, with proxies for its hubs.
 */
public class HubConnection {

    private static final String DEFAULT_PATH = "signalr";

    private final Logger logger;
    private final com.microsoft.signalr.HubConnection core;
    private final Map<String, HubProxy> hubs = new HashMap<>();
    private volatile ConnectionState state = ConnectionState.Disconnected;
    private volatile Gson gson = new Gson();
    private volatile Runnable onConnected;
    private volatile Runnable onReconnecting;
    private volatile Runnable onReconnected;
    private volatile Runnable onClosed;
    private volatile ErrorCallback onError;

    /**
     * @param url the server URL
     * @param queryString appended to the URL after "?", e.g. "token=abc"
     * @param useDefaultUrl whether "signalr" is added to the URL's path
     * @param logger receives the connection's log lines
     */
    public HubConnection(String url, String queryString, boolean useDefaultUrl, Logger logger) {
        this.logger = logger;
        String fullUrl = url;
        if (useDefaultUrl) {
            fullUrl = (fullUrl.endsWith("/") ? fullUrl : fullUrl + "/") + DEFAULT_PATH;
        }
        if (queryString != null && !queryString.isEmpty()) {
            fullUrl += (fullUrl.contains("?") ? "&" : "?") + queryString;
        }
        core = HubConnectionBuilder.create(fullUrl).build();
        core.onClosed(exception -> {
            // A failed start is reported by start itself, so only a connection lost after it was
            // up is reported as an error here.
            boolean wasConnected = state == ConnectionState.Connected;
            state = ConnectionState.Disconnected;
            log("Connection closed", LogLevel.Information);
            ErrorCallback errorCallback = onError;
            if (exception != null && wasConnected && errorCallback != null) {
                errorCallback.onError(exception);
            }
            Runnable closed = onClosed;
            if (closed != null) closed.run();
        });
    }

    com.microsoft.signalr.HubConnection getCore() {
        return core;
    }

    void log(String message, LogLevel level) {
        if (logger != null) logger.log(message, level);
    }

    public Logger getLogger() {
        return logger;
    }

    public ConnectionState getState() {
        return state;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * The Gson that reads event arguments into the classes given to HubProxy.on.
     */
    public void setGson(Gson gson) {
        this.gson = gson;
    }

    /**
     * Returns the proxy of the named hub, the same one for the same name.
     */
    public HubProxy createHubProxy(String hubName) {
        // This stub hands out new proxies in any state, unlike the real client, which rejects a
        // new proxy once the connection has left Disconnected.
        synchronized (hubs) {
            String key = hubName.toLowerCase(Locale.US);
            HubProxy proxy = hubs.get(key);
            if (proxy == null) {
                proxy = new HubProxy(this, hubName);
                hubs.put(key, proxy);
            }
            return proxy;
        }
    }

    /**
     * Starts connecting. The future succeeds once connected, or fails with the reason; the
     * connected or error callback is called as well.
     */
    public SignalRFuture<Void> start(ClientTransport transport) {
        SignalRFuture<Void> future = new SignalRFuture<>();
        state = ConnectionState.Connecting;
        log("Starting connection", LogLevel.Information);
        try {
            // The transport argument is ignored in this stub, because the com.microsoft.signalr
            // client picks its own; the real old client connects with the transport it is given.
            core.start().subscribe(() -> {
                state = ConnectionState.Connected;
                log("Connected", LogLevel.Information);
                Runnable connected = onConnected;
                if (connected != null) connected.run();
                future.setResult(null);
            }, error -> {
                state = ConnectionState.Disconnected;
                log("Connection failed: " + error, LogLevel.Critical);
                ErrorCallback errorCallback = onError;
                if (errorCallback != null) errorCallback.onError(error);
                future.triggerError(error);
            });
        } catch (RuntimeException e) {
            state = ConnectionState.Disconnected;
            future.triggerError(e);
        }
        return future;
    }

    /**
     * Closes the connection; the closed callback follows once it is closed.
     */
    public void stop() {
        log("Stopping connection", LogLevel.Information);
        state = ConnectionState.Disconnected;
        try {
            core.stop().subscribe(() -> { }, error -> log("Stop failed: " + error, LogLevel.Critical));
        } catch (RuntimeException e) {
            log("Stop failed: " + e, LogLevel.Critical);
        }
    }

    public void connected(Runnable handler) {
        onConnected = handler;
    }

    public void error(ErrorCallback handler) {
        onError = handler;
    }

    public void closed(Runnable handler) {
        onClosed = handler;
    }

    public void reconnecting(Runnable handler) {
        onReconnecting = handler;
    }

    public void reconnected(Runnable handler) {
        onReconnected = handler;
    }
}
