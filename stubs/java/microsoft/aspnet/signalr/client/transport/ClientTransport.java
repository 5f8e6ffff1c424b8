/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): the transport a connection
 * starts with.
 */
package microsoft.aspnet.signalr.client.transport;

/**
 * The transport a connection is started with.
 */
public interface ClientTransport {
}
