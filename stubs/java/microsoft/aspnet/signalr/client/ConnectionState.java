/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): the connection state.
 */
package microsoft.aspnet.signalr.client;

/**
 * State of a hub connection.
 */
public enum ConnectionState {
    Connecting,
    Connected,
    Reconnecting,
    Disconnected
}
