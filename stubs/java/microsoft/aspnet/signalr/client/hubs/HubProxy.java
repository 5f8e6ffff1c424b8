/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): the proxy of one hub.
 * Subscriptions are handed on to the com.microsoft.signalr connection, which has no separate
 * hubs: the event name alone selects the handler.
 */
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.JsonElement;

import microsoft.aspnet.signalr.client.LogLevel;

/**
 * Proxy of the hub with the given name on a connection.
 */
public class HubProxy {

    private final HubConnection connection;
    private final String hubName;

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    /**
     * Calls the handler each time the server invokes the event, with its one argument read as the
     * given class by the connection's Gson.
     */
    public <E1> void on(String eventName, SubscriptionHandler1<E1> handler, Class<E1> parameterClass) {
        connection.getCore().on(eventName, (JsonElement argument) -> {
            connection.log("Event " + hubName + "." + eventName, LogLevel.Verbose);
            handler.run(connection.getGson().fromJson(argument, parameterClass));
        }, JsonElement.class);
    }
}
